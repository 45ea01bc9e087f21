/*
 * Edits one fixed asset (ActivoFijo) in a Swing panel: codes and incorporation date,
 * classification combos, funding fields, and the depreciation figures the asset computes for
 * itself, saved through ViewMain.DAO. One inner controller is registered as action, focus, item
 * and date-selection listener on most components, and it branches on the event source. Combo
 * choices cascade: a group sets the depreciation flags and useful life and loads its auxiliares,
 * an office loads its responsables, and a responsable fills cargo. The held activoFijo is shared
 * state: setObject replaces it and fills the fields, calculo recomputes it and writes the figures
 * back, getObject copies the fields into it, and save adds or updates it depending on the save
 * button's label. The group and office combos must be filled with initComboBoxGrupo and
 * initComboBoxOficina before setObject runs, because setObject selects through the stored model
 * fields and selects index 0 for a new asset.
 */
package view.activos;

import datechooser.beans.DateChooserCombo;
import datechooser.events.SelectionChangedEvent;
import datechooser.events.SelectionChangedListener;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

import model.domain.ActivoFijo;
import model.domain.Auxiliar;
import model.domain.Baja;
import model.domain.Configuracion;
import model.domain.Grupo;
import model.domain.Oficina;
import model.domain.Responsable;
import model.domain.Revaluo;

import org.jc.swing.CoolButton;
import org.jdesktop.swingx.JXHeader;

import utils.IconUI;

import view.ViewMain;
import view.administracion.AuxiliarView;
import view.administracion.OficinaView;
import view.administracion.ResponsableView;
import view.common.CommonDialog;
import view.common.CommonForm;

/**
 * Form panel for one asset; as a CommonForm it gives getObject to collect the fields into the
 * asset and setObject to load an asset into the fields.
 */
public class ActivoFijoForm extends javax.swing.JPanel implements CommonForm {

    /**
     * Asset being edited. Handlers write into it directly (incorporation date, UFV index, cost,
     * life, approval state) before any save, and setObject and save replace it.
     */
    private ActivoFijo activoFijo;
    /**
     * Single listener for buttons, fields, combos and the calculation date. It must exist before
     * initComponents runs, because initComponents registers it on each component.
     */
    private CtrlActivoFijoForm ctrlActivoFijoForm;
    /**
     * Models for the four cascading combos. This first group model is never installed on cbGrupo;
     * initComboBoxGrupo replaces it, and setObject selects items through these fields, so each
     * must be the model its combo actually shows.
     */
    private DefaultComboBoxModel comboBoxModelGrupo = new DefaultComboBoxModel();
    private DefaultComboBoxModel comboBoxModelAuxiliar = new DefaultComboBoxModel();
    /**
     * The auxiliar and responsable models are rebuilt whenever a group or office is chosen, and
     * the office model whenever initComboBoxOficina runs.
     */
    private DefaultComboBoxModel comboBoxModelOficina = new DefaultComboBoxModel();
    private DefaultComboBoxModel comboBoxModelResponsable = new DefaultComboBoxModel();
    /**
     * Last constructed form. Each constructor call overwrites it, and it is set before
     * initComponents, so while construction is still running its components are null.
     */
    public static ActivoFijoForm activoFijoForm;
    /**
     * Dialog created by addSearchSimple; null until the search button is pressed, and replaced by
     * a new dialog on each search.
     */
    private CommonDialog commonDialog;
    private CoolButton bApiEstado;
    private CoolButton bAuxiliar;
    private CoolButton bBaja;
    private CoolButton bDuplicate;
    private CoolButton bExit;
    private CoolButton bFirst;
    /**
     * Its label selects the save mode: save adds while the text is exactly "Guardar" and updates
     * otherwise, and a successful add switches it to "Actualizar".
     */
    private CoolButton bGuardar;
    private CoolButton bLast;
    private CoolButton bNext;
    private CoolButton bOficina;
    private CoolButton bPrevious;
    private CoolButton bResponsable;
    private CoolButton bRevaluo;
    private CoolButton bSearch;
    private CoolButton bTransfer;
    /**
     * Both check boxes are disabled and only mirror the depreciar and actualizar flags of the
     * selected group.
     */
    private JCheckBox cbActualizar;
    private JComboBox cbAuxiliar;
    private JCheckBox cbDepreciar;
    /**
     * Its selected index, not its text, is stored as the asset's estado, and setObject selects by
     * the asset's estado index.
     */
    private JComboBox cbEstado;
    private JComboBox cbGrupo;
    private JComboBox cbOficina;
    private JComboBox cbResponsable;
    /**
     * Incorporation date; a change looks up the UFV index for that date and recalculates the
     * asset.
     */
    private DateChooserCombo dccIncorporacion;
    /**
     * Date the figures are computed at; choosing one recomputes the asset for that date and shows
     * the UFV for it.
     */
    private DateChooserCombo dccToday;
    private JXHeader headerActivoFijo;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel25;
    private JLabel jLabel26;
    private JLabel jLabel27;
    private JLabel jLabel3;
    private JLabel jLabel30;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JSeparator jSeparator4;
    /**
     * Shows the approval state. getObject reads this text back into the asset, so whatever the
     * label shows is what gets saved.
     */
    private JLabel lApiEstado;
    /**
     * Warning line; setObject fills it only when the recomputed net value is exactly 1.
     */
    private JLabel lMensaje;
    private JLabel lRevaluo;
    private JScrollPane spDescripcion;
    private JScrollPane spObservaciones;
    private JTextArea taDescripcion;
    private JTextArea taObservaciones;
    private JTextField tfCargo;
    private JTextField tfCodigo;
    private JTextField tfCodigoADI;
    /**
     * Only editable money field; every other figure is disabled and written by calculo or the date
     * handler.
     */
    private JTextField tfCostoInicial;
    private JTextField tfDepreciacionAcumulada;
    private JTextField tfDepreciacionAcumuladaInicial;
    private JTextField tfDepreciacionGestion;
    private JTextField tfDias;
    private JTextField tfFactorActual;
    private JTextField tfFinanciador;
    /**
     * Read-only UFV index for the incorporation date; getObject stores its text as the asset's
     * index.
     */
    private JTextField tfIndiceUFV;
    private JTextField tfNumeroConvenio;
    private JTextField tfPorcentajeDepreciacion;
    private JTextField tfRube;
    /**
     * UFV shown for the calculation date: the configured value after calculo, or the looked-up
     * value after a date is picked.
     */
    private JTextField tfUFVActual;
    private JTextField tfValor;
    private JTextField tfValorNeto;
    private JTextField tfVidaUtil;

    /** Creates new form ActivoFijoForm */
    public ActivoFijoForm(ActivoFijo activoFijo) {
        // Kept as the asset every handler works on until setObject supplies another.
        this.activoFijo = activoFijo;
        // Created before initComponents so that registering it on components adds a real listener.
        this.ctrlActivoFijoForm = new CtrlActivoFijoForm();
        // Published before the components exist; code reading the static field during construction
        // sees a form whose fields are still null.
        activoFijoForm = this;
        // Builds, wires and lays out all components; the combos start with empty models until
        // initComboBoxGrupo and initComboBoxOficina are called.
        initComponents();
    }

    /**
     * Exposes the save button so its label, which decides between add and update in save, can be
     * set from outside.
     */
    public CoolButton getbGuardar() {
        return bGuardar;
    }

    /**
     * Installs a fresh group model whose index 0 is a prompt string and whose later rows are the
     * groups of the list. Save validation and getObject treat index 0 as nothing chosen.
     * DefaultComboBoxModel selects the first element added, so the prompt is selected afterwards.
     * An empty list leaves only the prompt, a non-Grupo element throws ClassCastException, and a
     * null list throws NullPointerException in the loop.
     */
    public void initComboBoxGrupo(List list) {
        comboBoxModelGrupo = new DefaultComboBoxModel();
        comboBoxModelGrupo.removeAllElements();
        comboBoxModelGrupo.addElement("Seleccione un Grupo");
        for (Object object : list) {
            comboBoxModelGrupo.addElement((Grupo) object);
        }
        // Swapping the model fires no item event, so the auxiliar combo and the depreciation flags
        // keep their previous content until a group is picked.
        cbGrupo.setModel(comboBoxModelGrupo);
    }

    /**
     * Same scheme as the group combo: prompt at index 0, then the offices, with the prompt
     * selected. It also runs after a new office is created, which returns the combo to its prompt.
     */
    public void initComboBoxOficina(List list) {
        comboBoxModelOficina = new DefaultComboBoxModel();
        comboBoxModelOficina.removeAllElements();
        comboBoxModelOficina.addElement("Selecione una Oficina");
        for (Object object : list) {
            comboBoxModelOficina.addElement((Oficina) object);
        }
        // No item event fires here, so the responsable list and cargo keep whatever they showed
        // before.
        cbOficina.setModel(comboBoxModelOficina);
    }

    /**
     * Header component, exposed so its title or description can be changed from outside.
     */
    public JXHeader getHeaderActivoFijo() {
        return headerActivoFijo;
    }

    /**
     * Returns the dialog of the last search, or null if no search has been opened.
     */
    public CommonDialog getCommonDialog() {
        return commonDialog;
    }

    /**
     * Code field exposed to other classes; setObject fills it from the asset id and getObject
     * stores it back as the id.
     */
    public JTextField getTfCodigo() {
        return tfCodigo;
    }

    /**
     * Approval toggle, exposed together with the other action buttons.
     */
    public CoolButton getbApiEstado() {
        return bApiEstado;
    }

    public CoolButton getbDuplicate() {
        return bDuplicate;
    }

    public CoolButton getbTransfer() {
        return bTransfer;
    }

    /**
     * Group and office combos exposed so callers can read or change their selection.
     */
    public JComboBox getCbGrupo() {
        return cbGrupo;
    }

    public JComboBox getCbOficina() {
        return cbOficina;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every component is created first, so the wiring below can refer to any of them.
        jPanel2 = new JPanel();
        bFirst = new CoolButton(BoxLayout.Y_AXIS);
        bPrevious = new CoolButton(BoxLayout.LINE_AXIS);
        bNext = new CoolButton(BoxLayout.LINE_AXIS);
        bLast = new CoolButton(BoxLayout.PAGE_AXIS);
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        tfCodigoADI = new JTextField();
        jLabel2 = new JLabel();
        tfCodigo = new JTextField();
        jLabel14 = new JLabel();
        tfIndiceUFV = new JTextField();
        dccIncorporacion = new DateChooserCombo();
        jPanel3 = new JPanel();
        spDescripcion = new javax.swing.JScrollPane();
        taDescripcion = new JTextArea();
        cbGrupo = new JComboBox();
        cbAuxiliar = new JComboBox();
        cbOficina = new JComboBox();
        cbResponsable = new JComboBox();
        cbEstado = new JComboBox();
        spObservaciones = new JScrollPane();
        taObservaciones = new JTextArea();
        tfCargo = new JTextField();
        tfRube = new JTextField();
        tfFinanciador = new JTextField();
        tfNumeroConvenio = new JTextField();
        cbDepreciar = new JCheckBox();
        cbActualizar = new JCheckBox();
        jLabel8 = new JLabel();
        jLabel7 = new JLabel();
        jLabel6 = new JLabel();
        jLabel5 = new JLabel();
        jLabel4 = new JLabel();
        jLabel3 = new JLabel();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        jLabel13 = new JLabel();
        lApiEstado = new JLabel();
        bAuxiliar = new CoolButton(BoxLayout.LINE_AXIS);
        bOficina = new CoolButton(BoxLayout.LINE_AXIS);
        bResponsable = new CoolButton(BoxLayout.LINE_AXIS);
        lRevaluo = new JLabel();
        jPanel5 = new JPanel();
        tfCostoInicial = new JTextField();
        jLabel15 = new JLabel();
        tfDepreciacionAcumuladaInicial = new JTextField();
        jLabel16 = new JLabel();
        tfFactorActual = new JTextField();
        jLabel17 = new JLabel();
        tfValor = new JTextField();
        jLabel18 = new JLabel();
        jPanel6 = new JPanel();
        jLabel19 = new JLabel();
        tfDepreciacionAcumulada = new JTextField();
        tfValorNeto = new JTextField();
        jLabel20 = new JLabel();
        jLabel21 = new JLabel();
        tfVidaUtil = new JTextField();
        jLabel22 = new JLabel();
        tfDias = new JTextField();
        jLabel24 = new JLabel();
        jLabel23 = new JLabel();
        tfPorcentajeDepreciacion = new JTextField();
        jLabel25 = new JLabel();
        tfDepreciacionGestion = new JTextField();
        lMensaje = new JLabel();
        jPanel7 = new JPanel();
        bGuardar = new CoolButton(BoxLayout.X_AXIS);
        bExit = new CoolButton(BoxLayout.X_AXIS);
        bDuplicate = new CoolButton(BoxLayout.X_AXIS);
        bTransfer = new CoolButton(BoxLayout.X_AXIS);
        bSearch = new CoolButton(BoxLayout.X_AXIS);
        bRevaluo = new CoolButton(BoxLayout.X_AXIS);
        bBaja = new CoolButton(BoxLayout.X_AXIS);
        jPanel4 = new JPanel();
        bApiEstado = new CoolButton(BoxLayout.LINE_AXIS);
        jPanel8 = new JPanel();
        jLabel26 = new JLabel();
        jLabel27 = new JLabel();
        jLabel30 = new JLabel();
        tfUFVActual = new JTextField();
        jSeparator4 = new JSeparator();
        dccToday = new DateChooserCombo();
        headerActivoFijo = new JXHeader();

        jPanel2.setBorder(BorderFactory.createEtchedBorder());

        bFirst.setText("Primero");
        bFirst.addActionListener(ctrlActivoFijoForm);
        jPanel2.add(bFirst);

        bPrevious.setText("Anterior");
        bPrevious.addActionListener(ctrlActivoFijoForm);
        jPanel2.add(bPrevious);

        bNext.setText("Siguiente");
        bNext.addActionListener(ctrlActivoFijoForm);
        jPanel2.add(bNext);

        bLast.setText("Ultimo");
        bLast.addActionListener(ctrlActivoFijoForm);
        jPanel2.add(bLast);

        setBorder(BorderFactory.createEtchedBorder());

        jPanel1.setBorder(BorderFactory.createEtchedBorder());

        jLabel1.setText("Codigo:");

        // Both code fields report focus; gaining focus selects the ADI code text, and losing focus
        // on either runs the shared recalculation.
        tfCodigoADI.addFocusListener(ctrlActivoFijoForm);

        jLabel2.setText("Codigo ADI:");

        tfCodigo.addFocusListener(ctrlActivoFijoForm);

        jLabel14.setText("Indice UFV:");

        // Never edited by hand: its text comes from UFV lookups and getObject reads it back.
        tfIndiceUFV.addFocusListener(ctrlActivoFijoForm);
        tfIndiceUFV.setEditable(false);

        // A new incorporation date refreshes the UFV index shown beside it and the figures.
        dccIncorporacion.addSelectionChangedListener(new SelectionChangedListener() {
            public void onSelectionChange(SelectionChangedEvent evt){
                dccIncorporacionOnSelectionChange(evt);
            }
        });

        // Codes stacked on the left, then the incorporation date picker at a fixed 307 px and the
        // UFV index at 131 px.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jLabel2)
                .addComponent(jLabel1))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                .addComponent(tfCodigo, GroupLayout.DEFAULT_SIZE, 148, Short.MAX_VALUE)
                .addComponent(tfCodigoADI))
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(dccIncorporacion, GroupLayout.PREFERRED_SIZE, 307, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jLabel14)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(tfIndiceUFV, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
                );
        // The code row shares a baseline with the UFV label and field; the ADI code sits on a
        // second row below.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jLabel1)
                .addComponent(tfCodigo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel14)
                .addComponent(tfIndiceUFV, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addComponent(dccIncorporacion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jLabel2)
                .addComponent(tfCodigoADI, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

        // Main data panel: description, the four cascading combos with their add buttons, state,
        // observations, funding fields and status labels.
        jPanel3.setBorder(BorderFactory.createEtchedBorder());

        taDescripcion.setColumns(20);
        // Descriptions wrap at word boundaries inside the five-row area instead of scrolling
        // sideways.
        taDescripcion.setLineWrap(true);
        taDescripcion.setWrapStyleWord(true);
        taDescripcion.addFocusListener(ctrlActivoFijoForm);
        taDescripcion.setRows(5);
        spDescripcion.setViewportView(taDescripcion);

        // Group changes drive the cascade. JComboBox sends a deselect and a select event for each
        // change and neither is filtered out, so the handler runs twice, both times seeing the new
        // selection.
        cbGrupo.addItemListener(ctrlActivoFijoForm);

        // Stays disabled until a group with at least one auxiliar is chosen.
        cbAuxiliar.setEnabled(false);

        cbOficina.addItemListener(ctrlActivoFijoForm);

        // Stays disabled until an office with at least one responsable is chosen.
        cbResponsable.setEnabled(false);
        cbResponsable.addItemListener(ctrlActivoFijoForm);

        // Prompt at index 0 and three states after it; since the index is what gets stored,
        // changing this order changes the meaning of saved values.
        cbEstado.setModel(new DefaultComboBoxModel(new String[]{"Seleccione", "Bueno", "Regular", "Malo"}));

        taObservaciones.setColumns(20);
        taObservaciones.setRows(5);
        taObservaciones.setLineWrap(true);
        taObservaciones.setWrapStyleWord(true);
        taObservaciones.addFocusListener(ctrlActivoFijoForm);
        spObservaciones.setViewportView(taObservaciones);

        // Display only; filled from the chosen responsable's cargo and cleared when the office
        // changes.
        tfCargo.setEnabled(false);

        tfRube.addFocusListener(ctrlActivoFijoForm);

        tfFinanciador.addFocusListener(ctrlActivoFijoForm);

        tfNumeroConvenio.addFocusListener(ctrlActivoFijoForm);

        // Set from the chosen group's flags; the user cannot toggle them.
        cbDepreciar.setText("Depreciar");
        cbDepreciar.setEnabled(false);

        cbActualizar.setText("Actualizar");
        cbActualizar.setEnabled(false);

        jLabel8.setText("Estado:");

        jLabel7.setText("Oficina:");

        jLabel6.setText("Responsable:");

        jLabel5.setText("Auxiliar:");

        jLabel4.setText("Grupo:");

        jLabel3.setText("Descripci\u00f3n:");

        jLabel9.setText("Cargo:");

        jLabel10.setText("Rube:");

        jLabel11.setText("ORG. Financiador:");

        jLabel12.setText("NRO. Convenio:");

        jLabel13.setText("Obsercaciones:");

        // Starts as ELABORADO, matching the Aprobar label on the toggle button; setObject and
        // addAprobar overwrite it.
        lApiEstado.setFont(new Font("Tahoma", Font.BOLD, 14));
        lApiEstado.setForeground(new Color(255, 0, 0));
        lApiEstado.setText("ELABORADO");

        // Each add button opens its own view's addNew and then reloads the matching combo.
        bAuxiliar.setToolTipText("Nuevo Auxiliar");
        bAuxiliar.addActionListener(ctrlActivoFijoForm);
        bAuxiliar.setIcon(IconUI.getResizableIcon("add", 16, 16));

        bOficina.setToolTipText("Nueva Oficina");
        bOficina.addActionListener(ctrlActivoFijoForm);
        bOficina.setIcon(IconUI.getResizableIcon("add", 16, 16));

        bResponsable.setToolTipText("Nuevo Responsable");
        bResponsable.addActionListener(ctrlActivoFijoForm);
        bResponsable.setIcon(IconUI.getResizableIcon("add", 16, 16));

        // Replaced by setObject with a revalued-asset notice or an empty string.
        lRevaluo.setFont(new Font("Tahoma", Font.BOLD, 10));
        lRevaluo.setForeground(new Color(0, 51, 255));
        lRevaluo.setText("REVALUO");

        // Labels form a right-aligned column, the combos share one stretchable width, and the add
        // buttons, funding fields, flags and status labels sit to the right.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(22, 22, 22)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.TRAILING)
                .addComponent(jLabel7)
                .addComponent(jLabel5)
                .addComponent(jLabel6)
                .addComponent(jLabel4)
                .addComponent(jLabel8)
                .addComponent(jLabel13)
                .addComponent(jLabel3))
                .addGap(27, 27, 27)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING, false)
                .addComponent(cbGrupo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(cbAuxiliar, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(cbOficina, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(cbResponsable, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(spObservaciones, GroupLayout.DEFAULT_SIZE, 379, Short.MAX_VALUE)
                .addComponent(cbEstado, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.TRAILING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(bResponsable, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jLabel12, Alignment.TRAILING)
                .addComponent(jLabel11, Alignment.TRAILING)
                .addComponent(jLabel10, Alignment.TRAILING)
                .addComponent(jLabel9, Alignment.TRAILING))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING, false)
                .addComponent(tfNumeroConvenio, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 159, Short.MAX_VALUE)
                .addComponent(tfFinanciador, Alignment.TRAILING)
                .addComponent(tfRube, Alignment.TRAILING)
                .addComponent(tfCargo, Alignment.TRAILING)))
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(55, 55, 55)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addComponent(lRevaluo)
                .addComponent(lApiEstado)))))
                .addGroup(Alignment.LEADING, jPanel3Layout.createSequentialGroup()
                .addComponent(bOficina, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
                .addGroup(Alignment.LEADING, jPanel3Layout.createSequentialGroup()
                .addComponent(bAuxiliar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(cbDepreciar)
                .addGap(18, 18, 18)
                .addComponent(cbActualizar))))
                .addComponent(spDescripcion))
                .addContainerGap())
                );
        // Rows from top: description, group beside the flags, auxiliar and office beside the
        // status labels, responsable beside cargo, state beside Rube, then financier, agreement
        // number and observations.
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jLabel3)
                .addComponent(spDescripcion, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE))
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.TRAILING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(13, 13, 13)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(cbGrupo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel4)))
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(cbActualizar)
                .addComponent(cbDepreciar)))
                ).addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.TRAILING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(cbAuxiliar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel5))
                .addComponent(bAuxiliar, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(cbOficina, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel7)))
                .addComponent(bOficina, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(lRevaluo)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(lApiEstado)))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(cbResponsable, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel9)
                .addComponent(tfCargo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel6))
                )
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(bResponsable, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(cbEstado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel10)
                .addComponent(tfRube, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel8))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(tfFinanciador, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel11))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(tfNumeroConvenio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel12)))
                .addComponent(jLabel13))
                .addGap(0, 0, Short.MAX_VALUE))
                .addComponent(spObservaciones, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addContainerGap())
                );

        // One row of label and field pairs: labels in even columns, fields in odd columns 1 to 7,
        // each field widened 120 px by ipadx.
        jPanel5.setBorder(BorderFactory.createEtchedBorder());
        jPanel5.setLayout(new GridBagLayout());

        // Leaving this field parses its text as the new cost and recalculates, so the figures
        // follow each edit.
        tfCostoInicial.addFocusListener(ctrlActivoFijoForm);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 120;
        gridBagConstraints.insets = new Insets(10, 0, 10, 0);
        jPanel5.add(tfCostoInicial, gridBagConstraints);

        jLabel15.setText("Costo Inicial:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        jPanel5.add(jLabel15, gridBagConstraints);

        // Disabled fields are filled by calculo with String.valueOf of doubles, and getObject
        // parses them back with Double.parseDouble.
        tfDepreciacionAcumuladaInicial.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 120;
        jPanel5.add(tfDepreciacionAcumuladaInicial, gridBagConstraints);

        jLabel16.setText("Dep. Acu. Inicial:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        jPanel5.add(jLabel16, gridBagConstraints);

        tfFactorActual.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 120;
        jPanel5.add(tfFactorActual, gridBagConstraints);

        jLabel17.setText("Factor Actual:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        jPanel5.add(jLabel17, gridBagConstraints);

        tfValor.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 120;
        gridBagConstraints.insets = new Insets(0, 0, 0, 10);
        jPanel5.add(tfValor, gridBagConstraints);

        jLabel18.setText("Valor:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        jPanel5.add(jLabel18, gridBagConstraints);

        // Row 0 holds the warning line and the accumulated depreciation; row 1 holds life, days,
        // rate, period depreciation and net value.
        jPanel6.setBorder(BorderFactory.createEtchedBorder());
        jPanel6.setLayout(new GridBagLayout());

        jLabel19.setText("Dep. Acumulada:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        jPanel6.add(jLabel19, gridBagConstraints);

        tfDepreciacionAcumulada.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 0;
        // Widened by 121 px so it lines up with the net value field below it in the same column.
        gridBagConstraints.ipadx = 121;
        gridBagConstraints.insets = new Insets(10, 0, 5, 10);
        jPanel6.add(tfDepreciacionAcumulada, gridBagConstraints);

        tfValorNeto.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 121;
        gridBagConstraints.insets = new Insets(5, 0, 10, 10);
        jPanel6.add(tfValorNeto, gridBagConstraints);

        jLabel20.setText("Valor Neto:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        jPanel6.add(jLabel20, gridBagConstraints);

        jLabel21.setText("Vida Util:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        jPanel6.add(jLabel21, gridBagConstraints);

        tfVidaUtil.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 30;
        jPanel6.add(tfVidaUtil, gridBagConstraints);

        jLabel22.setText("a\u00f1os");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        jPanel6.add(jLabel22, gridBagConstraints);

        // Day count read back with Integer.parseInt in getObject, so it must hold a plain integer.
        tfDias.setToolTipText("");
        tfDias.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 30;
        jPanel6.add(tfDias, gridBagConstraints);

        jLabel24.setText("dias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 5);
        jPanel6.add(jLabel24, gridBagConstraints);

        jLabel23.setText("% Depreciaci\u00f3n");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 10);
        jPanel6.add(jLabel23, gridBagConstraints);

        tfPorcentajeDepreciacion.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 100;
        jPanel6.add(tfPorcentajeDepreciacion, gridBagConstraints);

        jLabel25.setText("Dep. Gesti\u00f3n");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        jPanel6.add(jLabel25, gridBagConstraints);

        tfDepreciacionGestion.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 100;
        jPanel6.add(tfDepreciacionGestion, gridBagConstraints);

        // Placeholder text shown until setObject sets or clears the warning.
        lMensaje.setFont(new Font("Tahoma", Font.BOLD, 18));
        lMensaje.setForeground(new Color(255, 0, 0));
        lMensaje.setText("Mensaje");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Spans columns 0 to 8 so a long warning sits above the row 1 fields without pushing the
        // accumulated depreciation out of column 9.
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        jPanel6.add(lMensaje, gridBagConstraints);

        // Right-hand column of action buttons.
        jPanel7.setBorder(BorderFactory.createEtchedBorder());

        // This exact text is what save compares to decide between add and update.
        bGuardar.setText("Guardar");
        bGuardar.addActionListener(ctrlActivoFijoForm);
        bGuardar.setIcon(IconUI.getResizableIcon("aceptar", 32, 32));

        bExit.setText("Salir");
        bExit.addActionListener(ctrlActivoFijoForm);
        bExit.setIcon(IconUI.getResizableIcon("salir", 32, 32));

        bDuplicate.setText("Duplicar");
        bDuplicate.addActionListener(ctrlActivoFijoForm);
        // Duplicate, transfer, revalue and retire all hand the held asset to ActivoFijoView.
        bDuplicate.setIcon(IconUI.getResizableIcon("duplicate", 32, 32));

        bTransfer.setText("Transferir");
        bTransfer.addActionListener(ctrlActivoFijoForm);
        bTransfer.setIcon(IconUI.getResizableIcon("transfer", 32, 32));

        // Opens a search dialog holding ActivoFijoView's search form.
        bSearch.setText("Buscar");
        bSearch.addActionListener(ctrlActivoFijoForm);
        bSearch.setIcon(IconUI.getResizableIcon("search", 32, 32));

        bRevaluo.setText("Revaluo");
        bRevaluo.addActionListener(ctrlActivoFijoForm);
        bRevaluo.setIcon(IconUI.getResizableIcon("revaluo", 32, 32));

        bBaja.setText("Dar de baja");
        bBaja.addActionListener(ctrlActivoFijoForm);
        bBaja.setIcon(IconUI.getResizableIcon("baja", 32, 32));

        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        // All seven buttons share one column and stretch to the widest of them.
        jPanel7Layout.setHorizontalGroup(
                jPanel7Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel7Layout.createParallelGroup(Alignment.LEADING)
                .addComponent(bSearch, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(bTransfer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(bDuplicate, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(bGuardar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(bExit, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(bRevaluo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(bBaja, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
                );
        // Stacked top to bottom: save, duplicate, transfer, search, revalue, retire, exit.
        jPanel7Layout.setVerticalGroup(
                jPanel7Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(bGuardar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(bDuplicate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(bTransfer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(bSearch, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(bRevaluo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(bBaja, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(3, 3, 3)
                .addComponent(bExit, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

        // Raised panel holding only the approval toggle, centred by its GridBagLayout.
        jPanel4.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        jPanel4.setLayout(new GridBagLayout());

        // Label alternates between Aprobar and Elaborar as the handler flips the asset's state.
        bApiEstado.setText("Aprobar");
        bApiEstado.setFont(new Font("Tahoma", Font.BOLD, 16));
        bApiEstado.addActionListener(ctrlActivoFijoForm);
        jPanel4.add(bApiEstado, new GridBagConstraints());

        // Calculation-date strip: caption, date picker, separator, UFV caption and UFV field.
        jPanel8.setBorder(BorderFactory.createEtchedBorder());
        jPanel8.setLayout(new GridBagLayout());

        jLabel26.setText("Calculados a:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        jPanel8.add(jLabel26, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        jPanel8.add(jLabel27, gridBagConstraints);

        jLabel30.setText("UFV:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        jPanel8.add(jLabel30, gridBagConstraints);

        // Disabled; written by calculo from the configuration and by the date handler from a
        // lookup.
        tfUFVActual.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 100;
        gridBagConstraints.insets = new Insets(0, 0, 0, 10);
        jPanel8.add(tfUFVActual, gridBagConstraints);

        // Vertical divider padded 46 px tall, placed in column 2 between the date picker and the
        // UFV caption.
        jSeparator4.setOrientation(SwingConstants.VERTICAL);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.ipady = 46;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel8.add(jSeparator4, gridBagConstraints);

        // Shows the calculation date in full form; the controller listens so each pick recomputes
        // the figures for that date.
        dccToday.setFormat(DateFormat.FULL);
        dccToday.addSelectionChangedListener(ctrlActivoFijoForm);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.insets = new Insets(0, 0, 0, 10);
        jPanel8.add(dccToday, gridBagConstraints);

        headerActivoFijo.setDescription("");
        // Loads the header icon from the classpath; if the image is absent, getResource returns
        // null and the ImageIcon constructor throws.
        headerActivoFijo.setIcon(new ImageIcon(getClass().getResource("/resources/images/entidad.png")));
        headerActivoFijo.setIconPosition(JXHeader.IconPosition.LEFT);
        headerActivoFijo.setTitle("Activo Fijo");
        headerActivoFijo.setTitleFont(new Font("Georgia", Font.BOLD, 24));

        // Header across the top; below it a left column with the code, data and figure panels and
        // a row pairing the date strip with the approval panel, and the button column on the
        // right.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                .addComponent(headerActivoFijo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jPanel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, 169, GroupLayout.PREFERRED_SIZE))
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
                );
        // Header first, then the panels stacked down the left while the button column stretches
        // alongside them.
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(headerActivoFijo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jPanel8, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                .addComponent(jPanel4, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)))
                .addComponent(jPanel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Looks up the UFV index for the chosen incorporation date, using a Configuracion that carries
     * only that date. The date and that index go into the held asset, which is recalculated from
     * them, so the figures shown and stored follow the date.
     */
    private void dccIncorporacionOnSelectionChange(SelectionChangedEvent evt){
        // Probe object carrying only the date; the DAO returns the stored configuration that
        // matches it.
        Configuracion configuracion = new Configuracion();
        // getSelectedDate returns a Calendar; getTime turns it into the Date the configuration and
        // the asset expect.
        configuracion.setFechaUFV(dccIncorporacion.getSelectedDate().getTime());
        configuracion = (Configuracion) ViewMain.DAO.getObject(configuracion);
        tfIndiceUFV.setText(configuracion.getUFV());
        // Both values go into the asset before calculo, so the recalculation uses the new date and
        // its index.
        activoFijo.setIncorporacion(dccIncorporacion.getSelectedDate().getTime());
        activoFijo.setIndiceUFV(configuracion.getUFV());
        calculo();
    }
    //---------------------------Listeners

    private class CtrlActivoFijoForm implements ActionListener, FocusListener, ItemListener, SelectionChangedListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // Each branch matches the source with equals against a field, so exactly one branch
            // runs per event.
            Object aux = e.getSource();
            if (aux.equals(bGuardar)) {
                // Index 0 is the prompt row. Either combo of the first pair still on it shows one
                // error dialog and stops; the office and responsable pair is checked only after
                // that, so a click shows at most one dialog.
                if (cbAuxiliar.getSelectedIndex() == 0 || cbGrupo.getSelectedIndex() == 0) {
                    JOptionPane.showMessageDialog(ViewMain.viewMain, "Tiene que seleccionar un Auxiliar", "Mensaje", JOptionPane.ERROR_MESSAGE);
                } else {
                    if (cbResponsable.getSelectedIndex() == 0 || cbOficina.getSelectedIndex() == 0) {
                        JOptionPane.showMessageDialog(ViewMain.viewMain, "Tiene que seleccionar un Responsable", "Mensaje", JOptionPane.ERROR_MESSAGE);
                    } else {
                        save();
                    }
                }
            } else if (aux.equals(bDuplicate)) {
                // Passes the held asset as last loaded or computed; field text is not copied into
                // it first.
                ActivoFijoView.activoFijoView.addDuplicate(activoFijo);
            } else if (aux.equals(bTransfer)) {
                ActivoFijoView.activoFijoView.addTranfer(activoFijo);
            } else if (aux.equals(bRevaluo)) {
                // Shows the revalue form's view and save buttons and initialises its configuration
                // before it receives the asset and an empty Revaluo.
                ActivoFijoView.activoFijoView.getRevaluoForm().getbView().setVisible(true);
                ActivoFijoView.activoFijoView.getRevaluoForm().getbGuardar().setVisible(true);
                ActivoFijoView.activoFijoView.getRevaluoForm().initConfiguracion(true);
                ActivoFijoView.activoFijoView.addRevaluo(activoFijo, new Revaluo());
            } else if (aux.equals(bBaja)) {
                // Same preparation for the retire form; the new Baja is linked to the held asset
                // before it is handed over.
                ActivoFijoView.activoFijoView.getBajaForm().getbView().setVisible(true);
                ActivoFijoView.activoFijoView.getBajaForm().getbGuardar().setVisible(true);
                ActivoFijoView.activoFijoView.getBajaForm().initConfiguracion(true);
                Baja baja = new Baja();
                baja.setActivoFijo(activoFijo);
                ActivoFijoView.activoFijoView.addBaja(baja);
            } else if (aux.equals(bSearch)) {
                addSearchSimple();
            } else if (aux.equals(bExit)) {
                // Closes the dialog held by ActivoFijoView, not the search dialog stored in this
                // form.
                ActivoFijoView.activoFijoView.getCommonDialog().dispose();
            } //Aprobar - Elaborar
            else if (aux.equals(bApiEstado)) {
                // ELABORADO becomes APROBADO, the button reads Elaborar and editing is switched
                // off; any other state, APROBADO included, becomes ELABORADO and editing is
                // switched back on.
                if (activoFijo.getApiEstado().equals("ELABORADO")) {
                    activoFijo.setApiEstado("APROBADO");
                    bApiEstado.setText("Elaborar");
                    addAprobar(false, activoFijo.getApiEstado());
                } else {
                    activoFijo.setApiEstado("ELABORADO");
                    bApiEstado.setText("Aprobar");
                    addAprobar(true, activoFijo.getApiEstado());
                }
                // The change is stamped with the current user and written at once with update,
                // independent of the save button, then the asset table is reloaded.
                activoFijo.setUsuario(ViewMain.viewMain.getUsuario());
                ViewMain.DAO.update(activoFijo);
                ActivoFijoView.activoFijoView.getActivoFijoTable().reload();
            } //Nuevo Auxiliar
            else if (aux.equals(bAuxiliar)) {
                // The list is re-read after addNew returns and is filtered by the selected group
                // only. With the group prompt still shown there is no group to filter by, and the
                // list stays as it is.
                AuxiliarView.auxiliarView.addNew();
                if (!(cbGrupo.getSelectedItem() instanceof Grupo)) {
                    return;
                }
                Grupo grupo = (Grupo) cbGrupo.getSelectedItem();
                // Probe whose group alone filters the auxiliares query.
                Auxiliar auxiliar = new Auxiliar();
                auxiliar.setGrupo(grupo);
                List list = ViewMain.DAO.getObjects(auxiliar);
                // Enabled even when the query returns nothing, which leaves only the prompt row.
                cbAuxiliar.setEnabled(true);
                comboBoxModelAuxiliar = new DefaultComboBoxModel();
                comboBoxModelAuxiliar.removeAllElements();
                comboBoxModelAuxiliar.addElement("Seleccione Auxliar");
                for (Object object : list) {
                    comboBoxModelAuxiliar.addElement((Auxiliar) object);
                }
                cbAuxiliar.setModel(comboBoxModelAuxiliar);
                // Reapplies the look and feel delegate after the model swap.
                cbAuxiliar.updateUI();
            } //Nueva Oficina
            else if (aux.equals(bOficina)) {
                OficinaView.oficinaView.addNew();
                // Offices are re-read for the user's unit, and the refill puts the office combo
                // back on its prompt.
                Oficina oficina = new Oficina();
                oficina.setUnidad(ViewMain.viewMain.getUnidad());
                initComboBoxOficina(ViewMain.DAO.getObjects(oficina));
            } //Nuevo Responsable
            else if (aux.equals(bResponsable)) {
                // The responsable list is re-read for the selected office, and cargo is cleared. With
                // the office prompt still shown, the list stays as it is.
                ResponsableView.responsableView.addNew();
                if (!(cbOficina.getSelectedItem() instanceof Oficina)) {
                    return;
                }
                Oficina oficina = (Oficina) cbOficina.getSelectedItem();
                // Probe whose office filters the responsables query.
                Responsable responsable = new Responsable();
                responsable.setOficina(oficina);
                List list = ViewMain.DAO.getObjects(responsable);
                // Enabled even if the office has no responsables, leaving only the prompt row.
                cbResponsable.setEnabled(true);
                comboBoxModelResponsable = new DefaultComboBoxModel();
                comboBoxModelResponsable.removeAllElements();
                comboBoxModelResponsable.addElement("Seleccione Responsable");
                for (Object object : list) {
                    comboBoxModelResponsable.addElement((Responsable) object);
                }
                cbResponsable.setModel(comboBoxModelResponsable);
                tfCargo.setText("");
            }
        }

        @Override
        public void focusGained(FocusEvent e) {
            // Selecting all text on entry makes typing replace the old value; codigo and the UFV
            // index have no branch here.
            Object aux = e.getSource();
            if (aux.equals(tfCodigoADI)) {
                tfCodigoADI.selectAll();
            } else if (aux.equals(taDescripcion)) {
                taDescripcion.selectAll();
            } else if (aux.equals(taObservaciones)) {
                taObservaciones.selectAll();
            } else if (aux.equals(tfRube)) {
                tfRube.selectAll();
            } else if (aux.equals(tfFinanciador)) {
                tfFinanciador.selectAll();
            } else if (aux.equals(tfNumeroConvenio)) {
                tfNumeroConvenio.selectAll();
            } else if (aux.equals(tfCostoInicial)) {
                tfCostoInicial.selectAll();
            }
        }

        @Override
        public void focusLost(FocusEvent e) {
            // Every field registered as a focus listener shares this handler, not just the cost
            // field. Leaving codigo, descripcion, rube or any other registered field re-reads the
            // cost and recalculates. Empty or non-numeric cost text keeps the last cost.
            try {
                activoFijo.setCostoInicial(Double.parseDouble(tfCostoInicial.getText()));
            } catch (NumberFormatException ex) {
            }
            // calculo then rewrites every computed field from the asset. The cost field keeps
            // whatever was typed, so non-numeric text stays on screen while the figures use the
            // previous cost.
            calculo();
        }

        @Override
        public void itemStateChanged(ItemEvent e) {
            // Only the group, office and responsable combos register here; any other source falls
            // through every branch.
            Object aux = e.getSource();
            if (aux.equals(cbGrupo)) {
                Object object = cbGrupo.getSelectedItem();
                // The prompt row is a String, so selecting it leaves flags, life and the auxiliar
                // list unchanged.
                if (object instanceof Grupo) {
                    Grupo grupo = (Grupo) object;
                    cbDepreciar.setSelected(grupo.isDepreciar());
                    cbActualizar.setSelected(grupo.isActualizar());
                    // A revalued asset keeps its own useful life; for any other asset the group's
                    // life replaces it before the recalculation.
                    if (!activoFijo.isRevaluo()) {
                        activoFijo.setVidaUtil(grupo.getVidaUtil());
                    }
                    // Recalculates before the auxiliar query so the figures reflect the new life
                    // even if the query fails.
                    calculo();
                    //Carga los auxiliares del grupo o deshabilita Auxiliar
                    Auxiliar auxiliar = new Auxiliar();
                    auxiliar.setGrupo(grupo);
                    // Here the query is narrowed by the user's unit as well as the group.
                    auxiliar.setUnidad(ViewMain.viewMain.getUnidad());
                    List list = ViewMain.DAO.getObjects(auxiliar);
                    // A non-empty result gets a new model with the prompt at index 0 and the
                    // prompt selected.
                    if (!list.isEmpty()) {
                        cbAuxiliar.setEnabled(true);
                        comboBoxModelAuxiliar = new DefaultComboBoxModel();
                        comboBoxModelAuxiliar.removeAllElements();
                        comboBoxModelAuxiliar.addElement("Seleccione Auxliar");
                        for (Object object1 : list) {
                            comboBoxModelAuxiliar.addElement((Auxiliar) object1);
                        }
                        cbAuxiliar.setModel(comboBoxModelAuxiliar);
                    } else {
                        // An empty result clears the current model in place and disables the
                        // combo, so getSelectedIndex returns -1.
                        cbAuxiliar.setEnabled(false);
                        comboBoxModelAuxiliar.removeAllElements();
                        cbAuxiliar.setModel(comboBoxModelAuxiliar);
                    }
                }
            } else if (aux.equals(cbOficina)) {
                Object object = cbOficina.getSelectedItem();
                // With the office prompt selected the responsable list is left alone, but cargo is
                // still cleared below.
                if (object instanceof Oficina) {
                    Oficina oficina = (Oficina) object;
                    Responsable responsable = new Responsable();
                    responsable.setOficina(oficina);
                    List list = ViewMain.DAO.getObjects(responsable);
                    // Same scheme as the auxiliares: prompt plus rows when there are responsables,
                    // otherwise an empty disabled combo.
                    if (!list.isEmpty()) {
                        cbResponsable.setEnabled(true);
                        comboBoxModelResponsable = new DefaultComboBoxModel();
                        comboBoxModelResponsable.removeAllElements();
                        comboBoxModelResponsable.addElement("Seleccione Responsable");
                        for (Object object1 : list) {
                            comboBoxModelResponsable.addElement((Responsable) object1);
                        }
                        cbResponsable.setModel(comboBoxModelResponsable);
                    } else {
                        cbResponsable.setEnabled(false);
                        comboBoxModelResponsable.removeAllElements();
                        cbResponsable.setModel(comboBoxModelResponsable);
                    }
                }
                // Runs for every office event, prompt included, since a new office invalidates the
                // shown cargo.
                tfCargo.setText("");
            } else if (aux.equals(cbResponsable)) {
                Object responsable = cbResponsable.getSelectedItem();
                // The prompt row, or null from an empty responsable model, leaves cargo as it is.
                if (responsable instanceof Responsable) {
                    tfCargo.setText(((Responsable) responsable).getCargo());
                }
            }
        }

        /**
         * Fires when a calculation date is picked. The asset is recomputed for that date instead
         * of the null date that calculo passes, and the same nine figures are written back.
         */
        public void onSelectionChange(SelectionChangedEvent sce) {
            // Any later calculo call, such as one from a focus loss, recomputes with a null date
            // and puts the configured UFV back.
            activoFijo.calculo(dccToday.getSelectedDate().getTime());
            tfDepreciacionAcumuladaInicial.setText(String.valueOf(activoFijo.getDepreciacionAcumuladaInicial()));
            tfFactorActual.setText(String.valueOf(activoFijo.getFactorActual()));
            tfValor.setText(String.valueOf(activoFijo.getValor()));
            tfVidaUtil.setText(String.valueOf(activoFijo.getVidaUtil()));
            tfDias.setText(String.valueOf(activoFijo.getDias()));
            tfPorcentajeDepreciacion.setText(String.valueOf(activoFijo.getPorcentajeDepreciacion()));
            tfDepreciacionGestion.setText(String.valueOf(activoFijo.getDepreciacionGestion()));
            tfDepreciacionAcumulada.setText(String.valueOf(activoFijo.getDepreciacionAcumulada()));
            tfValorNeto.setText(String.valueOf(activoFijo.getValorNeto()));

            // The UFV for the picked date is looked up the same way as the incorporation index,
            // using a Configuracion that carries only the date.
            Configuracion configuracion = new Configuracion();
            configuracion.setFechaUFV(dccToday.getSelectedDate().getTime());
            configuracion = (Configuracion) ViewMain.DAO.getObject(configuracion);
            tfUFVActual.setText(configuracion.getUFV());
        }
    }

    /**
     * Builds a new dialog on each call, keeps it in commonDialog and shows ActivoFijoView's shared
     * search form in it.
     */
    public void addSearchSimple() {
        commonDialog = new CommonDialog(ViewMain.viewMain, true);
        commonDialog.add(ActivoFijoView.activoFijoView.getSearchForm());
        commonDialog.visibleDialog("Buscar por el Codigo");
    }

    //--------------------------METODOS DEL FORMULARIO
    /**
     * postcondition: habilita o deshabilita la edicion y muestra el estado del activo.
     */
    public void addAprobar(boolean enabled, String apiEstado) {
        // Only the description, the four combos, the cost and the three add buttons are toggled;
        // codes, observations and funding fields keep their current state.
        taDescripcion.setEnabled(enabled);
        cbGrupo.setEnabled(enabled);
        // Enabling also turns on the auxiliar and responsable combos even when their models are
        // empty.
        cbAuxiliar.setEnabled(enabled);
        cbOficina.setEnabled(enabled);
        cbResponsable.setEnabled(enabled);
        tfCostoInicial.setEnabled(enabled);
        bAuxiliar.setEnabled(enabled);
        bOficina.setEnabled(enabled);
        bResponsable.setEnabled(enabled);
        // The label text is what getObject reads back as the asset's state.
        lApiEstado.setText(apiEstado);
    }

    /**
     * postcondition: obtiene la informacion del panel.
     */
    @Override
    public Object getObject() {
        // Every field is copied into the held asset, which is returned itself rather than as a new
        // object.
        activoFijo.setIdActivoFijo(tfCodigo.getText());
        activoFijo.setCodigoADI(tfCodigoADI.getText());
        activoFijo.setIncorporacion(dccIncorporacion.getSelectedDate().getTime());
        activoFijo.setIndiceUFV(tfIndiceUFV.getText());
        activoFijo.setDescripcion(taDescripcion.getText());
        activoFijo.setApiEstado(lApiEstado.getText());
        // Stores the combo position, so the prompt gives 0 and Bueno, Regular and Malo give 1 to
        // 3.
        activoFijo.setEstado(cbEstado.getSelectedIndex());
        activoFijo.setObservaciones(taObservaciones.getText());
        activoFijo.setRube(tfRube.getText());
        activoFijo.setFinanciador(tfFinanciador.getText());
        // An empty agreement number is stored as 0, and setObject shows 0 as an empty field, so
        // the two round-trip. Any other non-integer text throws NumberFormatException, which
        // leaves getObject and stops save.
        if (tfNumeroConvenio.getText().equals("")) {
            activoFijo.setNumeroConvenio(0);
        } else {
            activoFijo.setNumeroConvenio(Integer.parseInt(tfNumeroConvenio.getText()));
        }
        // Empty or non-numeric cost text throws NumberFormatException here; focus loss ignores
        // that text, but saving does not.
        activoFijo.setCostoInicial(Double.parseDouble(tfCostoInicial.getText()));
        // The computed fields hold Double.toString output, which parses back to the same double,
        // so 1234.5 written by calculo returns as 1234.5.
        activoFijo.setDepreciacionAcumuladaInicial(Double.parseDouble(tfDepreciacionAcumuladaInicial.getText()));
        activoFijo.setFactorActual(Double.parseDouble(tfFactorActual.getText()));
        activoFijo.setValor(Double.parseDouble(tfValor.getText()));
        activoFijo.setPorcentajeDepreciacion(Double.parseDouble(tfPorcentajeDepreciacion.getText()));
        activoFijo.setDepreciacionGestion(Double.parseDouble(tfDepreciacionGestion.getText()));
        activoFijo.setDepreciacionAcumulada(Double.parseDouble(tfDepreciacionAcumulada.getText()));
        activoFijo.setValorNeto(Double.parseDouble(tfValorNeto.getText()));
        activoFijo.setDias(Integer.parseInt(tfDias.getText()));
        activoFijo.setVidaUtil(Integer.parseInt(tfVidaUtil.getText()));
        // An auxiliar is stored only when neither combo is on its prompt; otherwise the asset
        // keeps its previous auxiliar. An empty auxiliar model gives index -1 and a null item, so
        // the auxiliar becomes null. The group and office themselves are not copied here; only the
        // auxiliar and responsable chosen under them are.
        if (cbAuxiliar.getSelectedIndex() != 0 && cbGrupo.getSelectedIndex() != 0) {
            activoFijo.setAuxiliar((Auxiliar) cbAuxiliar.getSelectedItem());
        }
        if (cbResponsable.getSelectedIndex() != 0 && cbOficina.getSelectedIndex() != 0) {
            activoFijo.setResponsable((Responsable) cbResponsable.getSelectedItem());
        }
        // Each collected asset is stamped with the current user.
        activoFijo.setUsuario(ViewMain.viewMain.getUsuario());

        return activoFijo;
    }

    /**
     * postcondition: carga la informacion al panel.
     */
    @Override
    public void setObject(Object obj) {
        // Replaces the held asset; every handler works on this object from now on.
        activoFijo = (ActivoFijo) obj;
        tfCodigo.setText(activoFijo.getIdActivoFijo());

        if (activoFijo.getCodigoADI() == null) {
            tfCodigoADI.setText("");
        } else {
            tfCodigoADI.setText(activoFijo.getCodigoADI());
        }
        // A null id marks a new asset, which gets the UFV from the application's current
        // configuration; a stored asset gets the index for its incorporation date.
        if (activoFijo.getIdActivoFijo() == null) {
            tfIndiceUFV.setText(ViewMain.viewMain.getConfiguracion().getUFV());
        } else {
            Configuracion configuracion = new Configuracion();
            configuracion.setFechaUFV(activoFijo.getIncorporacion());
            configuracion = (Configuracion) ViewMain.DAO.getObject(configuracion);

            tfIndiceUFV.setText(configuracion.getUFV());
        }

        Calendar calendarIncorporacion = Calendar.getInstance();
        // Calendar.setTime needs a non-null date, so the asset must carry an incorporation date
        // even when it is new.
        calendarIncorporacion.setTime(activoFijo.getIncorporacion());
        dccIncorporacion.setSelectedDate(calendarIncorporacion);
        taDescripcion.setText(activoFijo.getDescripcion());

        // The revalue flag only changes this notice here; it also keeps the group from overriding
        // the life.
        if (activoFijo.isRevaluo()) {
            lRevaluo.setText("ACTIVO REVALORIZADO");
        } else {
            lRevaluo.setText("");
        }

        lApiEstado.setText(activoFijo.getApiEstado());
        if (activoFijo.getIdActivoFijo() != null) {
            // Order matters: selecting the group fires the group branch of the controller, which
            // rebuilds comboBoxModelAuxiliar for that group, and only then is the auxiliar
            // selected in the new model; office and responsable follow the same pattern.
            comboBoxModelGrupo.setSelectedItem(activoFijo.getGrupo());
            comboBoxModelAuxiliar.setSelectedItem(activoFijo.getAuxiliar());
            comboBoxModelOficina.setSelectedItem(activoFijo.getOficina());
            comboBoxModelResponsable.setSelectedItem(activoFijo.getResponsable());
        } else {
            // A new asset starts on both prompts. setSelectedIndex(0) throws
            // IllegalArgumentException if initComboBoxGrupo or initComboBoxOficina has not filled
            // the combos yet.
            cbGrupo.setSelectedIndex(0);
            cbOficina.setSelectedIndex(0);
        }
        // Uses the asset's estado index, matching the index that getObject stores.
        cbEstado.setSelectedIndex(activoFijo.getEstadoIndex());
        // Null text values are shown as empty fields, so getObject later stores them as empty
        // strings rather than null.
        if (activoFijo.getObservaciones() == null) {
            taObservaciones.setText("");
        } else {
            taObservaciones.setText(activoFijo.getObservaciones());
        }
        if (activoFijo.getRube() == null) {
            tfRube.setText("");
        } else {
            tfRube.setText(activoFijo.getRube());
        }
        if (activoFijo.getFinanciador() == null) {
            tfFinanciador.setText("");
        } else {
            tfFinanciador.setText(activoFijo.getFinanciador());
        }

        // Agreement number 0 is shown as empty, the same value getObject turns an empty field back
        // into.
        if (activoFijo.getNumeroConvenio() == 0) {
            tfNumeroConvenio.setText("");
        } else {
            tfNumeroConvenio.setText(String.valueOf(activoFijo.getNumeroConvenio()));
        }
        
        // Shown in Double.toString form, such as 1500.0, which parses back unchanged.
        tfCostoInicial.setText(String.valueOf(activoFijo.getCostoInicial()));

        // Fills all computed fields from the loaded asset, so they hold parseable numbers before
        // any save.
        calculo();
        // Read after the recalculation: only a net value of exactly 1 shows the revalue-or-retire
        // warning; any other value clears it.
        if (activoFijo.getValorNeto() == 1) {
            lMensaje.setText("ESTE ACTIVO DE DEBE REVALORIZAR O DAR DE BAJA");
        } else {
            lMensaje.setText("");
        }
    }

    /**
     * postcondition: realiza calculos al activo.
     */
    public void calculo() {
        // Passes a null date, unlike the calculation date handler, which passes the picked date.
        activoFijo.calculo(null);
        // Nine figures written as String.valueOf, the form that getObject parses back.
        tfDepreciacionAcumuladaInicial.setText(String.valueOf(activoFijo.getDepreciacionAcumuladaInicial()));
        tfFactorActual.setText(String.valueOf(activoFijo.getFactorActual()));
        tfValor.setText(String.valueOf(activoFijo.getValor()));
        tfVidaUtil.setText(String.valueOf(activoFijo.getVidaUtil()));
        tfDias.setText(String.valueOf(activoFijo.getDias()));
        tfPorcentajeDepreciacion.setText(String.valueOf(activoFijo.getPorcentajeDepreciacion()));
        tfDepreciacionGestion.setText(String.valueOf(activoFijo.getDepreciacionGestion()));
        tfDepreciacionAcumulada.setText(String.valueOf(activoFijo.getDepreciacionAcumulada()));
        tfValorNeto.setText(String.valueOf(activoFijo.getValorNeto()));
        // Always resets the UFV shown to the application's configured value, replacing any value
        // looked up for a picked date.
        tfUFVActual.setText(ViewMain.viewMain.getConfiguracion().getUFV());
    }

    /**
     * postcondition: guarda el activo.
     */
    public void save() {
        // Collects the fields first; a NumberFormatException from any numeric field leaves before
        // the DAO is called.
        activoFijo = (ActivoFijo) getObject();
        // Only add reports a result. After an update it stays 0, so the form is not reloaded and
        // the label is left as it is.
        int result = 0;
        if (bGuardar.getText().equals("Guardar")) {
            result = ViewMain.DAO.add(activoFijo);
        } else {
            ViewMain.DAO.update(activoFijo);
        }
        // When add returns 1, the asset is reloaded into the form, which recalculates it and sets
        // the warning, and the label turns to Actualizar so the next save updates. Any other
        // result keeps Guardar, and the next click tries add again.
        if (result == 1) {
            setObject(activoFijo);
            bGuardar.setText("Actualizar");
        }
        // Reloaded after every save attempt that reaches the DAO, whatever add returned.
        ActivoFijoView.activoFijoView.getActivoFijoTable().reload();
    }
}
