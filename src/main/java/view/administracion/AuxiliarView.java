package view.administracion;

import javax.swing.JComboBox;

import model.domain.Auxiliar;
import model.domain.Grupo;

import view.ViewMain;
import view.activos.ActivoFijoForm;

/**
 * Creates an auxiliar of a group for the user's unit, from the asset form's "+" button.
 */
public class AuxiliarView {

    /**
     * Set by the constructor; ViewMain builds the one instance.
     */
    public static AuxiliarView auxiliarView;

    public AuxiliarView() {
        auxiliarView = this;
    }

    /**
     * Shows the form in a modal dialog and returns when it closes. The group starts at the asset
     * form's, whose auxiliar list is re-read afterwards.
     */
    public void addNew() {
        AdministracionForm form = new AdministracionForm("Auxiliar", "Descripcion");
        JComboBox cbGrupo = form.addField("Grupo", new JComboBox(ViewMain.DAO.getObjects(new Grupo()).toArray()));
        cbGrupo.setSelectedItem(ActivoFijoForm.activoFijoForm.getCbGrupo().getSelectedItem());
        form.visibleDialog("Nuevo Auxiliar", descripcion -> {
            Auxiliar auxiliar = new Auxiliar();
            auxiliar.setDescripcion(descripcion);
            auxiliar.setGrupo((Grupo) cbGrupo.getSelectedItem());
            auxiliar.setUnidad(ViewMain.viewMain.getUnidad());
            return auxiliar;
        });
    }
}
