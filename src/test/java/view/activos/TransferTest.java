/*
 * Drives the Transferir dialog of the asset screens and then checks the database. Each test first
 * stores a fresh copy of asset MUE-2019-0001 under a new code kept in codigo. The helpers
 * responsable and transferencias read that copy back: its stored responsable id and its rows in
 * the transferencias table. One test transfers through the asset form and checks the list, the
 * stored data and the form's combo; the other checks that Aceptar with no responsable is refused.
 */
package view.activos;

import static org.junit.Assert.assertEquals;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import model.domain.Responsable;

import org.junit.Test;

import view.Gui;
import view.ViewMain;

public class TransferTest {

    /**
     * Code of the copy made by the running test; both helpers query by it, so it must be set
     * before they are called.
     */
    private String codigo;

    @Test
    public void transferFromTheAssetFormToAnOfficeOfUnit2StoresItShowsItAndActualizarKeepsIt() throws Exception {
        codigo = ActivoFijoViewTest.copy("MUE-2019-0001");
        // The copy is opened in its edit dialog, and that dialog's Transferir button opens the
        // transfer dialog on top of it.
        JDialog assetDialog = RevaluoTest.editar(codigo);
        Gui.click(assetDialog, "Transferir");
        JDialog dialog = Gui.dialog("Transferir Activo Fijo");
        TransferForm form = Gui.field(ActivoFijoView.activoFijoView, "transferForm");
        // Unit 2, its office CONSULTORIO, its responsable LUIS MAMANI (5).
        for (String combo : new String[]{"cbUnidad", "cbOficina", "cbResponsable"}) {
            JComboBox comboBox = Gui.field(form, combo);
            // The unit combo takes index 2 and the office and responsable combos take index 1, set
            // in that order with the unit first.
            Gui.edt(() -> comboBox.setSelectedIndex(combo.equals("cbUnidad") ? 2 : 1));
        }
        Gui.click(dialog, "Aceptar");
        Gui.waitFor(() -> !dialog.isShowing());
        // The copy starts with responsable 1, so these checks expect row to answer -1, the stored
        // responsable to be 5 and exactly one transfer from 1 to 5.
        assertEquals(-1, (int) Gui.edt(() -> ActivoFijoViewTest.row(codigo)));
        assertEquals(5, responsable());
        assertEquals("1>5 ", transferencias());
        JComboBox cbResponsable = ActivoFijoViewTest.form("cbResponsable");
        // The still-open asset form's responsable combo must already show responsable 5 without
        // reopening.
        assertEquals(ActivoFijoViewTest.item(Responsable.class, 5), Gui.edt(() -> cbResponsable.getSelectedItem()));
        // Actualizar saves the asset form; the second responsable check shows that this save keeps
        // 5 rather than writing 1 back.
        Gui.click(assetDialog, "Actualizar");
        RevaluoTest.salir(assetDialog);
        assertEquals(5, responsable());
    }

    @Test
    public void aceptarWithoutResponsableSaysSoAndStoresNothing() throws Exception {
        JDialog dialog = openTransfer();
        Gui.click(dialog, "Aceptar");
        // No responsable was chosen, so Aceptar shows this message, and answering OK_OPTION
        // dismisses it.
        assertEquals("Tiene que seleccionar un Responsable", Gui.answer(JOptionPane.OK_OPTION));
        Gui.click(dialog, "Cancelar");
        Gui.waitFor(() -> !dialog.isShowing());
        // The copy keeps responsable 1 and has no transfer row, so transferencias answers the
        // empty string.
        assertEquals(1, responsable());
        assertEquals("", transferencias());
    }

    /** Stores a copy of an asset of unit 1 (responsable 1), selects its row and clicks toolbar Transferir. */
    private JDialog openTransfer() throws Exception {
        codigo = ActivoFijoViewTest.copy("MUE-2019-0001");
        ActivoFijoViewTest.toolbar(codigo, "Transferir");
        return Gui.dialog("Transferir Activo Fijo");
    }

    private int responsable() {
        // Reads the stored asset again by codigo, so the value comes from the database rather than
        // from the form.
        return ActivoFijoViewTest.read(codigo).getResponsable().getIdResponsable();
    }

    /** The asset's stored transfers as "before>after " each. */
    private String transferencias() throws Exception {
        String text = "";
        try (PreparedStatement ps = ViewMain.viewMain.getConexion().getConn().prepareStatement(
                "SELECT idResponsableAnterior, idResponsableNuevo FROM transferencias WHERE idActivoFijo = ?")) {
            ps.setString(1, codigo);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                // Each row adds before>after and a space, so transfers 1 to 5 and then 5 to 3 give
                // "1>5 5>3 ", and no rows give "".
                text += rs.getInt(1) + ">" + rs.getInt(2) + " ";
            }
        }
        return text;
    }
}
