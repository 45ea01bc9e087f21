package view.activos;

import static org.junit.Assert.assertEquals;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import model.domain.ActivoFijo;
import model.domain.Auxiliar;
import model.domain.Responsable;

import org.junit.Test;

import view.Gui;
import view.ViewMain;

public class TransferTest {

    private String codigo = "TRF-" + System.nanoTime();

    @Test
    public void transferToAnOfficeOfUnit2StoresItAndTakesTheAssetOutOfUnit1() throws Exception {
        JDialog dialog = openTransfer();
        TransferForm form = Gui.field(ActivoFijoView.activoFijoView, "transferForm");
        // Unit 2, its office CONSULTORIO, its responsable LUIS MAMANI (5).
        for (String combo : new String[]{"cbUnidad", "cbOficina", "cbResponsable"}) {
            JComboBox comboBox = Gui.field(form, combo);
            Gui.edt(() -> comboBox.setSelectedIndex(combo.equals("cbUnidad") ? 2 : 1));
        }
        Gui.click(dialog, "Aceptar");
        Gui.waitFor(() -> !dialog.isShowing());
        assertEquals(-1, (int) Gui.edt(this::row));
        assertEquals(5, responsable());
        assertEquals("1>5 ", transferencias());
    }

    @Test
    public void aceptarWithoutResponsableSaysSoAndStoresNothing() throws Exception {
        JDialog dialog = openTransfer();
        Gui.click(dialog, "Aceptar");
        assertEquals("Tiene que seleccionar un Responsable", Gui.answer(JOptionPane.OK_OPTION));
        Gui.click(dialog, "Cancelar");
        Gui.waitFor(() -> !dialog.isShowing());
        assertEquals(1, responsable());
        assertEquals("", transferencias());
    }

    /** Stores a new asset of unit 1 (responsable 1), selects its row and clicks toolbar Transferir. */
    private JDialog openTransfer() throws Exception {
        Gui.start();
        ActivoFijo activoFijo = new ActivoFijo();
        activoFijo.setIdActivoFijo(codigo);
        activoFijo.setDescripcion("MESA");
        activoFijo.setAuxiliar(new Auxiliar());
        activoFijo.getAuxiliar().setIdAuxiliar(2);
        activoFijo.setResponsable(new Responsable());
        activoFijo.getResponsable().setIdResponsable(1);
        activoFijo.setUsuario(ViewMain.viewMain.getUsuario());
        assertEquals(1, ViewMain.DAO.add(activoFijo));
        Gui.edt(() -> {
            ActivoFijoView.activoFijoView.getActivoFijoTable().reload();
            int row = row();
            ((JTable) Gui.field(ActivoFijoView.activoFijoView.getActivoFijoTable(), "table")).setRowSelectionInterval(row, row);
            return null;
        });
        Gui.click(ActivoFijoView.activoFijoView, "Transferir");
        return Gui.dialog("Transferir Activo Fijo");
    }

    /** The asset's row in unit 1's table, or -1. */
    private int row() throws Exception {
        JTable table = Gui.field(ActivoFijoView.activoFijoView.getActivoFijoTable(), "table");
        for (int i = 0; i < table.getRowCount(); i++) {
            if (codigo.equals(table.getValueAt(i, 0))) {
                return i;
            }
        }
        return -1;
    }

    private int responsable() {
        ActivoFijo activoFijo = new ActivoFijo();
        activoFijo.setIdActivoFijo(codigo);
        return ((ActivoFijo) ViewMain.DAO.getObject(activoFijo)).getResponsable().getIdResponsable();
    }

    /** The asset's stored transfers as "before>after " each. */
    private String transferencias() throws Exception {
        String text = "";
        try (PreparedStatement ps = ViewMain.viewMain.getConexion().getConn().prepareStatement(
                "SELECT idResponsableAnterior, idResponsableNuevo FROM transferencias WHERE idActivoFijo = ?")) {
            ps.setString(1, codigo);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                text += rs.getInt(1) + ">" + rs.getInt(2) + " ";
            }
        }
        return text;
    }
}
