/*
 * Checks the "+" buttons of the new-asset form, which create an auxiliar, an office or a
 * responsable in place. Every test opens the form through toolbar Nuevo into the field form, which
 * the @After method closes with Salir. open can choose a group and an office first, plus finds a
 * button by its tooltip and answers the dialog titled the same, and save types a name and clicks
 * Guardar. Other tests check that no exception reaches the default handler and that an empty
 * description is refused.
 */
package view.administracion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

import view.Gui;
import view.activos.ActivoFijoForm;
import view.activos.ActivoFijoView;

public class AdministracionTest {

    /**
     * The Nuevo Activo Fijo dialog of the running test; closeAssetForm clicks Salir on it, so
     * every test must reach open first.
     */
    private JDialog form;

    @Test
    public void plusAuxiliarCreatesItInTheComboAfterThePrompt() throws Exception {
        create("Nuevo Auxiliar", "cbAuxiliar");
    }

    @Test
    public void plusOficinaCreatesItInTheCombo() throws Exception {
        create("Nueva Oficina", "cbOficina");
    }

    @Test
    public void plusResponsableCreatesItInTheComboAfterThePrompt() throws Exception {
        create("Nuevo Responsable", "cbResponsable");
    }

    @Test
    public void plusAuxiliarAndResponsableWithTheComboPromptsShownStoreAndRaiseNothing() throws Exception {
        AtomicReference<Throwable> thrown = new AtomicReference<>();
        // Exceptions thrown on threads without their own handler are caught here instead of only
        // being printed, so the test can fail on them.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> thrown.set(ex));
        try {
            // open with false leaves group and office at their prompts; the responsable dialog is
            // then opened from the same asset form after the auxiliar is saved.
            save(open("Nuevo Auxiliar", false), "Nuevo Auxiliar " + System.nanoTime());
            save(plus("Nuevo Responsable"), "Nuevo Responsable " + System.nanoTime());
            Gui.edt(() -> null);
            assertNull(thrown.get());
        } finally {
            // The handler is reset so that tests run later in the same JVM do not record into this
            // test's reference.
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }

    @Test
    public void emptyDescriptionGivesTheMessageAndStoresNothing() throws Exception {
        JDialog dialog = open("Nueva Oficina", true);
        // Counted after group and office are chosen, so any change to the count could only come
        // from Guardar.
        int before = Gui.edt(() -> ActivoFijoForm.activoFijoForm.getCbOficina().getItemCount());
        Gui.click(dialog, "Guardar");
        assertEquals("El campo Descripcion esta vacio", Gui.answer(JOptionPane.OK_OPTION));
        Gui.click(dialog, "Cancelar");
        Gui.waitFor(() -> !dialog.isShowing());
        // The office combo holds as many items as before Guardar, so nothing was added.
        assertEquals(before, (int) Gui.edt(() -> ActivoFijoForm.activoFijoForm.getCbOficina().getItemCount()));
    }

    @After
    public void closeAssetForm() throws Exception {
        // Runs after each test; closing the asset form lets the next test's Nuevo open a new one.
        Gui.click(form, "Salir");
        Gui.waitFor(() -> !form.isShowing());
    }

    /** Toolbar Nuevo, a group and an office chosen in the asset form (or their prompts left), then its "+" button with that tooltip. */
    private JDialog open(String tooltip, boolean choose) throws Exception {
        Gui.start();
        Gui.click(ActivoFijoView.activoFijoView, "Nuevo");
        form = Gui.dialog("Nuevo Activo Fijo");
        if (choose) {
            Gui.edt(() -> {
                // Group index 2 and office index 1; index 0 is the prompt, which create expects to
                // stay first as a String.
                ActivoFijoForm.activoFijoForm.getCbGrupo().setSelectedIndex(2);
                ActivoFijoForm.activoFijoForm.getCbOficina().setSelectedIndex(1);
            });
        }
        return plus(tooltip);
    }

    private JDialog plus(String tooltip) throws Exception {
        AbstractButton plus = Gui.edt(() -> Gui.find(form, AbstractButton.class, b -> tooltip.equals(b.getToolTipText())));
        // doClick is queued through Gui.later, not run through Gui.edt, so waiting for the dialog
        // the click opens does not depend on doClick returning.
        Gui.later(plus::doClick);
        return Gui.dialog(tooltip);
    }

    /** Saves a new item by the "+" button and checks that the asset form's combo shows it, prompt first. */
    private void create(String tooltip, String combo) throws Exception {
        // System.nanoTime gives a different name on each run, so the last-item check cannot match
        // an item left by an earlier run.
        String nombre = tooltip + " " + System.nanoTime();
        save(open(tooltip, true), nombre);
        JComboBox comboBox = Gui.field(ActivoFijoForm.activoFijoForm, combo);
        // Item 0 must still be a String prompt, not a domain object, after the combo takes the new
        // item.
        assertTrue(Gui.edt(() -> comboBox.getItemAt(0) instanceof String));
        // The last item is compared through String.valueOf, so the new item must print as exactly
        // the typed name.
        assertEquals(nombre, Gui.edt(() -> String.valueOf(comboBox.getItemAt(comboBox.getItemCount() - 1))));
    }

    /** Types the name into the "+" form and saves it; the form closes. */
    private void save(JDialog dialog, String nombre) throws Exception {
        // t -> true takes the first JTextField found in the dialog, which receives the name.
        Gui.edt(() -> Gui.find(dialog, JTextField.class, t -> true).setText(nombre));
        Gui.click(dialog, "Guardar");
        Gui.waitFor(() -> !dialog.isShowing());
    }
}
