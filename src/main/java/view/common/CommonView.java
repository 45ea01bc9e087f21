package view.common;

/**
 * A view with the new, edit and delete actions of its objects.
 */
public interface CommonView {

    public void addNew();

    public void addUpdate();

    public void addDelete();
}
