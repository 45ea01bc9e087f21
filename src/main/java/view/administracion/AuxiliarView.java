package view.administracion;
// SKELETON: to be written by its issue.
public class AuxiliarView {
    public static AuxiliarView auxiliarView;
    public AuxiliarView() { auxiliarView = this; }
    public void addNew() {}
}
