package view.administracion;
// SKELETON: to be written by its issue.
public class OficinaView {
    public static OficinaView oficinaView;
    public OficinaView() { oficinaView = this; }
    public void addNew() {}
}
