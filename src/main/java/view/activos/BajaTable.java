/*
 * Shows the bajas of the user's unit. The store is queried with a Baja whose asset's office
 * carries only the unit. The constructor loads nothing, so the rows appear only after reload is
 * called.
 */
package view.activos;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import model.domain.ActivoFijo;
import model.domain.Baja;
import model.domain.Oficina;

import view.ViewMain;

/**
 * Table of the bajas of the user's unit, one row a baja.
 */
public class BajaTable extends JScrollPane {

    private DefaultTableModel model = new DefaultTableModel(new String[]{"Codigo", "Descripcion", "Fecha", "Motivo", "Valor Neto",
        "Usuario"}, 0);

    public BajaTable() {
        JTable table = new JTable(model);
        // DefaultTableModel reports Object for every column, so removing that editor leaves no
        // cell editable.
        table.setDefaultEditor(Object.class, null);
        setViewportView(table);
    }

    /**
     * Reads the unit's bajas again.
     */
    public void reload() {
        // Clears the old rows so that repeated reloads do not pile up duplicates.
        model.setRowCount(0);
        Oficina oficina = new Oficina();
        oficina.setUnidad(ViewMain.viewMain.getUnidad());
        ActivoFijo activoFijo = new ActivoFijo();
        activoFijo.setOficina(oficina);
        Baja example = new Baja();
        example.setActivoFijo(activoFijo);
        for (Object object : ViewMain.DAO.getObjects(example)) {
            Baja b = (Baja) object;
            // The Usuario object goes into the cell, where its toString shows the login.
            model.addRow(new Object[]{b.getActivoFijo().getIdActivoFijo(), b.getActivoFijo().getDescripcion(), b.getFecha(), b.getMotivo(),
                b.getValorNeto(), b.getUsuario()});
        }
    }
}
