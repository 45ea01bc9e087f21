package view.activos;
// SKELETON: to be written by its issue.
public class BajaView extends javax.swing.JPanel {
    public static BajaView bajaView;
    public BajaView() { bajaView = this; }
    public BajaView getBajaTable() { return this; }
    public void reload() {}
}
