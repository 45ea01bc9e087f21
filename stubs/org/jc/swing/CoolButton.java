package org.jc.swing;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.SwingConstants;

/**
 * Stand-in for the org.jc library's button: the BoxLayout axis it is made with puts the text
 * beside (X_AXIS, LINE_AXIS) or under (Y_AXIS, PAGE_AXIS) the icon.
 */
public class CoolButton extends JButton {

    public CoolButton(int axis) {
        if (axis == BoxLayout.Y_AXIS || axis == BoxLayout.PAGE_AXIS) {
            setVerticalTextPosition(SwingConstants.BOTTOM);
            setHorizontalTextPosition(SwingConstants.CENTER);
        }
    }
}
