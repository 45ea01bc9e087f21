package view.activos;
// SKELETON: to be written by its issue.
public class TransferForm extends javax.swing.JPanel {
    public void initComboBoxUnidad(java.util.List list) {}
    public void setObject(Object obj) {}
}
