/*
 * Checks retiring an asset from its form. Storing a motivo in the baja dialog leaves the asset in
 * the BAJA state and adds a row for it to the Bajas list. A blank motivo is refused and nothing is
 * stored. Each test works on a fresh copy of a seeded asset.
 */
package view.activos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

import model.domain.Baja;

import org.junit.Test;

import view.Gui;
import view.ViewMain;

public class BajaTest {

    /**
     * Opens the copy's form, then its baja dialog, types the motivo and queues Guardar; it answers
     * the asset form so the caller can close it once the baja is handled.
     */
    private static JDialog baja(String codigo, String motivo) throws Exception {
        JDialog dialog = RevaluoTest.editar(codigo);
        Gui.click(dialog, "Dar de baja");
        Gui.dialog("Dar de Baja");
        BajaForm form = ActivoFijoView.activoFijoView.getBajaForm();
        Gui.edt(() -> {
            ((JTextArea) Gui.field(form, "taMotivo")).setText(motivo);
            return null;
        });
        Gui.click(form, "Guardar");
        return dialog;
    }

    @Test
    public void bajaStoredFromTheAssetFormIsListedAndLeavesTheAssetInBaja() throws Exception {
        String codigo = ActivoFijoViewTest.copy("MUE-2019-0001");
        JDialog dialog = baja(codigo, "OBSOLETO");
        // The baja dialog closing marks the save as done; the form is then reopened to read the
        // new state.
        Gui.waitFor(() -> !ActivoFijoView.activoFijoView.getBajaForm().isShowing());
        RevaluoTest.salir(dialog);
        dialog = RevaluoTest.editar(codigo);
        assertEquals("BAJA", Gui.edt(() -> ((JLabel) Gui.field(ActivoFijoForm.activoFijoForm, "lApiEstado")).getText()));
        RevaluoTest.salir(dialog);
        Gui.click(ActivoFijoView.activoFijoView, "Bajas");
        JTable table = RevaluoTest.tabla(BajaView.bajaView.getBajaTable());
        assertTrue(Gui.edt(() -> {
            for (int i = 0; i < table.getRowCount(); i++) {
                if (codigo.equals(table.getValueAt(i, 0))) {
                    // Column 3 holds the motivo and column 4 a value, expected to be above 1 for
                    // this asset.
                    return "OBSOLETO".equals(table.getValueAt(i, 3)) && (double) table.getValueAt(i, 4) > 1;
                }
            }
            return false;
        }));
    }

    @Test
    public void emptyMotivoGivesAMessageAndStoresNothing() throws Exception {
        String codigo = ActivoFijoViewTest.copy("MUE-2019-0001");
        // A motivo of one space counts as empty.
        JDialog dialog = baja(codigo, " ");
        assertEquals("Tiene que escribir el motivo de la baja", Gui.answer(JOptionPane.OK_OPTION));
        Gui.click(ActivoFijoView.activoFijoView.getBajaForm(), "Cancelar");
        RevaluoTest.salir(dialog);
        // The copy keeps its APROBADO state, and no stored baja refers to it.
        assertEquals("APROBADO", ActivoFijoViewTest.read(codigo).getApiEstado());
        for (Object baja : ViewMain.DAO.getObjects(new Baja())) {
            assertNotEquals(codigo, ((Baja) baja).getActivoFijo().getIdActivoFijo());
        }
    }
}
