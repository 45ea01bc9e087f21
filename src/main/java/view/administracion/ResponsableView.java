package view.administracion;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import model.domain.Oficina;
import model.domain.Responsable;

import view.ViewMain;
import view.activos.ActivoFijoForm;

/**
 * Creates a responsable of an office of the user's unit, from the asset form's "+" button.
 */
public class ResponsableView {

    /**
     * Set by the constructor; ViewMain builds the one instance.
     */
    public static ResponsableView responsableView;

    public ResponsableView() {
        responsableView = this;
    }

    /**
     * Shows the form in a modal dialog and returns when it closes. The office starts at the asset
     * form's, whose responsable list is re-read afterwards.
     */
    public void addNew() {
        AdministracionForm form = new AdministracionForm("Responsable", "Nombre");
        JTextField tfCargo = form.addField("Cargo", new JTextField());
        Oficina oficina = new Oficina();
        oficina.setUnidad(ViewMain.viewMain.getUnidad());
        JComboBox cbOficina = form.addField("Oficina", new JComboBox(ViewMain.DAO.getObjects(oficina).toArray()));
        cbOficina.setSelectedItem(ActivoFijoForm.activoFijoForm.getCbOficina().getSelectedItem());
        form.visibleDialog("Nuevo Responsable", nombre -> {
            Responsable responsable = new Responsable();
            responsable.setNombre(nombre);
            responsable.setCargo(tfCargo.getText());
            responsable.setOficina((Oficina) cbOficina.getSelectedItem());
            return responsable;
        });
    }
}
