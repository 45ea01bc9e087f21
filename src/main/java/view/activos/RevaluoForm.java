package view.activos;

import datechooser.beans.DateChooserCombo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import model.domain.ActivoFijo;
import model.domain.Configuracion;
import model.domain.Revaluo;

import org.jc.swing.CoolButton;
import org.jc.swing.panel.PanelCurves;
import org.jdesktop.swingx.JXHeader;

import utils.IconUI;

import view.ViewMain;

/**
 * Technical revaluation of an asset: the appraisal's new value and useful life from a date on.
 * Ver shows the figures the asset would have; Guardar stores the revaluo and updates the asset.
 * Also holds what BajaForm shares with it: the layout, the figures panel and the closing.
 */
public class RevaluoForm extends JPanel {

    private CtrlRevaluoForm ctrlRevaluoForm = new CtrlRevaluoForm();
    private ActivoFijo activoFijo;
    private Revaluo revaluo;
    private CoolButton bView = new CoolButton(BoxLayout.X_AXIS);
    private CoolButton bGuardar = new CoolButton(BoxLayout.X_AXIS);
    private CoolButton bCancel = new CoolButton(BoxLayout.X_AXIS);
    private JTextField tfCodigo = lectura(30);
    private JTextField tfDescripcion = lectura(30);
    private DateChooserCombo dccFecha = new DateChooserCombo();
    private JTextField tfUFV = lectura(10);
    private JTextField tfValorNuevo = new JTextField();
    private JTextField tfVidaUtilNueva = new JTextField();
    private JTextArea taObservaciones = new JTextArea(3, 30);
    private Figuras figurasActuales = new Figuras("Actual");
    private Figuras figurasNuevas = new Figuras("Con el revaluo a la fecha");

    public RevaluoForm() {
        armar(this, "Revaluo Tecnico", ctrlRevaluoForm, new CoolButton[]{bView, bGuardar, bCancel}, "Codigo:", tfCodigo,
                "Descripcion:", tfDescripcion, null, figurasActuales, "Fecha:", dccFecha, "UFV:", tfUFV, "Valor Nuevo:", tfValorNuevo,
                "Vida Util Nueva:", tfVidaUtilNueva, "Observaciones:", new JScrollPane(taObservaciones), null, figurasNuevas);
    }

    public CoolButton getbView() {
        return bView;
    }

    public CoolButton getbGuardar() {
        return bGuardar;
    }

    /**
     * Starts the date at today with the global UFV; enabled says whether the inputs can be edited.
     */
    public void initConfiguracion(boolean enabled) {
        dccFecha.setSelectedDate(Calendar.getInstance());
        tfUFV.setText(ViewMain.viewMain.getConfiguracion().getUFV());
        dccFecha.setEnabled(enabled);
        tfValorNuevo.setEnabled(enabled);
        tfVidaUtilNueva.setEnabled(enabled);
        taObservaciones.setEnabled(enabled);
    }

    /**
     * Shows the asset and its current figures, which stand as the preview until Ver, and clears
     * the inputs.
     */
    public void setObject(ActivoFijo activoFijo, Revaluo revaluo) {
        this.activoFijo = activoFijo;
        this.revaluo = revaluo;
        tfCodigo.setText(activoFijo.getIdActivoFijo());
        tfDescripcion.setText(activoFijo.getDescripcion());
        figurasActuales.mostrar(activoFijo);
        figurasNuevas.mostrar(activoFijo);
        tfValorNuevo.setText("");
        tfVidaUtilNueva.setText("");
        taObservaciones.setText("");
    }

    /**
     * Reads the date and the appraisal into the revaluo; text that is not a number gives a message
     * and answers false.
     */
    private boolean leer() {
        try {
            revaluo.setValorNuevo(Double.parseDouble(tfValorNuevo.getText()));
            revaluo.setVidaUtilNueva(Integer.parseInt(tfVidaUtilNueva.getText()));
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(ViewMain.viewMain, "El valor nuevo y la vida util tienen que ser numeros", "Mensaje",
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
        revaluo.setFecha(dccFecha.getSelectedDate().getTime());
        return true;
    }

    /**
     * Gives the asset the revaluo's value and life, incorporated on its date with that date's UFV,
     * and shows its figures as of that date.
     */
    private void revalorizar(ActivoFijo af) {
        Configuracion configuracion = new Configuracion();
        configuracion.setFechaUFV(revaluo.getFecha());
        af.setIndiceUFV(((Configuracion) ViewMain.DAO.getObject(configuracion)).getUFV());
        af.setIncorporacion(revaluo.getFecha());
        af.setCostoInicial(revaluo.getValorNuevo());
        af.setVidaUtil(revaluo.getVidaUtilNueva());
        af.setRevaluo(true);
        af.calculo(revaluo.getFecha());
        tfUFV.setText(af.getIndiceUFV());
        figurasNuevas.mostrar(af);
    }

    /**
     * Stores the revaluo with the asset's cost and life before it, then the revalued asset.
     */
    private void guardar() {
        if (leer()) {
            revaluo.setActivoFijo(activoFijo);
            revaluo.setValorAnterior(activoFijo.getCostoInicial());
            revaluo.setVidaUtilAnterior(activoFijo.getVidaUtil());
            revaluo.setObservaciones(taObservaciones.getText());
            revaluo.setUsuario(ViewMain.viewMain.getUsuario());
            ViewMain.DAO.add(revaluo);
            revalorizar(activoFijo);
            activoFijo.setUsuario(ViewMain.viewMain.getUsuario());
            ViewMain.DAO.update(activoFijo);
            cerrar(activoFijo);
        }
    }

    /**
     * A text field that only shows.
     */
    static JTextField lectura(int columnas) {
        JTextField textField = new JTextField(columnas);
        textField.setEditable(false);
        return textField;
    }

    /**
     * Lays a secondary form out as DuplicateForm: the JXHeader on top, then the rows, each a label
     * and its component (a null label gives the component the whole row), and the Ver, Guardar and
     * Cancelar buttons, all heard by ctrl.
     */
    static void armar(JPanel form, String titulo, ActionListener ctrl, CoolButton[] botones, Object... filas) {
        JXHeader header = new JXHeader();
        header.setIcon(new ImageIcon(RevaluoForm.class.getResource("/resources/images/entidad.png")));
        header.setIconPosition(JXHeader.IconPosition.LEFT);
        header.setTitle(titulo);
        header.setTitleFont(new Font("Georgia", Font.BOLD, 24));
        JPanel campos = new JPanel(new GridBagLayout());
        campos.setBorder(BorderFactory.createEtchedBorder());
        for (int i = 0; i < filas.length; i += 2) {
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.gridy = i;
            constraints.insets = new Insets(5, 10, 5, 10);
            constraints.anchor = GridBagConstraints.EAST;
            if (filas[i] != null) {
                JLabel label = new JLabel((String) filas[i]);
                label.setFont(new Font("Tahoma", Font.BOLD, 14));
                campos.add(label, constraints);
            }
            constraints.gridx = filas[i] == null ? 0 : 1;
            constraints.gridwidth = filas[i] == null ? 2 : 1;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.weightx = 1;
            campos.add((Component) filas[i + 1], constraints);
        }
        JPanel panelBotones = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 10));
        panelBotones.setBorder(BorderFactory.createEtchedBorder());
        String[][] textos = {{"Ver", "search"}, {"Guardar", "aceptar"}, {"Cancelar", "cancelar"}};
        for (int i = 0; i < botones.length; i++) {
            botones[i].setText(textos[i][0]);
            botones[i].setFont(new Font("Tahoma", Font.BOLD, 14));
            botones[i].setIcon(IconUI.getResizableIcon(textos[i][1], 32, 32));
            botones[i].addActionListener(ctrl);
            panelBotones.add(botones[i]);
        }
        PanelCurves panelCurves = new PanelCurves();
        panelCurves.setLayout(new BorderLayout(0, 5));
        panelCurves.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panelCurves.add(campos, BorderLayout.CENTER);
        panelCurves.add(panelBotones, BorderLayout.PAGE_END);
        form.setLayout(new BorderLayout());
        form.add(header, BorderLayout.PAGE_START);
        form.add(panelCurves, BorderLayout.CENTER);
    }

    /**
     * After a save: reloads the asset table, shows the stored asset in the open asset form (state
     * and lock included, as Editar does) and closes the secondary dialog.
     */
    static void cerrar(ActivoFijo activoFijo) {
        ActivoFijoView.activoFijoView.getActivoFijoTable().reload();
        ActivoFijoView.activoFijoView.showActivoFijo(activoFijo);
        ActivoFijoView.activoFijoView.getDialog().dispose();
    }

    /**
     * An asset's figures, shown read-only under a title.
     */
    static class Figuras extends JPanel {

        private JTextField[] campos = new JTextField[6];

        Figuras(String titulo) {
            super(new GridLayout(0, 4, 5, 5));
            setBorder(BorderFactory.createTitledBorder(titulo));
            String[] etiquetas = {"Costo Inicial:", "Vida Util:", "Factor Actual:", "Valor:", "Dep. Acumulada:", "Valor Neto:"};
            for (int i = 0; i < campos.length; i++) {
                add(new JLabel(etiquetas[i], SwingConstants.RIGHT));
                campos[i] = lectura(10);
                add(campos[i]);
            }
        }

        void mostrar(ActivoFijo af) {
            Object[] valores = {af.getCostoInicial(), af.getVidaUtil(), af.getFactorActual(), af.getValor(),
                af.getDepreciacionAcumulada(), af.getValorNeto()};
            for (int i = 0; i < campos.length; i++) {
                campos[i].setText(String.valueOf(valores[i]));
            }
        }
    }

    private class CtrlRevaluoForm implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            Object aux = e.getSource();
            if (aux.equals(bView)) {
                // A copy read from storage, so the asset in the open form stays as it is.
                if (leer()) {
                    revalorizar((ActivoFijo) ViewMain.DAO.getObject(activoFijo));
                }
            } else if (aux.equals(bGuardar)) {
                guardar();
            } else if (aux.equals(bCancel)) {
                ActivoFijoView.activoFijoView.getDialog().dispose();
            }
        }
    }
}
