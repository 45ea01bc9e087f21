package view.activos;

import datechooser.beans.DateChooserCombo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import model.domain.ActivoFijo;
import model.domain.Baja;

import org.jc.swing.CoolButton;

import view.ViewMain;

/**
 * Retirement of an asset: the date and reason of the baja. Ver shows the asset's figures as of
 * that date; Guardar stores the baja with that date's net value and leaves the asset in BAJA.
 */
public class BajaForm extends JPanel {

    private CtrlBajaForm ctrlBajaForm = new CtrlBajaForm();
    private Baja baja;
    private CoolButton bView = new CoolButton(BoxLayout.X_AXIS);
    private CoolButton bGuardar = new CoolButton(BoxLayout.X_AXIS);
    private CoolButton bCancel = new CoolButton(BoxLayout.X_AXIS);
    private JTextField tfCodigo = RevaluoForm.lectura(30);
    private JTextField tfDescripcion = RevaluoForm.lectura(30);
    private DateChooserCombo dccFecha = new DateChooserCombo();
    private JTextArea taMotivo = new JTextArea(3, 30);
    private RevaluoForm.Figuras figuras = new RevaluoForm.Figuras("A la fecha");

    public BajaForm() {
        RevaluoForm.armar(this, "Dar de Baja", ctrlBajaForm, new CoolButton[]{bView, bGuardar, bCancel}, "Codigo:", tfCodigo,
                "Descripcion:", tfDescripcion, "Fecha:", dccFecha, "Motivo:", new JScrollPane(taMotivo), null, figuras);
    }

    public CoolButton getbView() {
        return bView;
    }

    public CoolButton getbGuardar() {
        return bGuardar;
    }

    /**
     * Starts the date at today; enabled says whether the inputs can be edited.
     */
    public void initConfiguracion(boolean enabled) {
        dccFecha.setSelectedDate(Calendar.getInstance());
        dccFecha.setEnabled(enabled);
        taMotivo.setEnabled(enabled);
    }

    /**
     * Shows the baja's asset with its current figures and clears the reason.
     */
    public void setObject(Object obj) {
        baja = (Baja) obj;
        tfCodigo.setText(baja.getActivoFijo().getIdActivoFijo());
        tfDescripcion.setText(baja.getActivoFijo().getDescripcion());
        figuras.mostrar(baja.getActivoFijo());
        taMotivo.setText("");
    }

    /**
     * Works out the asset's figures as of the baja date and shows them.
     */
    private void calcular(ActivoFijo af) {
        af.calculo(dccFecha.getSelectedDate().getTime());
        figuras.mostrar(af);
    }

    /**
     * Stores the baja with the net value of its date, then the asset in state BAJA.
     */
    private void guardar() {
        if (taMotivo.getText().trim().isEmpty()) {
            JOptionPane.showMessageDialog(ViewMain.viewMain, "Tiene que escribir el motivo de la baja", "Mensaje", JOptionPane.ERROR_MESSAGE);
            return;
        }
        ActivoFijo activoFijo = baja.getActivoFijo();
        calcular(activoFijo);
        baja.setFecha(dccFecha.getSelectedDate().getTime());
        baja.setMotivo(taMotivo.getText());
        baja.setValorNeto(activoFijo.getValorNeto());
        baja.setUsuario(ViewMain.viewMain.getUsuario());
        ViewMain.DAO.add(baja);
        activoFijo.setApiEstado("BAJA");
        activoFijo.setUsuario(ViewMain.viewMain.getUsuario());
        ViewMain.DAO.update(activoFijo);
        RevaluoForm.cerrar(activoFijo);
    }

    private class CtrlBajaForm implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            Object aux = e.getSource();
            if (aux.equals(bView)) {
                // A copy read from storage, so the asset in the open form stays as it is.
                calcular((ActivoFijo) ViewMain.DAO.getObject(baja.getActivoFijo()));
            } else if (aux.equals(bGuardar)) {
                guardar();
            } else if (aux.equals(bCancel)) {
                ActivoFijoView.activoFijoView.getDialog().dispose();
            }
        }
    }
}
