/*
 * Checks a technical revaluo from the asset form. Valid figures are stored, replace the asset's
 * cost and life, and appear in the revaluo list with the old and new values. A value that is not a
 * number is refused and nothing changes. The helpers here also serve BajaTest: editar opens an
 * asset's form, salir closes it and waits, and tabla reaches a dockable's table.
 */
package view.activos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import model.domain.Revaluo;

import org.junit.Test;

import view.Gui;
import view.ViewMain;

public class RevaluoTest {

    /** Editar on the asset's row; answers the asset form's dialog. */
    static JDialog editar(String codigo) throws Exception {
        ActivoFijoViewTest.toolbar(codigo, "Editar");
        return Gui.dialog("Actualizando Activo Fijo");
    }

    /**
     * Waiting for the form to close keeps the next dialog lookup by title from finding this one
     * again.
     */
    static void salir(JDialog dialog) throws Exception {
        Gui.click(dialog, "Salir");
        Gui.waitFor(() -> !dialog.isShowing());
    }

    /** The rows the table of a dockable lists, once that dockable shows. */
    static JTable tabla(JScrollPane scrollPane) throws Exception {
        // The table is read only after its dockable shows, because the toolbar click that opens it
        // is queued.
        Gui.waitFor(scrollPane::isShowing);
        return (JTable) scrollPane.getViewport().getView();
    }

    /**
     * Fills in the revaluo dialog's new value and new life as text and queues Guardar, so both
     * good and bad input reach the form's own checks.
     */
    private static JDialog revaluo(String codigo, String valor, String vidaUtil) throws Exception {
        JDialog dialog = editar(codigo);
        Gui.click(dialog, "Revaluo");
        Gui.dialog("Revaluo Tecnico");
        RevaluoForm form = ActivoFijoView.activoFijoView.getRevaluoForm();
        Gui.edt(() -> {
            ((JTextField) Gui.field(form, "tfValorNuevo")).setText(valor);
            ((JTextField) Gui.field(form, "tfVidaUtilNueva")).setText(vidaUtil);
            return null;
        });
        Gui.click(form, "Guardar");
        return dialog;
    }

    @Test
    public void revaluoStoredFromTheAssetFormIsListedAndRevaluesTheAsset() throws Exception {
        String codigo = ActivoFijoViewTest.copy("MUE-2019-0001");
        JDialog dialog = revaluo(codigo, "5000", "7");
        // The revaluo dialog closing marks the save as done.
        Gui.waitFor(() -> !ActivoFijoView.activoFijoView.getRevaluoForm().isShowing());
        salir(dialog);
        dialog = editar(codigo);
        // Reopened, the form shows the revaluo mark, and the new value and life as the asset's
        // cost and life.
        assertEquals("ACTIVO REVALORIZADO", Gui.edt(() -> ((JLabel) Gui.field(ActivoFijoForm.activoFijoForm, "lRevaluo")).getText()));
        assertEquals("5000.0", Gui.edt(() -> ((JTextField) Gui.field(ActivoFijoForm.activoFijoForm, "tfCostoInicial")).getText()));
        assertEquals("7", Gui.edt(() -> ((JTextField) Gui.field(ActivoFijoForm.activoFijoForm, "tfVidaUtil")).getText()));
        salir(dialog);
        ActivoFijoViewTest.toolbar(codigo, "Revaluos");
        JTable table = tabla(RevaluoView.revaluoView.getRevaluoTable());
        // The copy has exactly one revaluo: column 1 is the seeded asset's old cost of 1200,
        // column 2 the new value and column 4 the new life.
        assertEquals(1, (int) Gui.edt(table::getRowCount));
        assertEquals(1200.0, Gui.edt(() -> table.getValueAt(0, 1)));
        assertEquals(5000.0, Gui.edt(() -> table.getValueAt(0, 2)));
        assertEquals(7, Gui.edt(() -> table.getValueAt(0, 4)));
    }

    @Test
    public void valueThatIsNotANumberGivesAMessageAndStoresNothing() throws Exception {
        String codigo = ActivoFijoViewTest.copy("MUE-2019-0001");
        JDialog dialog = revaluo(codigo, "cinco mil", "7");
        // The check covers both fields; here the value is given in words.
        assertEquals("El valor nuevo y la vida util tienen que ser numeros", Gui.answer(JOptionPane.OK_OPTION));
        Gui.click(ActivoFijoView.activoFijoView.getRevaluoForm(), "Cancelar");
        salir(dialog);
        Revaluo revaluo = new Revaluo();
        revaluo.setActivoFijo(ActivoFijoViewTest.read(codigo));
        // No revaluo is stored for the copy, and its cost is still the seeded 1200.
        assertTrue(ViewMain.DAO.getObjects(revaluo).isEmpty());
        assertEquals(1200.0, ActivoFijoViewTest.read(codigo).getCostoInicial(), 0);
    }
}
