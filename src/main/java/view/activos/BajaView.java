package view.activos;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Bajas dockable: the table of the bajas of the user's unit.
 */
public class BajaView extends JPanel {

    /**
     * Set by the constructor; ViewMain builds the only instance, in the Bajas dockable.
     */
    public static BajaView bajaView;
    private BajaTable bajaTable = new BajaTable();

    public BajaView() {
        super(new BorderLayout());
        bajaView = this;
        add(bajaTable, BorderLayout.CENTER);
    }

    public BajaTable getBajaTable() {
        return bajaTable;
    }
}
