package view.common;

/**
 * A form that shows one object and writes the user's input back into it.
 */
public interface CommonForm {

    public Object getObject();

    public void setObject(Object object);
}
