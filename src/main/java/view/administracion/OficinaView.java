package view.administracion;

import model.domain.Oficina;

import view.ViewMain;

/**
 * Creates an office of the user's unit, from the asset form's "+" button.
 */
public class OficinaView {

    /**
     * Set by the constructor; ViewMain builds the one instance.
     */
    public static OficinaView oficinaView;

    public OficinaView() {
        oficinaView = this;
    }

    /**
     * Shows the form in a modal dialog and returns when it closes.
     */
    public void addNew() {
        new AdministracionForm("Oficina", "Descripcion").visibleDialog("Nueva Oficina", descripcion -> {
            Oficina oficina = new Oficina();
            oficina.setDescripcion(descripcion);
            oficina.setUnidad(ViewMain.viewMain.getUnidad());
            return oficina;
        });
    }
}
