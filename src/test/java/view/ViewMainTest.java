/*
 * Checks what the program's startup leaves in place: the logged-in user, unit, entity and current
 * UFV loaded by ViewMain, and the asset view built and showing. It also checks that the revaluo
 * and baja dockables can be brought up through the main frontend.
 */
package view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import view.activos.ActivoFijoView;

public class ViewMainTest {

    @Test
    public void mainLoadsUserUnitEntityAndUfvAndBuildsTheAssetView() throws Exception {
        Gui.start();
        ViewMain main = ViewMain.viewMain;
        assertEquals("admin", main.getUsuario().getLogin());
        assertEquals(1, main.getUnidad().getIdUnidad());
        assertEquals(1, main.getEntidad().getIdEntidad());
        assertTrue(Double.parseDouble(main.getConfiguracion().getUFV()) > 1);
        assertNotNull(ActivoFijoView.activoFijoView.getActivoFijoTable());
        assertTrue(Gui.edt(() -> ActivoFijoView.activoFijoView.isShowing()));
    }

    @Test
    public void revaluoAndBajaDockablesCanBeShown() throws Exception {
        Gui.start();
        // Dockables are shown on the event thread, and the check after it reads isShowing there
        // too.
        Gui.edt(() -> {
            ViewMain.viewMain.getFrontend().show(ViewMain.viewMain.getDockableRevaluo());
            ViewMain.viewMain.getFrontend().show(ViewMain.viewMain.getDockableBaja());
        });
        assertTrue(Gui.edt(() -> ViewMain.viewMain.getDockableRevaluo().getComponent().isShowing()
                && ViewMain.viewMain.getDockableBaja().getComponent().isShowing()));
    }
}
