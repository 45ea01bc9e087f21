package view.activos;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import model.domain.Revaluo;

/**
 * Revaluos dockable: the table of the revaluos of the asset last handed to it.
 */
public class RevaluoView extends JPanel {

    /**
     * Set by the constructor; ViewMain builds the only instance, in the Revaluos dockable.
     */
    public static RevaluoView revaluoView;
    private RevaluoTable revaluoTable = new RevaluoTable();

    public RevaluoView() {
        super(new BorderLayout());
        revaluoView = this;
        add(revaluoTable, BorderLayout.CENTER);
    }

    /**
     * The example carries the asset whose revaluos the table lists on its next reload.
     */
    public void setRevaluo(Revaluo revaluo) {
        revaluoTable.setRevaluo(revaluo);
    }

    public RevaluoTable getRevaluoTable() {
        return revaluoTable;
    }
}
