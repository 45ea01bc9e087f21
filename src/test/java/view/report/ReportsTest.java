/*
 * Opens reports of the Reportes panel on screen and checks their text. start picks unit 1, a
 * group, the all-dates box and a start date in the panel's SelectReportForm, which is kept in
 * form. click presses a button found by field name once it shows. open chooses a list entry,
 * clicks Aceptar, waits for the JasperViewer titled as the entry, takes its JasperPrint, closes
 * the window and joins every text element. Tests cover all fourteen entries, filtering by group
 * and dates, the message when no unit is chosen, and empty combos for a unit or office without
 * children.
 */
package view.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.l2fprod.common.swing.JTaskPaneGroup;
import datechooser.beans.DateChooserCombo;
import java.sql.Connection;
import java.util.Calendar;
import java.util.GregorianCalendar;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;
import org.junit.Test;
import view.Gui;
import view.ViewMain;

public class ReportsTest {

    private SelectReportForm form;

    @Test
    public void everyEntryOpensItsReportWithTheRowsOfTheUnit() throws Exception {
        // R plus the last eight digits of the current milliseconds: 1712345678901 gives R45678901,
        // so each run stores a new code.
        String code = "R" + System.currentTimeMillis() % 100000000;
        Calendar from = Calendar.getInstance();
        // The start date is one month back, with the all-dates box checked.
        from.add(Calendar.MONTH, -1);
        Connection c = start(from, true, 0).getConexion().getConn();
        // One asset plus a transfer, a revaluo and a baja of it, the movements dated today, so the
        // reports of assets and of each movement can all contain the code.
        for (String sql : new String[]{
            "INSERT INTO activosFijos (idActivoFijo, incorporacion, descripcion, apiEstado, estado, costoInicial, idAuxiliar, idResponsable, idUsuario) VALUES ('%s', '2020-01-01', 'PRUEBA', 'APROBADO', 2, 1000, 2, 1, 1)",
            "INSERT INTO transferencias (idActivoFijo, fecha, idResponsableAnterior, idResponsableNuevo, idUsuario) VALUES ('%s', CURDATE(), 2, 1, 1)",
            "INSERT INTO revaluos (idActivoFijo, fecha, idUsuario) VALUES ('%s', CURDATE(), 1)",
            "INSERT INTO bajas (idActivoFijo, fecha, motivo, idUsuario) VALUES ('%s', CURDATE(), 'PRUEBA', 1)"}) {
            c.createStatement().executeUpdate(String.format(sql, code));
        }
        click("bGenerar");
        // Entries 0 to 13; entry 10 must hold the configured UFV, entry 13 the group MUEBLES Y
        // ENSERES and every other entry the new code, and the report text is the failure message.
        for (int i = 0; i < 14; i++) {
            String text = open(i);
            assertTrue(text, text.contains(i == 10 ? ViewMain.viewMain.getConfiguracion().getUFV() : i == 13 ? "MUEBLES Y ENSERES" : code));
        }
        click("bCancelar");
    }

    @Test
    public void generarFiltersTheReportByUnitGroupAndDates() throws Exception {
        // Start date 1 January 2023 (month 0 is January in GregorianCalendar), date filter on,
        // group index 4.
        start(new GregorianCalendar(2023, 0, 1), false, 4);
        click("bGenerar");
        String text = open(0);
        // Back in the selection without Cancelar, all groups chosen: Generar again leaves the first group filter.
        Gui.edt(() -> ((JTaskPaneGroup) Gui.field(form, "tpgSelectReport")).setExpanded(true));
        Gui.edt(() -> ((JComboBox) Gui.field(form, "cbGrupo")).setSelectedIndex(0));
        click("bGenerar");
        String all = open(0);
        click("bCancelar");
        // With group 4, EQC-2024-0009 shows while EQC-2022-0001 and VEH-2015-0001 do not; with all
        // groups MUE-2024-0002 joins it, but VEH-2015-0001 still does not.
        assertTrue(text.contains("EQC-2024-0009"));
        assertFalse(text.contains("EQC-2022-0001") || text.contains("VEH-2015-0001"));
        assertTrue(all.contains("EQC-2024-0009") && all.contains("MUE-2024-0002"));
        assertFalse(all.contains("VEH-2015-0001"));
    }

    @Test
    public void withNoUnitChosenAndNoConsolidadoAceptarAsksForTheUnit() throws Exception {
        start(Calendar.getInstance(), true, 0);
        // Index 0 leaves no unit chosen, so Aceptar must refuse.
        Gui.edt(() -> ((JComboBox) Gui.field(form, "cbUnidad")).setSelectedIndex(0));
        click("bGenerar");
        JList list = Gui.field(form, "listReport");
        Gui.edt(() -> list.setSelectedIndex(0));
        // Excel and screen destinations must each show the same message, and the answer dismisses
        // it every time.
        for (String destino : new String[]{"rbExcel", "rbPantalla"}) {
            Gui.edt(() -> ((AbstractButton) Gui.field(form, destino)).setSelected(true));
            click("bAceptar");
            assertEquals("Tiene que seleccionar una Unidad", Gui.answer(JOptionPane.OK_OPTION));
        }
        click("bCancelar");
    }

    @Test
    public void aFirstUnitWithoutOfficesOrGroupOrOfficeWithoutChildrenEmptiesTheirCombos() throws Exception {
        Gui.start();
        java.sql.Statement sql = ViewMain.viewMain.getConexion().getConn().createStatement();
        // INSERT IGNORE leaves existing rows with these keys as they are, so the test can run
        // again on the same database; unit 3 has no office and office 9 belongs to unit 4.
        sql.executeUpdate("INSERT IGNORE INTO unidades VALUES (3, 'SIN OFICINAS', 1), (4, 'SIN RESPONSABLES', 1)");
        sql.executeUpdate("INSERT IGNORE INTO oficinas VALUES (9, 'SIN RESPONSABLES', 4)");
        // A form as the program builds it, before any other choice: unit 3, a group, unit 4 and its office.
        SelectReportForm fresh = Gui.edt(() -> new SelectReportForm());
        Gui.edt(() -> {
            // Each entry is a field name and an index, split on the space and applied in this
            // order.
            for (String combo : new String[]{"cbUnidad 3", "cbGrupo 1", "cbUnidad 4", "cbOficina 1"}) {
                ((JComboBox) Gui.field(fresh, combo.split(" ")[0])).setSelectedIndex(Integer.parseInt(combo.split(" ")[1]));
            }
        });
        for (String combo : new String[]{"cbAuxiliar", "cbResponsable"}) {
            JComboBox comboBox = Gui.field(fresh, combo);
            // Both combos end disabled and with no items at all, not even a prompt.
            assertFalse(comboBox.isEnabled());
            assertEquals(0, comboBox.getItemCount());
        }
    }

    /** Picks unit 1, the group at that index (0: all) and the start date on the Reportes panel. */
    private ViewMain start(Calendar from, boolean allDates, int grupo) throws Exception {
        Gui.start();
        form = Gui.edt(() -> Gui.find(ViewMain.viewMain, SelectReportForm.class, f -> true));
        Gui.edt(() -> {
            ((JComboBox) Gui.field(form, "cbUnidad")).setSelectedIndex(1);
            ((JComboBox) Gui.field(form, "cbGrupo")).setSelectedIndex(grupo);
            ((JCheckBox) Gui.field(form, "cbAllDate")).setSelected(allDates);
            ((DateChooserCombo) Gui.field(form, "dccStart")).setSelectedDate(from);
            return null;
        });
        return ViewMain.viewMain;
    }

    private void click(String name) throws Exception {
        AbstractButton button = Gui.field(form, name);
        Gui.waitFor(button::isShowing);
        // The button is found by its field name but clicked through its text.
        Gui.click(form, button.getText());
    }

    /** Chooses the entry, clicks Aceptar and answers the text of the report the viewer shows. */
    private String open(int index) throws Exception {
        JList list = Gui.field(form, "listReport");
        Gui.edt(() -> list.setSelectedIndex(index));
        click("bAceptar");
        // The entry's text from the list model is used to match the viewer window, whose title is
        // that text.
        Object title = list.getModel().getElementAt(index);
        JasperViewer[] viewer = new JasperViewer[1];
        // Each poll scans all windows and keeps the last showing viewer with that title.
        Gui.waitFor(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof JasperViewer && w.isShowing() && title.equals(((JasperViewer) w).getTitle())) {
                    viewer[0] = (JasperViewer) w;
                }
            }
            return viewer[0] != null;
        });
        JRViewerController context = Gui.field(Gui.field(viewer[0], "viewer"), "viewerContext");
        // The JasperPrint is taken from the viewer's controller, so the text comes from the filled
        // report pages.
        JasperPrint print = context.getJasperPrint();
        // The viewer is disposed once the print is held, so no viewer stays open for the next
        // entry.
        Gui.edt(viewer[0]::dispose);
        StringBuilder text = new StringBuilder();
        for (JRPrintPage page : print.getPages()) {
            for (JRPrintElement element : page.getElements()) {
                // Only text elements count; each ends in a newline, so a contains check cannot
                // match across two fields.
                if (element instanceof JRPrintText) {
                    text.append(((JRPrintText) element).getFullText()).append('\n');
                }
            }
        }
        return text.toString();
    }
}
