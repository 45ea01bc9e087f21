/*
 * Builds the fixed-asset screen: a toolbar of seven buttons above an ActivoFijoTable, with one
 * inner listener that sends each button to its action. Most actions take the table's selected row,
 * reload that asset through ViewMain.DAO and show it in a modal CommonDialog holding one of the
 * forms created once in the constructor, so the same form objects are refilled on every opening.
 * The static activoFijoView field lets those forms reach the table to reload it and the dialog to
 * close it. The Revaluos and Bajas buttons instead refresh and bring up other dockable views of
 * ViewMain.
 */
package view.activos;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import model.domain.ActivoFijo;
import model.domain.Baja;
import model.domain.Grupo;
import model.domain.Oficina;
import model.domain.Revaluo;
import model.domain.Unidad;

import org.jc.swing.CoolButton;

import utils.IconUI;

import view.ViewMain;
import view.common.CommonDialog;
import view.common.CommonView;

public class ActivoFijoView extends JPanel implements CommonView {

    private CtrlActivoFijoView ctrlActivoFijoView;
    private ActivoFijoForm activoFijoForm;
    private SearchForm searchForm;
    private TransferForm transferForm;
    private DuplicateForm duplicateForm;
    private RevaluoForm revaluoForm;
    private BajaForm bajaForm;
    private ActivoFijoTable activoFijoTable;
    /**
     * Set by each new view in its constructor, so it points at the last one built, and holds null
     * until the first exists; DuplicateForm reads it to reload the table and dispose the dialog.
     */
    public static ActivoFijoView activoFijoView;
    /**
     * Dialog for the new and edit form; replaced by a new modal dialog on every Nuevo or Editar.
     */
    private CommonDialog commonDialog;
    /**
     * Dialog for the duplicate, transfer, baja and revaluo forms; DuplicateForm closes whatever
     * getDialog returns, so that is the dialog most recently opened here.
     */
    private CommonDialog dialog;
    private CoolButton bBaja;
    private CoolButton bDelete;
    private CoolButton bDuplicate;
    private CoolButton bNew;
    private CoolButton bRevaluo;
    private CoolButton bTransfer;
    private CoolButton bUpdate;
    private JPanel jPanel1;

    /**
     * activoFijoView is set first and the listener is built before initComponents, because
     * initComponents registers that listener on every button; built later, the buttons would get a
     * null listener. The table goes in last, into CENTER, under the toolbar at PAGE_START.
     */
    public ActivoFijoView() {
        activoFijoView = this;
        ctrlActivoFijoView = new CtrlActivoFijoView();
        initComponents();
        searchForm = new SearchForm();
        transferForm = new TransferForm();
        duplicateForm = new DuplicateForm();
        revaluoForm = new RevaluoForm();
        bajaForm = new BajaForm();
        // Starts with a blank asset; every Nuevo or Editar calls setObject again before the form
        // is shown.
        activoFijoForm = new ActivoFijoForm(new ActivoFijo());
        initTable();
    }

    private void initTable() {
        activoFijoTable = new ActivoFijoTable();
        add(activoFijoTable, BorderLayout.CENTER);
    }

    /**
     * Lays out the toolbar left-aligned with no horizontal gap; every button shares the one
     * ctrlActivoFijoView listener, which tells them apart by event source.
     */
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        bNew = new org.jc.swing.CoolButton(javax.swing.BoxLayout.Y_AXIS);
        bUpdate = new org.jc.swing.CoolButton(javax.swing.BoxLayout.LINE_AXIS);
        bDuplicate = new org.jc.swing.CoolButton(javax.swing.BoxLayout.LINE_AXIS);
        bRevaluo = new org.jc.swing.CoolButton(javax.swing.BoxLayout.X_AXIS);
        bBaja = new org.jc.swing.CoolButton(javax.swing.BoxLayout.X_AXIS);
        bTransfer = new org.jc.swing.CoolButton(javax.swing.BoxLayout.LINE_AXIS);
        bDelete = new org.jc.swing.CoolButton(javax.swing.BoxLayout.LINE_AXIS);

        setLayout(new java.awt.BorderLayout());

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 5));

        bNew.setText("Nuevo");
        bNew.setIcon(IconUI.getResizableIcon("add", 32, 32));
        bNew.addActionListener(ctrlActivoFijoView);
        jPanel1.add(bNew);

        bUpdate.setText("Editar");
        bUpdate.setIcon(IconUI.getResizableIcon("update", 32, 32));
        jPanel1.add(bUpdate);
        bUpdate.addActionListener(ctrlActivoFijoView);

        bDuplicate.setText("Duplicar");
        bDuplicate.setIcon(IconUI.getResizableIcon("duplicate", 32, 32));
        bDuplicate.addActionListener(ctrlActivoFijoView);
        jPanel1.add(bDuplicate);

        bRevaluo.setText("Revaluos");
        bRevaluo.addActionListener(ctrlActivoFijoView);
        bRevaluo.setIcon(IconUI.getResizableIcon("revaluo", 32, 32));
        jPanel1.add(bRevaluo);

        bBaja.setText("Bajas");
        bBaja.addActionListener(ctrlActivoFijoView);
        bBaja.setIcon(IconUI.getResizableIcon("baja", 32, 32));
        jPanel1.add(bBaja);

        bTransfer.setText("Transferir");
        bTransfer.setIcon(IconUI.getResizableIcon("transfer", 32, 32));
        bTransfer.addActionListener(ctrlActivoFijoView);
        jPanel1.add(bTransfer);

        bDelete.setText("Borrar");
        bDelete.setIcon(IconUI.getResizableIcon("delete", 32, 32));
        jPanel1.add(bDelete);
        bDelete.addActionListener(ctrlActivoFijoView);

        add(jPanel1, java.awt.BorderLayout.PAGE_START);

    }

    public CommonDialog getCommonDialog() {
        return commonDialog;
    }

    public void setCommonDialog(CommonDialog commonDialog) {
        this.commonDialog = commonDialog;
    }

    public CommonDialog getDialog() {
        return dialog;
    }

    public void setDialog(CommonDialog dialog) {
        this.dialog = dialog;
    }

    public ActivoFijoTable getActivoFijoTable() {
        return activoFijoTable;
    }

    /**
     * @return the searchForm
     */
    public SearchForm getSearchForm() {
        return searchForm;
    }

    /**
     * @return the revaluoForm
     */
    public RevaluoForm getRevaluoForm() {
        return revaluoForm;
    }

    /**
     * @return the bajaForm
     */
    public BajaForm getBajaForm() {
        return bajaForm;
    }

    @Override
    public void addNew() {
        // A fresh modal dialog owned by the main window each time; the single activoFijoForm is
        // moved into it, since a Swing component has only one parent.
        commonDialog = new CommonDialog(ViewMain.viewMain, true);
        commonDialog.setTitle("Nuevo ActivoFijo");
        activoFijoForm.addAprobar(true, "ELABORADO");
        activoFijoForm.getbApiEstado().setText("Aprobar");
        activoFijoForm.getHeaderActivoFijo().setDescription("<html><b>Unidad: </b>" + ViewMain.viewMain.getUnidad().getIdUnidad() + " " + ViewMain.viewMain.getUnidad().getDescripcion() + "</b></html>");
        // Index 0 preselects the first group; with no groups stored, JComboBox rejects index 0 as
        // out of range.
        activoFijoForm.initComboBoxGrupo(ViewMain.DAO.getObjects(new Grupo()));
        activoFijoForm.getCbGrupo().setSelectedIndex(0);
        // A filter Oficina carrying only the current unit is passed to getObjects to fill the
        // office combo.
        Oficina oficina = new Oficina();
        oficina.setUnidad(ViewMain.viewMain.getUnidad());
        activoFijoForm.initComboBoxOficina(ViewMain.DAO.getObjects(oficina));
        activoFijoForm.getCbOficina().setSelectedIndex(0);
        // The code can be typed only for a new asset; showActivoFijo disables the field for stored
        // ones.
        activoFijoForm.getTfCodigo().setEnabled(true);
        activoFijoForm.setObject(new ActivoFijo());
        activoFijoForm.getbGuardar().setText("Guardar");
        // Duplicate and transfer stay off while the form holds an unsaved blank asset;
        // showActivoFijo turns them back on.
        activoFijoForm.getbDuplicate().setEnabled(false);
        activoFijoForm.getbTransfer().setEnabled(false);
        commonDialog.add(activoFijoForm);
        commonDialog.visibleDialog("Nuevo Activo Fijo");
    }

    @Override
    public void addUpdate() {
        commonDialog = new CommonDialog(ViewMain.viewMain, true);
        ActivoFijo activoFijo = new ActivoFijo();
        // getSelectedObject yields null when no row is selected; otherwise the row's asset is
        // reloaded through DAO.getObject before it is shown.
        activoFijo = (ActivoFijo) activoFijoTable.getSelectedObject(activoFijo);
        if (activoFijo != null) {
            activoFijo = (ActivoFijo) ViewMain.DAO.getObject(activoFijo);
            showActivoFijo(activoFijo);

            commonDialog.add(activoFijoForm);
            commonDialog.visibleDialog("Actualizando Activo Fijo");
            ViewMain.viewMain.getGlassPane().setVisible(false);

        } else {
            JOptionPane.showMessageDialog(ViewMain.viewMain, "No selecciono ninguna ActivoFijo", "Mensaje", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Loads a stored asset into the form for editing; Editar and the search form use it.
     */
    public void showActivoFijo(ActivoFijo activoFijo) {
        // Both combos are refilled on each call, with offices taken for the current unit; unlike
        // addNew, no index is forced before setObject.
        activoFijoForm.initComboBoxGrupo(ViewMain.DAO.getObjects(new Grupo()));
        Oficina oficina = new Oficina();
        oficina.setUnidad(ViewMain.viewMain.getUnidad());
        activoFijoForm.initComboBoxOficina(ViewMain.DAO.getObjects(oficina));
        activoFijoForm.getTfCodigo().setEnabled(false);
        activoFijoForm.setObject(activoFijo);
        activoFijoForm.getHeaderActivoFijo().setDescription("<html><b>Unidad: </b>" + ViewMain.viewMain.getUnidad().getIdUnidad() + " " + ViewMain.viewMain.getUnidad().getDescripcion() + "</b></html>");
        activoFijoForm.getbGuardar().setText("Actualizar");
        // The state must be non-null; ELABORADO gives an Aprobar button with addAprobar passed
        // true, and any other state gives Elaborar with false.
        if (activoFijo.getApiEstado().equals("ELABORADO")) {
            activoFijoForm.getbApiEstado().setText("Aprobar");
            activoFijoForm.addAprobar(true, activoFijo.getApiEstado());
        } else {
            activoFijoForm.getbApiEstado().setText("Elaborar");
            activoFijoForm.addAprobar(false, activoFijo.getApiEstado());
        }
        activoFijoForm.getbDuplicate().setEnabled(true);
        activoFijoForm.getbTransfer().setEnabled(true);
    }

    @Override
    public void addDelete() {
        ActivoFijo activoFijo = new ActivoFijo();
        activoFijo = (ActivoFijo) activoFijoTable.getSelectedObject(activoFijo);
        if (activoFijo != null) {
            int option = JOptionPane.showConfirmDialog(ViewMain.viewMain, "Esta seguro que desea borrar la ActivoFijo", "Borrar", JOptionPane.YES_NO_OPTION);
            // No or closing the prompt leaves the asset untouched.
            if (option == JOptionPane.YES_OPTION) {
                // The result of delete is not checked; the table is reloaded either way, so it
                // shows what is stored.
                ViewMain.DAO.delete(activoFijo);
                activoFijoTable.reload();
            }
        } else {
            JOptionPane.showMessageDialog(ViewMain.viewMain, "No selecciono ninguna Activo Fijo", "Borrar", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Fills the duplicate form from the asset and shows it in a new modal dialog kept in dialog,
     * which DuplicateForm disposes after saving or on Cancelar.
     */
    public void addDuplicate(ActivoFijo activoFijo) {
        duplicateForm.setObject(activoFijo);
        dialog = new CommonDialog(ViewMain.viewMain, true);
        dialog.add(duplicateForm);
        dialog.visibleDialog("Duplicar Activo Fijo");
    }

    /**
     * The unit combo is filled with units of the current entity, through a filter Unidad carrying
     * only that entity, before the asset is loaded into the transfer form.
     */
    public void addTranfer(ActivoFijo activoFijo) {
        Unidad unidad = new Unidad();
        unidad.setEntidad(ViewMain.viewMain.getEntidad());
        transferForm.initComboBoxUnidad(ViewMain.DAO.getObjects(unidad));
        transferForm.setObject(activoFijo);
        dialog = new CommonDialog(ViewMain.viewMain, true);
        dialog.add(transferForm);
        dialog.visibleDialog("Transferir Activo Fijo");
    }

    /**
     * Shows the baja form for the given record in a new modal dialog stored in dialog.
     */
    public void addBaja(Baja baja) {
        bajaForm.setObject(baja);

        dialog = new CommonDialog(ViewMain.viewMain, true);
        dialog.add(bajaForm);
        dialog.visibleDialog("Dar de Baja");
    }

    /**
     * Loads both the asset and the revaluo into the revaluo form and shows it in a new modal
     * dialog stored in dialog.
     */
    public void addRevaluo(ActivoFijo activoFijo, Revaluo revaluo) {
        revaluoForm.setObject(activoFijo, revaluo);
        dialog = new CommonDialog(ViewMain.viewMain, true);
        dialog.add(revaluoForm);
        dialog.visibleDialog("Revaluo Tecnico");
    }

    /**
     * Routes toolbar clicks by comparing the event source with each button; a source matching no
     * button is ignored.
     */
    private class CtrlActivoFijoView implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            Object aux = e.getSource();
            if (aux.equals(bNew)) {
                addNew();
            } else if (aux.equals(bUpdate)) {
                addUpdate();
            } else if (aux.equals(bDelete)) {
                addDelete();
            } else if (aux.equals(bDuplicate)) {
                // Duplicate, transfer and revaluo repeat the same steps: take the selected row,
                // report an error when none is selected, else reload the asset through
                // DAO.getObject before acting on it.
                ActivoFijo activoFijo = new ActivoFijo();
                activoFijo = (ActivoFijo) activoFijoTable.getSelectedObject(activoFijo);
                if (activoFijo != null) {
                    activoFijo = (ActivoFijo) ViewMain.DAO.getObject(activoFijo);
                    addDuplicate(activoFijo);
                } else {
                    JOptionPane.showMessageDialog(ViewMain.viewMain, "No selecciono ninguna Activo Fijo", "Mensaje", JOptionPane.ERROR_MESSAGE);
                }

            } else if (aux.equals(bTransfer)) {
                ActivoFijo activoFijo = new ActivoFijo();
                activoFijo = (ActivoFijo) activoFijoTable.getSelectedObject(activoFijo);
                if (activoFijo != null) {
                    activoFijo = (ActivoFijo) ViewMain.DAO.getObject(activoFijo);
                    addTranfer(activoFijo);
                } else {
                    JOptionPane.showMessageDialog(ViewMain.viewMain, "No selecciono ninguna Activo Fijo", "Mensaje", JOptionPane.ERROR_MESSAGE);
                }
            } else if (aux.equals(bRevaluo)) {
                ActivoFijo activoFijo = new ActivoFijo();
                activoFijo = (ActivoFijo) activoFijoTable.getSelectedObject(activoFijo);
                if (activoFijo != null) {
                    activoFijo = (ActivoFijo) ViewMain.DAO.getObject(activoFijo);
                    // A Revaluo carrying only this asset is handed to RevaluoView before its table
                    // is reloaded, and the dockable's title gets the asset code; the dockable is
                    // then hidden and shown again.
                    Revaluo revaluo = new Revaluo();
                    revaluo.setActivoFijo(activoFijo);
                    RevaluoView.revaluoView.setRevaluo(revaluo);
                    RevaluoView.revaluoView.getRevaluoTable().reload();
                    ViewMain.viewMain.getDockableRevaluo().setTitleText("Revaluos del Activo - " + activoFijo.getIdActivoFijo());
                    ViewMain.viewMain.getFrontend().hide(ViewMain.viewMain.getDockableRevaluo());
                    ViewMain.viewMain.getFrontend().show(ViewMain.viewMain.getDockableRevaluo());
                } else {
                    JOptionPane.showMessageDialog(ViewMain.viewMain, "No selecciono ninguna Activo Fijo", "Mensaje", JOptionPane.ERROR_MESSAGE);
                }
            } else if (aux.equals(bBaja)) {
                // Needs no selection: the baja table is reloaded and its dockable hidden and shown
                // again.
                BajaView.bajaView.getBajaTable().reload();
                ViewMain.viewMain.getFrontend().hide(ViewMain.viewMain.getDockableBaja());
                ViewMain.viewMain.getFrontend().show(ViewMain.viewMain.getDockableBaja());
            }

        }
    }
}
