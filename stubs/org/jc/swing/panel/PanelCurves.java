package org.jc.swing.panel;

import javax.swing.JPanel;

/**
 * Stand-in for the org.jc library's background panel: a plain panel.
 */
public class PanelCurves extends JPanel {
}
