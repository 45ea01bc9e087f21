package view.administracion;
// SKELETON: to be written by its issue.
public class ResponsableView {
    public static ResponsableView responsableView;
    public ResponsableView() { responsableView = this; }
    public void addNew() {}
}
