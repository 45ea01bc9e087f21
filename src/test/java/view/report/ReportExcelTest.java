/*
 * Exports reports to Excel from the Reportes panel and reads the written .xls files back with
 * JExcelAPI. The @BeforeClass method points user.home at a new temporary directory, and read opens
 * each file there by a name made of the unit and the report title. excel selects unit 1, clicks
 * Generar and Excel once, clicks Aceptar for each list entry and finally Cancelar. One test checks
 * the group headers, asset rows and subtotals of the group report; the other stores a new asset
 * and checks the summary and the list by code.
 */
package view.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;

import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;

import model.domain.ActivoFijo;

import org.junit.BeforeClass;
import org.junit.Test;

import view.Gui;
import view.ViewMain;

public class ReportExcelTest {

    private static File home;

    @BeforeClass
    public static void start() throws Exception {
        // The property is set before Gui.start, and read looks for every exported file under this
        // directory.
        home = Files.createTempDirectory("excel").toFile();
        System.setProperty("user.home", home.getPath());
        Gui.start();
    }

    @Test
    public void groupReportPutsUnitAssetsUnderTheirGroupWithSubtotals() throws Exception {
        Sheet sheet = excel("Inventario ordenado por Grupo Contable", 1);
        Set<String> codes = new HashSet<>();
        String grupo = null;
        double sum = 0;
        // From row 3 on, a row with an empty second column is a group header that resets the
        // running sum, a row whose second column is SUBTOTAL plus the group is checked against
        // that sum, and any other row with a code is an asset of the group.
        for (int r = 3; r < sheet.getRows(); r++) {
            String first = sheet.getCell(0, r).getContents(), second = sheet.getCell(1, r).getContents();
            if (second.isEmpty()) {
                grupo = first;
                sum = 0;
            } else if (second.equals("SUBTOTAL " + grupo)) {
                // Column 9 values are summed since the header; assets of 100.5 and 200 need a
                // subtotal of 300.5, within 0.01.
                assertEquals(sum, number(sheet, 9, r), 0.01);
            } else if (!first.isEmpty()) {
                assertEquals(grupo, sheet.getCell(2, r).getContents());
                sum += number(sheet, 9, r);
                codes.add(first);
            }
        }
        // Three assets must appear and MUE-2020-0003 must not, so the report is limited to the
        // chosen unit.
        assertTrue(codes.contains("MUE-2019-0001") && codes.contains("MUE-2024-0002") && codes.contains("EDF-2005-0001"));
        assertFalse(codes.contains("MUE-2020-0003"));
    }

    @Test
    public void summaryGivesPeriodTotalsBesideThoseAtThePreviousClose() throws Exception {
        ActivoFijo af = new ActivoFijo();
        af.setIdActivoFijo("TER-2010-0001");
        // The stored TER-2010-0001 is read and stored again under a new code with today's
        // incorporation date, so it counts in the current period; add must answer 1.
        af = (ActivoFijo) ViewMain.DAO.getObject(af);
        af.setIdActivoFijo("TER-X" + System.nanoTime());
        af.setIncorporacion(new Date());
        assertEquals(1, ViewMain.DAO.add(af));
        // The summary, then the list by code without Generar again: it keeps the chosen dates, so it holds the new asset.
        Sheet sheet = excel("Resumen de Activos Fijos por Grupo", 13, 0);
        int terrenos = sheet.findCell("TERRENOS").getRow(), edificios = sheet.findCell("EDIFICACIONES").getRow();
        // Column 1 minus column 5 on the TERRENOS row must be at least the new asset's initial
        // cost.
        assertTrue(number(sheet, 1, terrenos) - number(sheet, 5, terrenos) >= af.getCostoInicial());
        assertTrue(number(sheet, 2, edificios) > number(sheet, 6, edificios));
        // Reads the list-by-code file from entry 0 of the same run and finds the new code in it.
        assertTrue(read("Inventario ordenado por C\u00f3digo de Activo").findCell(af.getIdActivoFijo()) != null);
    }

    private static double number(Sheet sheet, int c, int r) {
        // The cast fails with ClassCastException when the cell is not numeric, which fails the
        // test.
        return ((NumberCell) sheet.getCell(c, r)).getValue();
    }

    /** Runs the list entries to Excel for the first unit, one after the other after one Generar, and reads back the named workbook. */
    private static Sheet excel(String name, int... entries) throws Exception {
        SelectReportForm form = Gui.find(ViewMain.viewMain, SelectReportForm.class, f -> true);
        JComboBox unidad = Gui.field(form, "cbUnidad");
        JList list = Gui.field(form, "listReport");
        // Index 1 is the first unit, whose files read expects to begin with ADMINISTRACION
        // CENTRAL.
        Gui.edt(() -> unidad.setSelectedIndex(1));
        click(form, "Generar");
        // Excel is clicked once before the loop, so every later Aceptar exports to a file.
        click(form, "Excel");
        for (int entry : entries) {
            Gui.edt(() -> list.setSelectedIndex(entry));
            click(form, "Aceptar");
        }
        click(form, "Cancelar");
        return read(name);
    }

    private static Sheet read(String name) throws Exception {
        // Only the first sheet is read, from a name such as "ADMINISTRACION CENTRAL - Resumen de
        // Activos Fijos por Grupo.xls".
        return Workbook.getWorkbook(new File(home, "ADMINISTRACION CENTRAL - " + name + ".xls")).getSheet(0);
    }

    private static void click(SelectReportForm form, String text) throws Exception {
        // Waits for a showing button with this text, since one that exists but is not shown does
        // not count.
        Gui.waitFor(() -> Gui.find(form, AbstractButton.class, b -> text.equals(b.getText()) && b.isShowing()) != null);
        Gui.click(form, text);
    }
}
