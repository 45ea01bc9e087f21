package view.activos;
// SKELETON: to be written by its issue.
public class RevaluoView extends javax.swing.JPanel {
    public static RevaluoView revaluoView;
    public RevaluoView() { revaluoView = this; }
    public void setRevaluo(model.domain.Revaluo r) {}
    public RevaluoView getRevaluoTable() { return this; }
    public void reload() {}
}
