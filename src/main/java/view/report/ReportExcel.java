/*
 * Turns lists of assets, transfers, revaluos and bajas into worksheet rows and writes them to a
 * workbook file. Each public report maps its items to Object[] rows, using row for assets and
 * event for dated records. It adds subtotal or total rows built by total and hands everything to
 * write, which lays out the title, the column heads and the rows by value type. The grouped
 * reports filter the assets for each key with of, comparing keys by equals.
 */
package view.report;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import jxl.Workbook;
import jxl.write.DateFormat;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.Number;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import model.domain.ActivoFijo;
import model.domain.Baja;
import model.domain.Revaluo;
import model.domain.Transferencia;

/**
 * Writes the reports of SelectReportForm as Excel workbooks: the title, the column heads and a row
 * per item, in the file "title.xls" of the user's home folder, which is then opened with the
 * desktop's program where it can open files.
 */
public class ReportExcel {

    /**
     * Ten heads in the order row() fills its cells; indexes 6 to 9 are the money columns that
     * total sums.
     */
    private static final String[] ACTIVO = {"Código", "Descripción", "Grupo", "Oficina", "Responsable", "Incorporación",
        "Costo Inicial", "Valor Actualizado", "Depreciación Acumulada", "Valor Neto"};

    public static void reportOrdenadoCodigo(String title, List data) throws IOException, WriteException {
        List<Object[]> rows = new ArrayList<>();
        for (Object o : data) {
            rows.add(row((ActivoFijo) o));
        }
        // The total row closes the sheet after every asset, which keeps the order data came in.
        rows.add(total("TOTAL", data));
        write(title, ACTIVO, rows);
    }

    public static void reportOrdenadoGrupo(String title, List data, List grupos) throws IOException, WriteException {
        grouped(title, data, grupos, ActivoFijo::getGrupo);
    }

    public static void reportOrdenadoOficina(String title, List data, List oficinas) throws IOException, WriteException {
        grouped(title, data, oficinas, ActivoFijo::getOficina);
    }

    public static void reportTranfer(String title, List data) throws IOException, WriteException {
        List<Object[]> rows = new ArrayList<>();
        for (Object o : data) {
            Transferencia t = (Transferencia) o;
            // The offices come from each responsable, not from the asset, so each side shows the
            // office of its holder.
            rows.add(event(t.getFecha(), t.getActivoFijo(), t.getResponsableAnterior(), t.getResponsableAnterior().getOficina(),
                    t.getResponsableNuevo(), t.getResponsableNuevo().getOficina()));
        }
        write(title, new String[]{"Fecha", "Código", "Descripción", "Responsable Anterior", "Oficina Anterior",
            "Responsable Nuevo", "Oficina Nueva"}, rows);
    }

    public static void reportRevaluos(String title, List data) throws IOException, WriteException {
        List<Object[]> rows = new ArrayList<>();
        for (Object o : data) {
            Revaluo r = (Revaluo) o;
            rows.add(event(r.getFecha(), r.getActivoFijo(), r.getValorAnterior(), r.getVidaUtilAnterior(), r.getValorNuevo(),
                    r.getVidaUtilNueva(), r.getObservaciones()));
        }
        write(title, new String[]{"Fecha", "Código", "Descripción", "Valor Anterior", "Vida Útil Anterior", "Valor Nuevo",
            "Vida Útil Nueva", "Observaciones"}, rows);
    }

    public static void reportBaja(String title, List data) throws IOException, WriteException {
        List<Object[]> rows = new ArrayList<>();
        for (Object o : data) {
            Baja b = (Baja) o;
            rows.add(event(b.getFecha(), b.getActivoFijo(), b.getMotivo(), b.getValorNeto()));
        }
        write(title, new String[]{"Fecha", "Código", "Descripción", "Motivo", "Valor Neto"}, rows);
    }

    /**
     * One row per group: the totals of data (the chosen period) beside those of dataAnterior (the
     * close of the previous year).
     */
    public static void reportResumenGrupo(String title, List data, List dataAnterior) throws IOException, WriteException {
        // Groups from both periods are kept in first-seen order and without repeats, so a group
        // present in only one period still gets a row.
        Set grupos = new LinkedHashSet();
        for (Object o : data) {
            grupos.add(((ActivoFijo) o).getGrupo());
        }
        for (Object o : dataAnterior) {
            grupos.add(((ActivoFijo) o).getGrupo());
        }
        List<Object[]> rows = new ArrayList<>();
        for (Object g : grupos) {
            // Nine cells: the group, four current money totals and four previous ones.
            Object[] row = new Object[9];
            row[0] = g;
            // Copies cells 6 to 9 of a total row into cells 1 to 4; a group with no assets in a
            // period sums to 0 there.
            System.arraycopy(total(null, of(data, g, ActivoFijo::getGrupo)), 6, row, 1, 4);
            System.arraycopy(total(null, of(dataAnterior, g, ActivoFijo::getGrupo)), 6, row, 5, 4);
            rows.add(row);
        }
        write(title, new String[]{"Grupo", "Costo Inicial", "Valor Actualizado", "Depreciación Acumulada", "Valor Neto",
            "Costo Inicial Gestión Anterior", "Valor Actualizado Gestión Anterior", "Depreciación Acumulada Gestión Anterior",
            "Valor Neto Gestión Anterior"}, rows);
    }

    /** Each key's assets under its heading, with their subtotal, and the total at the end. */
    private static void grouped(String title, List data, List keys, Function<ActivoFijo, Object> by)
            throws IOException, WriteException {
        List<Object[]> rows = new ArrayList<>();
        for (Object key : keys) {
            List list = of(data, key, by);
            // Keys with no assets get no heading and no subtotal.
            if (!list.isEmpty()) {
                // A one-cell row holding only the key, written as its text in column 0.
                rows.add(new Object[]{key});
                for (Object o : list) {
                    rows.add(row((ActivoFijo) o));
                }
                rows.add(total("SUBTOTAL " + key, list));
            }
        }
        // The total covers all of data, so it also counts assets whose key is missing from keys;
        // those assets appear in no section.
        rows.add(total("TOTAL", data));
        write(title, ACTIVO, rows);
    }

    private static List of(List data, Object key, Function<ActivoFijo, Object> by) {
        List list = new ArrayList();
        for (Object o : data) {
            // The comparison uses key.equals, so keys must not be null.
            if (key.equals(by.apply((ActivoFijo) o))) {
                list.add(o);
            }
        }
        return list;
    }

    private static Object[] row(ActivoFijo af) {
        return new Object[]{af.getIdActivoFijo(), af.getDescripcion(), af.getGrupo(), af.getOficina(), af.getResponsable(),
            af.getIncorporacion(), af.getCostoInicial(), af.getValor(), af.getDepreciacionAcumulada(), af.getValorNeto()};
    }

    /** The label, then the sums of the assets' money columns in their places. */
    private static Object[] total(String label, List assets) {
        // Ten cells line up with ACTIVO; the label sits under Descripción, and cells 0 and 2 to 5
        // stay empty.
        Object[] total = new Object[10];
        total[1] = label;
        for (int c = 6; c < 10; c++) {
            double sum = 0;
            for (Object o : assets) {
                // Each money cell is unboxed as a Double.
                sum += (Double) row((ActivoFijo) o)[c];
            }
            // The sum is rounded to cents: 1234.5678 becomes 123456.78, rounds to 123457 and ends
            // as 1234.57.
            total[c] = Math.round(sum * 100) / 100.0;
        }
        return total;
    }

    /** The date, the asset's code and description, then the event's own fields. */
    private static Object[] event(Date fecha, ActivoFijo af, Object... fields) {
        // Three leading cells come first, then the event's fields in the order given.
        Object[] row = new Object[fields.length + 3];
        row[0] = fecha;
        row[1] = af.getIdActivoFijo();
        row[2] = af.getDescripcion();
        System.arraycopy(fields, 0, row, 3, fields.length);
        return row;
    }

    /** The common part: title, heads and rows (numbers, dates or text) in the workbook, which is then opened. */
    private static void write(String title, String[] heads, List<Object[]> rows) throws IOException, WriteException {
        File file = new File(System.getProperty("user.home"), title + ".xls");
        WritableWorkbook workbook = Workbook.createWorkbook(file);
        WritableSheet sheet = workbook.createSheet("Reporte", 0);
        // Date cells are shown as day/month/year.
        WritableCellFormat date = new WritableCellFormat(new DateFormat("dd/MM/yyyy"));
        sheet.addCell(new Label(0, 0, title));
        // The heads join the row list at index 0 so they are written like any other row; this
        // changes the list passed in.
        rows.add(0, heads);
        // The title takes row 0 and row 1 stays empty, so list row r is written at sheet row r +
        // 2.
        for (int r = 0; r < rows.size(); r++) {
            Object[] row = rows.get(r);
            for (int c = 0; c < row.length; c++) {
                Object value = row[c];
                // Spelled out in full because jxl's Number is imported under the same name.
                if (value instanceof java.lang.Number) {
                    sheet.addCell(new Number(c, r + 2, ((java.lang.Number) value).doubleValue()));
                } else if (value instanceof Date) {
                    sheet.addCell(new DateTime(c, r + 2, (Date) value, date));
                } else if (value != null) {
                    sheet.addCell(new Label(c, r + 2, value.toString()));
                }
            }
        }
        workbook.write();
        // The workbook is written and closed before the file is opened, so the opening program
        // sees it complete.
        workbook.close();
        // Where opening isn't supported, the file is still left in the home folder.
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
            Desktop.getDesktop().open(file);
        }
    }
}
