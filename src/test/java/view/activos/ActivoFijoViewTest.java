/*
 * Drives the asset view and its form through the running program, as a user would, and checks both
 * the widgets and what the data store holds afterwards. Toolbar and dialog buttons are clicked
 * without waiting, because many of them open modal dialogs, so each step then waits for the next
 * dialog, option pane or stored change. The form's widgets are private fields of the one shared
 * ActivoFijoForm, read by reflection through form. Tests that change data work on copies of seeded
 * assets or on new codes, so the seeded rows stay as the other tests expect them.
 */
package view.activos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import datechooser.beans.DateChooserCombo;

import model.domain.ActivoFijo;
import model.domain.ActivoFijoTest;
import model.domain.Auxiliar;
import model.domain.Grupo;
import model.domain.Oficina;
import model.domain.Responsable;

import org.junit.BeforeClass;
import org.junit.Test;

import view.Gui;
import view.ViewMain;

public class ActivoFijoViewTest {

    /**
     * The program's one asset view, taken once the program has started.
     */
    private static ActivoFijoView view;

    @BeforeClass
    public static void start() throws Exception {
        Gui.start();
        view = ActivoFijoView.activoFijoView;
    }

    /**
     * Looks the asset up by code alone; this answers null when the store has none, which the
     * deletion test waits for.
     */
    static ActivoFijo read(String codigo) {
        ActivoFijo af = new ActivoFijo();
        af.setIdActivoFijo(codigo);
        return (ActivoFijo) ViewMain.DAO.getObject(af);
    }

    /** Stores a copy of a seeded asset under a new code, shown in the table. */
    static String copy(String codigo) throws Exception {
        // Starts the program here too, since the baja and revaluo tests call this without a start
        // of their own.
        start();
        ActivoFijo af = read(codigo);
        // A fresh code of at most nine characters: T followed by the low eight digits of the
        // clock.
        af.setIdActivoFijo("T" + (System.nanoTime() % 100000000));
        ViewMain.DAO.add(af);
        // The table is reloaded so that row can find the copy.
        Gui.edt(() -> view.getActivoFijoTable().reload());
        return af.getIdActivoFijo();
    }

    /** The code's row in the asset table, or -1. */
    static int row(String codigo) {
        // Searches the first JTable under the view's table component and matches the code in
        // column 0.
        JTable table = Gui.find(view.getActivoFijoTable(), JTable.class, t -> true);
        for (int i = 0; i < table.getRowCount(); i++) {
            if (codigo.equals(table.getValueAt(i, 0))) {
                return i;
            }
        }
        return -1;
    }

    /** Selects the code's row in the asset table (none when it is not there) and clicks a toolbar button. */
    static void toolbar(String codigo, String button) throws Exception {
        Gui.edt(() -> {
            JTable table = Gui.find(view.getActivoFijoTable(), JTable.class, t -> true);
            // Clearing first keeps an earlier test's selection from being acted on when the code
            // has no row.
            table.clearSelection();
            if (row(codigo) >= 0) {
                table.setRowSelectionInterval(row(codigo), row(codigo));
            }
        });
        Gui.click(view, button);
    }

    static <T> T form(String name) {
        // Reads a private field of the shared form by name, whichever dialog currently shows it.
        return Gui.field(ActivoFijoForm.activoFijoForm, name);
    }

    static void select(String combo, Object item) throws Exception {
        // The selection runs on the event thread, so the form's listeners react as they would to a
        // user's pick.
        JComboBox cb = form(combo);
        Gui.edt(() -> cb.setSelectedItem(item));
    }

    static <T> T item(Class<T> type, int id) throws Exception {
        // Builds an example with only its id, calling setId followed by the class's simple name,
        // such as setIdGrupo(4) for Grupo; the combos and assertions compare it with their entries
        // by equals.
        T object = type.getDeclaredConstructor().newInstance();
        type.getMethod("setId" + type.getSimpleName(), int.class).invoke(object, id);
        return object;
    }

    static String text(String name) throws Exception {
        JTextComponent field = form(name);
        return Gui.edt(() -> field.getText());
    }

    /** Types the text into the form's field and leaves it, as the user does. */
    static void leave(String name, String value) throws Exception {
        Gui.edt(() -> {
            ((JTextField) form(name)).setText(value);
            // Only listeners whose class name contains Ctrl are fired, each with a null event, to
            // run the form's reaction to leaving the field without moving the focus.
            for (java.awt.event.FocusListener listener : ((JTextField) form(name)).getFocusListeners()) {
                if (listener.getClass().getName().contains("Ctrl")) {
                    listener.focusLost(null);
                }
            }
        });
    }

    @Test
    public void nuevoStoresTheTypedAssetAndTheTableShowsIt() throws Exception {
        Gui.click(view, "Nuevo");
        // Waits for the form's dialog, opened by the queued click, before touching its fields.
        JDialog dialog = Gui.dialog("Nuevo Activo Fijo");
        // A new asset starts in the ELABORADO state.
        assertEquals("ELABORADO", Gui.edt(() -> ((JLabel) form("lApiEstado")).getText()));
        // A fresh N code each run, so storing does not collide with earlier runs.
        String codigo = "N" + (System.nanoTime() % 100000000);
        Gui.edt(() -> ((JTextField) form("tfCodigo")).setText(codigo));
        select("cbOficina", item(Oficina.class, 2));
        // Office 2 is picked first so its responsables are offered; responsable 3 then fills the
        // cargo field.
        select("cbResponsable", item(Responsable.class, 3));
        assertEquals("JEFE DE SISTEMAS", text("tfCargo"));
        leave("tfCostoInicial", "1000");
        // The figures follow the incorporation date and then the group as soon as each is picked, and are stored so.
        Gui.edt(() -> ((DateChooserCombo) form("dccIncorporacion")).setSelectedDate(new java.util.GregorianCalendar(2023, 6, 1)));
        // Calendar months start at 0, so month 6 is July and the asset is incorporated 2023-07-01,
        // updated by a factor above 1.
        assertTrue(Double.parseDouble(text("tfFactorActual")) > 1);
        select("cbGrupo", item(Grupo.class, 4));
        assertEquals("4", text("tfVidaUtil"));
        assertEquals("25.0", text("tfPorcentajeDepreciacion"));
        // The auxiliar is picked after its group, since the auxiliar combo lists that group's
        // auxiliares.
        select("cbAuxiliar", item(Auxiliar.class, 5));
        // The net value shown before saving is kept to check that saving stores exactly that
        // figure and leaves the field unchanged.
        String valorNeto = text("tfValorNeto");
        Gui.click(dialog, "Guardar");
        // The save button turning to Actualizar marks the asset as stored; reading it back before
        // then could find nothing.
        Gui.waitFor(() -> "Actualizar".equals(ActivoFijoForm.activoFijoForm.getbGuardar().getText()));
        ActivoFijo stored = read(codigo);
        assertEquals(1000, stored.getCostoInicial(), 0);
        assertEquals(25, stored.getPorcentajeDepreciacion(), 0);
        assertEquals(Double.parseDouble(valorNeto), stored.getValorNeto(), 0);
        assertEquals(valorNeto, text("tfValorNeto"));
        assertEquals(5, stored.getAuxiliar().getIdAuxiliar());
        assertEquals(3, stored.getResponsable().getIdResponsable());
        // row reads the table, so it runs on the event thread.
        assertTrue(Gui.edt(() -> row(codigo) >= 0));
        Gui.click(dialog, "Salir");
    }

    @Test
    public void guardarAsksForAuxiliarThenResponsable() throws Exception {
        Gui.click(view, "Nuevo");
        JDialog dialog = Gui.dialog("Nuevo Activo Fijo");
        // Guardar on an empty form: the auxiliar is checked before the responsable, so the pane
        // names only the first missing choice.
        Gui.click(dialog, "Guardar");
        assertEquals("Tiene que seleccionar un Auxiliar", Gui.answer(JOptionPane.OK_OPTION));
        // Group 2 and auxiliar 2 satisfy the first check; no responsable is chosen, so the second
        // one fires.
        select("cbGrupo", item(Grupo.class, 2));
        select("cbAuxiliar", item(Auxiliar.class, 2));
        Gui.click(dialog, "Guardar");
        assertEquals("Tiene que seleccionar un Responsable", Gui.answer(JOptionPane.OK_OPTION));
        Gui.click(dialog, "Salir");
    }

    @Test
    public void editarShowsTheStoredAssetAndActualizarStoresChangesAndFigures() throws Exception {
        // A copy of the seeded desk, so editing it leaves the seeded asset alone.
        String codigo = copy("MUE-2019-0001");
        toolbar(codigo, "Editar");
        JDialog dialog = Gui.dialog("Actualizando Activo Fijo");
        assertEquals(codigo, text("tfCodigo"));
        assertEquals("ESCRITORIO DE MADERA", text("taDescripcion"));
        assertEquals(item(Grupo.class, 2), Gui.edt(() -> ((JComboBox) form("cbGrupo")).getSelectedItem()));
        assertEquals(item(Auxiliar.class, 2), Gui.edt(() -> ((JComboBox) form("cbAuxiliar")).getSelectedItem()));
        assertEquals(item(Oficina.class, 1), Gui.edt(() -> ((JComboBox) form("cbOficina")).getSelectedItem()));
        assertEquals(item(Responsable.class, 1), Gui.edt(() -> ((JComboBox) form("cbResponsable")).getSelectedItem()));
        assertTrue(Double.parseDouble(text("tfFactorActual")) > 1);

        // Leaving the cost field recalculates; "Calculados a" recalculates as of its date.
        leave("tfCostoInicial", "2400");
        // valor is the cost times the current factor, 2400 × factor.
        double valor = Double.parseDouble(text("tfValor"));
        assertEquals(2400 * Double.parseDouble(text("tfFactorActual")), valor, 0.01);
        Gui.edt(() -> {
            Calendar calendar = Calendar.getInstance();
            // An earlier date than the default one, with its lower UFV, must give a lower value.
            calendar.set(2020, 0, 1);
            ((DateChooserCombo) form("dccToday")).setSelectedDate(calendar);
        });
        assertTrue(Double.parseDouble(text("tfValor")) < valor);
        // The UFV shown is the store's index for the chosen date.
        assertEquals(ActivoFijoTest.ufv("2020-01-01"), text("tfUFVActual"));

        Gui.edt(() -> ((JTextComponent) form("taDescripcion")).setText("ESCRITORIO GRANDE"));
        Gui.click(dialog, "Actualizar");
        // Saving is queued, so the test polls the store until the new description arrives.
        Gui.waitFor(() -> "ESCRITORIO GRANDE".equals(read(codigo).getDescripcion()));
        // The cost typed before recalculating is stored as well.
        assertEquals(2400, read(codigo).getCostoInicial(), 0);
        Gui.click(dialog, "Salir");
    }

    @Test
    public void aprobarAndElaborarToggleLockAndStoreTheState() throws Exception {
        String codigo = copy("MUE-2024-0002");
        toolbar(codigo, "Editar");
        JDialog dialog = Gui.dialog("Actualizando Activo Fijo");
        // Aprobar stores APROBADO and locks the form, shown by the disabled group combo; Elaborar
        // reverses both.
        Gui.click(dialog, "Aprobar");
        Gui.waitFor(() -> "APROBADO".equals(read(codigo).getApiEstado()));
        assertFalse(Gui.edt(() -> ((JComboBox) form("cbGrupo")).isEnabled()));
        Gui.click(dialog, "Elaborar");
        Gui.waitFor(() -> "ELABORADO".equals(read(codigo).getApiEstado()));
        assertTrue(Gui.edt(() -> ((JComboBox) form("cbGrupo")).isEnabled()));
        Gui.click(dialog, "Salir");
    }

    @Test
    public void borrarDeletesAfterYesAndKeepsAfterNo() throws Exception {
        String codigo = copy("MUE-2024-0002");
        toolbar(codigo, "Borrar");
        // Answering no leaves the asset stored.
        Gui.answer(JOptionPane.NO_OPTION);
        assertNotNull(read(codigo));
        toolbar(codigo, "Borrar");
        Gui.answer(JOptionPane.YES_OPTION);
        // The deletion after yes happens once the queued handling runs, so the test waits for the
        // lookup to come back null.
        Gui.waitFor(() -> read(codigo) == null);
        // An empty code matches no row, so Borrar runs with nothing selected.
        toolbar("", "Borrar");
        assertEquals("No selecciono ninguna Activo Fijo", Gui.answer(JOptionPane.OK_OPTION));
    }

    @Test
    public void duplicarStoresCopiesWithTheNextFreeCodes() throws Exception {
        // The suffix is a number after the nine characters of DUP-2024-, which substring(9) below
        // parses back.
        String codigo = "DUP-2024-" + (System.nanoTime() % 10000000 + 10000000);
        ActivoFijo af = read("EQC-2024-0009");
        af.setIdActivoFijo(codigo);
        ViewMain.DAO.add(af);
        Gui.edt(() -> view.getActivoFijoTable().reload());
        toolbar(codigo, "Duplicar");
        JDialog dialog = Gui.dialog("Duplicar Activo Fijo");
        // The quantity field sits in the view's private duplicate form, reached by reflection
        // twice.
        JTextField cantidad = Gui.field(Gui.field(view, "duplicateForm"), "tfCantidad");
        Gui.edt(() -> cantidad.setText("2"));
        Gui.click(dialog, "Aceptar");
        // With suffix n, two copies take n + 1 and n + 2, so 12345678 gives DUP-2024-12345679 and
        // DUP-2024-12345680, and nothing goes to n + 3.
        long n = Long.parseLong(codigo.substring(9));
        Gui.waitFor(() -> read("DUP-2024-" + (n + 2)) != null);
        assertNotNull(read("DUP-2024-" + (n + 1)));
        assertNull(read("DUP-2024-" + (n + 3)));

        // A copy that the table refuses, here for a cost beyond its figures, is reported and not tried under ever more codes.
        toolbar(codigo, "Editar");
        JDialog form = Gui.dialog("Actualizando Activo Fijo");
        // The cost left in the open form is what the form's Duplicar copies.
        leave("tfCostoInicial", "1000000000000");
        Gui.click(form, "Duplicar");
        JDialog refused = Gui.dialog("Duplicar Activo Fijo");
        Gui.click(refused, "Aceptar");
        // The refusal names n + 3, the first free code, and the dialog stays open until Cancelar.
        assertEquals("No se pudo guardar el Activo Fijo con el codigo DUP-2024-" + (n + 3), Gui.answer(JOptionPane.OK_OPTION));
        Gui.click(refused, "Cancelar");
        Gui.click(form, "Salir");
        // Waits for the form to close so that a later test's dialog lookup does not find it.
        Gui.waitFor(() -> !form.isShowing());
    }

    @Test
    public void aFirstGroupWithoutAuxiliaresOrOfficeWithoutResponsablesEmptiesTheirCombos() throws Exception {
        java.sql.Statement sql = ViewMain.viewMain.getConexion().getConn().createStatement();
        // INSERT IGNORE keeps reruns from failing on rows the first run added.
        sql.executeUpdate("INSERT IGNORE INTO grupos VALUES (6, 'SIN AUXILIARES', 5, TRUE, TRUE)");
        sql.executeUpdate("INSERT IGNORE INTO oficinas VALUES (8, 'SIN RESPONSABLES', 1)");
        // A form as the view builds it, before any other choice.
        ActivoFijoForm shared = ActivoFijoForm.activoFijoForm;
        // The shared form is put back right after this one is built, so form in the other tests
        // keeps reading the view's form.
        ActivoFijoForm fresh = Gui.edt(() -> new ActivoFijoForm(new ActivoFijo()));
        ActivoFijoForm.activoFijoForm = shared;
        Gui.edt(() -> {
            // Group 6 has no auxiliares and office 8 has no responsables; selecting each must
            // leave its dependent combo disabled and empty.
            fresh.initComboBoxGrupo(ViewMain.DAO.getObjects(new Grupo()));
            fresh.getCbGrupo().setSelectedItem(item(Grupo.class, 6));
            Oficina oficina = new Oficina();
            // Offices are listed for the unit the program loaded.
            oficina.setUnidad(ViewMain.viewMain.getUnidad());
            fresh.initComboBoxOficina(ViewMain.DAO.getObjects(oficina));
            fresh.getCbOficina().setSelectedItem(item(Oficina.class, 8));
            return null;
        });
        for (String combo : new String[]{"cbAuxiliar", "cbResponsable"}) {
            JComboBox comboBox = Gui.field(fresh, combo);
            assertFalse(comboBox.isEnabled());
            assertEquals(0, comboBox.getItemCount());
        }
    }

    @Test
    public void buscarLoadsAnExistingCodeAndReportsAnUnknownOne() throws Exception {
        Gui.click(view, "Nuevo");
        JDialog dialog = Gui.dialog("Nuevo Activo Fijo");
        Gui.click(dialog, "Buscar");
        JDialog search = Gui.dialog("Buscar por el Codigo");
        // The code goes into the first text field under the search dialog.
        JTextField codigo = Gui.edt(() -> Gui.find(search, JTextField.class, f -> true));
        Gui.edt(() -> codigo.setText("NO-EXISTE"));
        Gui.click(search, "Buscar");
        // An unknown code brings up a message pane; after it is answered, the search dialog stays
        // open.
        Gui.answer(JOptionPane.OK_OPTION);
        assertTrue(Gui.edt(search::isShowing));
        Gui.edt(() -> codigo.setText("VEH-2015-0001"));
        Gui.click(search, "Buscar");
        // A known code closes the search and loads the asset into the form in update mode.
        Gui.waitFor(() -> !search.isShowing());
        assertEquals("VEH-2015-0001", text("tfCodigo"));
        assertEquals("Actualizar", Gui.edt(() -> ActivoFijoForm.activoFijoForm.getbGuardar().getText()));
        // The state button offers Elaborar, as it does after Aprobar in the test above.
        assertEquals("Elaborar", Gui.edt(() -> ActivoFijoForm.activoFijoForm.getbApiEstado().getText()));
        // Older than its life: it stays at 1 and the form asks to revalue or retire it.
        assertEquals("1.0", text("tfValorNeto"));
        assertEquals("ESTE ACTIVO DE DEBE REVALORIZAR O DAR DE BAJA", Gui.edt(() -> ((JLabel) form("lMensaje")).getText()));
        Gui.click(dialog, "Salir");
        // Waits for the form to close before another test opens it again.
        Gui.waitFor(() -> !dialog.isShowing());
    }
}
