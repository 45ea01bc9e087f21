/*
 * Shows revaluo records in a read-only table: setRevaluo keeps an example Revaluo, and reload
 * empties the rows and refills them from the DAO query on that example, so setRevaluo must be
 * called before reload.
 */
package view.activos;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import model.domain.Revaluo;

import view.ViewMain;

/**
 * Table of the revaluos of one asset, one row a revaluo.
 */
public class RevaluoTable extends JScrollPane {

    private DefaultTableModel model = new DefaultTableModel(new String[]{"Fecha", "Valor Anterior", "Valor Nuevo", "Vida Util Anterior",
        "Vida Util Nueva", "Observaciones", "Usuario"}, 0);
    private Revaluo revaluo;

    public RevaluoTable() {
        JTable table = new JTable(model);
        // With no default editor for Object, which is the class the model gives every column, no
        // cell can be edited.
        table.setDefaultEditor(Object.class, null);
        setViewportView(table);
    }

    void setRevaluo(Revaluo revaluo) {
        this.revaluo = revaluo;
    }

    /**
     * Reads the revaluos of the example's asset again.
     */
    public void reload() {
        // The rows are emptied first so that repeated reloads don't stack rows.
        model.setRowCount(0);
        for (Object object : ViewMain.DAO.getObjects(revaluo)) {
            Revaluo r = (Revaluo) object;
            model.addRow(new Object[]{r.getFecha(), r.getValorAnterior(), r.getValorNuevo(), r.getVidaUtilAnterior(), r.getVidaUtilNueva(),
                r.getObservaciones(), r.getUsuario()});
        }
    }
}
