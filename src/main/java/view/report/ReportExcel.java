package view.report;
import java.util.List;
// SKELETON: to be written by its issue.
public class ReportExcel {
    public static void reportOrdenadoCodigo(String title, List data) {}
    public static void reportOrdenadoGrupo(String title, List data, List grupos) {}
    public static void reportOrdenadoOficina(String title, List data, List oficinas) {}
    public static void reportTranfer(String title, List data) {}
    public static void reportRevaluos(String title, List data) {}
    public static void reportBaja(String title, List data) {}
    public static void reportResumenGrupo(String title, List data, List dataAnterior) {}
}
