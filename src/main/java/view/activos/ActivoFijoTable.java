/*
 * Shows the assets of the user's unit in a read-only table that the user can sort. reload clears
 * the rows and fills them again from the store, using an example asset whose office carries only
 * the unit. getSelectedObject maps the selected row back to an asset code.
 */
package view.activos;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import model.domain.ActivoFijo;
import model.domain.Oficina;

import view.ViewMain;

/**
 * Table of the assets of the user's unit, one row an asset.
 */
public class ActivoFijoTable extends JScrollPane {

    /**
     * Index 0 gives an empty cell and 1 to 3 give the state names; an index outside 0 to 3 throws.
     */
    private static final String[] ESTADOS = {"", "Bueno", "Regular", "Malo"};
    /**
     * Column 0 must stay the code, since getSelectedObject reads it back from there.
     */
    private final DefaultTableModel model = new DefaultTableModel(new String[]{"Codigo", "Descripcion", "Grupo", "Auxiliar", "Oficina",
        "Responsable", "Estado", "Aprobacion", "Costo Inicial", "Valor Neto"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            // No cell can be edited, so the table only displays and selects.
            return false;
        }
    };
    private final JTable table = new JTable(model);

    public ActivoFijoTable() {
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Sorting reorders only the view, which is why getSelectedObject converts the row index.
        table.setAutoCreateRowSorter(true);
        setViewportView(table);
        // This runs during construction, so ViewMain.viewMain must already be set.
        reload();
    }

    /**
     * Reads the unit's assets again.
     */
    public void reload() {
        // Clears the old rows first, so a reload never shows an asset twice.
        model.setRowCount(0);
        Oficina oficina = new Oficina();
        oficina.setUnidad(ViewMain.viewMain.getUnidad());
        ActivoFijo example = new ActivoFijo();
        example.setOficina(oficina);
        for (Object object : ViewMain.DAO.getObjects(example)) {
            ActivoFijo af = (ActivoFijo) object;
            model.addRow(new Object[]{af.getIdActivoFijo(), af.getDescripcion(), af.getGrupo(), af.getAuxiliar(), af.getOficina(),
                af.getResponsable(), ESTADOS[af.getEstadoIndex()], af.getApiEstado(), af.getCostoInicial(), af.getValorNeto()});
        }
    }

    /**
     * Puts the selected row's code into the example, or answers null when no row is selected.
     */
    public Object getSelectedObject(Object example) {
        int row = table.getSelectedRow();
        if (row == -1) {
            return null;
        }
        ((ActivoFijo) example).setIdActivoFijo((String) model.getValueAt(table.convertRowIndexToModel(row), 0));
        return example;
    }
}
