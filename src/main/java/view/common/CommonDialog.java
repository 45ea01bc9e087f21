package view.common;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * Dialog that hosts one form; when modal, visibleDialog returns once it is closed.
 */
public class CommonDialog extends JDialog {

    public CommonDialog(Frame parent, boolean modal) {
        super(parent, modal);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    /**
     * Titles, packs, centres and shows the dialog.
     */
    public void visibleDialog(String title) {
        setTitle(title);
        pack();
        setLocationRelativeTo(getParent());
        setVisible(true);
    }
}
