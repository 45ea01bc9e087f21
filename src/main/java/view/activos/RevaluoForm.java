package view.activos;
// SKELETON: to be written by its issue.
public class RevaluoForm extends javax.swing.JPanel {
    private org.jc.swing.CoolButton bView = new org.jc.swing.CoolButton(0), bGuardar = new org.jc.swing.CoolButton(0);
    public org.jc.swing.CoolButton getbView() { return bView; }
    public org.jc.swing.CoolButton getbGuardar() { return bGuardar; }
    public void initConfiguracion(boolean enabled) {}
    public void setObject(model.domain.ActivoFijo a, model.domain.Revaluo r) {}
}
