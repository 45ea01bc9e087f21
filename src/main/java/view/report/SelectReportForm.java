/*
 * Builds a report-selection panel where the user narrows assets by Unidad, Grupo, Auxiliar,
 * Oficina, Responsable and an incorporation date range, then picks one of fourteen reports to show
 * in a JasperReports viewer or write to Excel through ReportExcel. The inner controller is the
 * only listener; its combo handlers reload each dependent combo from ViewMain.DAO as its parent
 * changes. Generar turns the choices into the shared fields condicion, consolidado, unidad, start
 * and end and opens the second pane. Aceptar reads those fields, so Generar must run first. Before
 * most reports, updateActivoFijo recomputes and writes back every asset in scope.
 */
package view.report;

import com.l2fprod.common.swing.JTaskPane;
import com.l2fprod.common.swing.JTaskPaneGroup;

import datechooser.beans.DateChooserCombo;
import datechooser.events.SelectionChangedEvent;
import datechooser.events.SelectionChangedListener;
import datechooser.model.exeptions.IncompatibleDataExeption;
import datechooser.model.multiple.Period;
import datechooser.model.multiple.PeriodSet;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

import model.domain.ActivoFijo;
import model.domain.Auxiliar;
import model.domain.Configuracion;
import model.domain.Entidad;
import model.domain.Grupo;
import model.domain.Oficina;
import model.domain.Responsable;
import model.domain.Unidad;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JasperViewer;

import org.jc.JCCalendar;
import org.jc.swing.CoolButton;
import org.jdesktop.swingx.JXHeader;

import utils.IconUI;
import utils.ResourceSet;

import view.ViewMain;
import view.common.CommonDialog;

public final class SelectReportForm
extends JPanel
{

    /**
     * One controller instance is registered on every checkbox, combo, button and the end-date
     * chooser. It must exist before initComponents runs, because the listeners are attached there.
     */
    private CtrlSelectReportForm ctrlSelectReportForm;
    /**
     * Each time a Unidad that has offices is chosen, a new model is built and set. For a Unidad
     * without offices, the current model is emptied instead.
     */
    private DefaultComboBoxModel comboBoxModelOficina = new DefaultComboBoxModel();
    /**
     * Built by initComboBoxUnidad, so it is null until initReportForm has run.
     */
    private DefaultComboBoxModel comboBoxModelUnidad;
    private DefaultComboBoxModel comboBoxModelGrupo;
    /**
     * Emptied whenever a new Unidad is chosen, because the auxiliares loaded into it depend on
     * both the Grupo and the Unidad.
     */
    private DefaultComboBoxModel comboBoxModelAuxiliar = new DefaultComboBoxModel();
    private DefaultComboBoxModel comboBoxModelResponsable = new DefaultComboBoxModel();
    private CommonDialog commonDialog;
    public static SelectReportForm selectReportForm;
    /**
     * Set by Generar from the Consolidado checkbox. It switches updateActivoFijo, report and the
     * Excel titles between whole-entity and single-Unidad mode.
     */
    private boolean consolidado;
    /**
     * Last Unidad read by Generar, reset to null there first; the Grupo combo handler also
     * overwrites it. report and the Excel branch refuse to run without it unless consolidado is
     * set.
     */
    private Unidad unidad;
    private Grupo grupo;
    private Auxiliar auxiliar;
    private Oficina oficina;
    private Responsable responsable;
    /**
     * Taken from the start chooser on every Generar; it feeds the date clause and the UFV report's
     * p_start.
     */
    private Date start;
    private Date end;
    /**
     * SQL fragment made only of " AND ..." clauses, so it can follow any boolean expression. Empty
     * means no filter. Generar and Cancelar reset it.
     */
    private String condicion = "";
    /**
     * Scratch holder for the item just read from a combo, reused by every handler before its
     * instanceof check.
     */
    private Object object;
    /**
     * True for every report except the UFV index list. When false, report skips the Unidad check,
     * the asset recalculation and the entity, unit, condition and UFV parameters.
     */
    private boolean calcular = true;

    /**
     * The controller must be created before initComponents registers it as a listener.
     * initReportForm comes last because it sets models on combos that initComponents creates.
     */
    public SelectReportForm()
    {
        this.ctrlSelectReportForm = new CtrlSelectReportForm();
        this.initComponents();
        this.initReportForm();
    }

    /**
     * Rebuilds the Unidad combo with a placeholder string at index 0 followed by the given units.
     * Because the string is added first, DefaultComboBoxModel selects it, and getSelectedItem
     * returns a non-Unidad until the user picks one; that is why every reader uses instanceof.
     */
    public void initComboBoxUnidad(List list){
        this.comboBoxModelUnidad = new DefaultComboBoxModel();
        this.comboBoxModelUnidad.removeAllElements();
        this.comboBoxModelUnidad.addElement("Seleccione Unidad");
        for(Object o:list){
            // The cast throws ClassCastException if the DAO list holds anything other than Unidad.
            this.comboBoxModelUnidad.addElement((Unidad)o);
        }
        // Setting a new model replaces the whole list and selection. Any listener already attached
        // stays on the combo.
        this.cbUnidad.setModel(this.comboBoxModelUnidad);
    }

    /**
     * Same placeholder-plus-items pattern as the Unidad combo, loaded with every Grupo and no
     * filter.
     */
    public void initComboBoxGrupo(List list){
        this.comboBoxModelGrupo = new DefaultComboBoxModel();
        this.comboBoxModelGrupo.removeAllElements();
        this.comboBoxModelGrupo.addElement("Seleccione Grupo");
        for(Object o:list){
            this.comboBoxModelGrupo.addElement((Grupo)o);
        }
        this.cbGrupo.setModel(this.comboBoxModelGrupo);
    }

    /**
     * Reads the UFV, entity and DAO from the ViewMain.viewMain singleton, so that singleton must
     * be fully set up before this panel is constructed.
     */
    public void initReportForm(){

        // Fills the UFV field from the current configuration. Later, choosing an end date replaces
        // it with the UFV for that date.
        this.tfUFV.setText(ViewMain.viewMain.getConfiguracion().getUFV());
        this.tfEntidad.setText(ViewMain.viewMain.getEntidad().getNombre());
        Unidad u = new Unidad();
        u.setEntidad(ViewMain.viewMain.getEntidad());
        // Passes a Unidad carrying only the current Entidad to getObjects, so the Unidad combo
        // lists units of that entity.
        initComboBoxUnidad(ViewMain.DAO.getObjects(u));
        this.initComboBoxGrupo(ViewMain.DAO.getObjects(new Grupo()));

    }

    public CommonDialog getCommonDialog() {
        return this.commonDialog;
    }

    
    /**
     * Builds two collapsible task-pane groups: the selection pane (filters, dates, Generar) and
     * the generation pane (report list, destination, Aceptar/Cancelar). It registers
     * ctrlSelectReportForm on the interactive parts.
     */
    @SuppressWarnings("unchecked")
    private void initComponents()
    {

        bgDestino = new ButtonGroup();
        headerEntidad = new JXHeader();
        jTaskPane1 = new JTaskPane();
        tpgSelectReport = new JTaskPaneGroup();
        jPanel4 = new JPanel();
        jPanel3 = new JPanel();
        cbUnidad = new JComboBox();
        jLabel4 = new JLabel();
        jLabel1 = new JLabel();
        cbGrupo = new JComboBox();
        jLabel5 = new JLabel();
        cbAuxiliar = new JComboBox();
        jLabel8 = new JLabel();
        cbOficina = new JComboBox();
        cbResponsable = new JComboBox();
        jLabel7 = new JLabel();
        jLabel6 = new JLabel();
        cbAllGrupo = new JCheckBox();
        cbAllAuxiliar = new JCheckBox();
        cbAllOficina = new JCheckBox();
        cbAllResponsable = new JCheckBox();
        tfEntidad = new JTextField();
        cbAllUnidad = new JCheckBox();
        jPanel1 = new JPanel();
        dccStart = new DateChooserCombo();
        dccEnd = new DateChooserCombo();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        cbAllDate = new JCheckBox();
        panelButton = new JPanel();
        bGenerar = new CoolButton(BoxLayout.X_AXIS);
        jPanel2 = new JPanel();
        jLabel9 = new JLabel();
        tfUFV = new JTextField();
        tpgGenerar = new JTaskPaneGroup();
        jPanel5 = new JPanel();
        panelDestino = new JPanel();
        rbPantalla = new JRadioButton();
        rbExcel = new JRadioButton();
        jPanel8 = new JPanel();
        bAceptar = new CoolButton(BoxLayout.X_AXIS);
        bCancelar = new CoolButton(BoxLayout.X_AXIS);
        jPanel6 = new JPanel();
        jScrollPane1 = new JScrollPane();
        listReport = new JList();

        headerEntidad.setDescription("");
        headerEntidad.setIcon(new ImageIcon(getClass().getResource("/resources/images/entidad.png"))); // NOI18N
        headerEntidad.setIconPosition(org.jdesktop.swingx.JXHeader.IconPosition.LEFT);
        headerEntidad.setTitle("Reportes");
        headerEntidad.setTitleFont(new Font("Georgia", Font.BOLD, 24));

        tpgSelectReport.setTitle("Selecionar");

        jPanel4.setLayout(new BorderLayout());

        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        GridBagLayout jPanel3Layout = new GridBagLayout();
        jPanel3Layout.columnWidths = new int[]{0, 5, 0, 5, 0};
        jPanel3Layout.rowHeights = new int[]{0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0};
        jPanel3.setLayout(jPanel3Layout);

        // Item events from this combo load the Oficina combo for the chosen Unidad and empty the
        // Auxiliar combo.
        cbUnidad.addItemListener(ctrlSelectReportForm);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.ipadx = 322;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(cbUnidad, gridBagConstraints);

        jLabel4.setText("Unidad:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(jLabel4, gridBagConstraints);

        jLabel1.setText("Entidad:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(jLabel1, gridBagConstraints);

        // Item events from this combo load the Auxiliar combo for the chosen Grupo and Unidad.
        cbGrupo.addItemListener(ctrlSelectReportForm);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.ipadx = 322;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(cbGrupo, gridBagConstraints);

        jLabel5.setText("Grupo:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(jLabel5, gridBagConstraints);

        cbAuxiliar.addItemListener(ctrlSelectReportForm);
        // The Auxiliar combo stays disabled until a Grupo with auxiliares for the chosen Unidad is
        // picked.
        cbAuxiliar.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.ipadx = 322;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(cbAuxiliar, gridBagConstraints);

        jLabel8.setText("Auxiliar:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(jLabel8, gridBagConstraints);

        // Item events from this combo load the Responsable combo for the chosen office.
        cbOficina.addItemListener(ctrlSelectReportForm);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.ipadx = 322;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(cbOficina, gridBagConstraints);

        // The Responsable combo stays disabled until an office with responsables is picked.
        cbResponsable.setEnabled(false);
        cbResponsable.addItemListener(ctrlSelectReportForm);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.ipadx = 322;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(cbResponsable, gridBagConstraints);

        jLabel7.setText("Oficina:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(jLabel7, gridBagConstraints);

        jLabel6.setText("Responsable:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(jLabel6, gridBagConstraints);

        cbAllGrupo.setText("Todo");
        cbAllGrupo.addActionListener(ctrlSelectReportForm);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(cbAllGrupo, gridBagConstraints);

        cbAllAuxiliar.setText("Todo");
        cbAllAuxiliar.addActionListener(ctrlSelectReportForm);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(cbAllAuxiliar, gridBagConstraints);

        cbAllOficina.setText("Todo");
        cbAllOficina.addActionListener(ctrlSelectReportForm);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(cbAllOficina, gridBagConstraints);

        cbAllResponsable.setText("Todo");
        cbAllResponsable.addActionListener(ctrlSelectReportForm);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(cbAllResponsable, gridBagConstraints);

        tfEntidad.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 344;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(tfEntidad, gridBagConstraints);

        // This box sets consolidado when Generar reads it. Checking it disables the unit, office
        // and responsable filters, but the Grupo filter stays available.
        cbAllUnidad.setText("Consolidado");
        cbAllUnidad.addActionListener(ctrlSelectReportForm);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(cbAllUnidad, gridBagConstraints);

        jPanel4.add(jPanel3, BorderLayout.NORTH);

        jPanel1.setBorder(BorderFactory.createTitledBorder("Generar Reporte"));
        jPanel1.setLayout(new GridBagLayout());

        try {
            // The start date chooser opens on 1990-01-01. If the library rejects the period, the
            // error is printed and the chooser keeps its own default.
            this.dccStart.setDefaultPeriods(new PeriodSet(new Period[]{new Period(new GregorianCalendar(1990, Calendar.JANUARY, 1), new GregorianCalendar(1990, Calendar.JANUARY, 1))}));
        } catch (IncompatibleDataExeption ex) {
            ex.printStackTrace();
        }

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 297;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 0, 5, 0);
        jPanel1.add(this.dccStart, gridBagConstraints);

        // Only the end chooser notifies the controller; each change looks up and shows the UFV for
        // the new end date.
        this.dccEnd.setFormat(DateFormat.FULL);
        this.dccEnd.addSelectionChangedListener(ctrlSelectReportForm);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 297;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 0, 10, 0);
        jPanel1.add(this.dccEnd, gridBagConstraints);

        jLabel2.setText("De:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 10);
        jPanel1.add(jLabel2, gridBagConstraints);

        jLabel3.setText("hasta:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 10);
        jPanel1.add(jLabel3, gridBagConstraints);

        cbAllDate.setText("Todo");
        // Checking this box disables both date choosers. Generar then adds no date clause, yet it
        // still reads both dates.
        cbAllDate.addActionListener(ctrlSelectReportForm);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        jPanel1.add(cbAllDate, gridBagConstraints);

        jPanel4.add(jPanel1, BorderLayout.CENTER);

        panelButton.setBorder(BorderFactory.createEtchedBorder());

        bGenerar.setText("Generar");
        // Generar gathers every filter into the shared fields, then swaps the expanded task pane.
        bGenerar.addActionListener(ctrlSelectReportForm);
        bGenerar.setIcon(IconUI.getResizableIcon("report",32,32));

        jLabel9.setText("UFV:");
        // Display only; its text comes from configuration lookups, never from the user.
        tfUFV.setEditable(false);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addContainerGap().addComponent(jLabel9).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(tfUFV, GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE).addContainerGap()));
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup().addContainerGap(23, Short.MAX_VALUE).addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel9).addComponent(tfUFV, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(21, 21, 21)));

        GroupLayout panelButtonLayout = new GroupLayout(panelButton);
        panelButton.setLayout(panelButtonLayout);
        panelButtonLayout.setHorizontalGroup(panelButtonLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelButtonLayout.createSequentialGroup().addContainerGap().addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 807, Short.MAX_VALUE).addComponent(bGenerar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()));
        panelButtonLayout.setVerticalGroup(panelButtonLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelButtonLayout.createSequentialGroup().addGroup(panelButtonLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelButtonLayout.createSequentialGroup().addGap(5, 5, 5).addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGroup(panelButtonLayout.createSequentialGroup().addGap(27, 27, 27).addComponent(bGenerar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addContainerGap()));

        jPanel4.add(panelButton, BorderLayout.SOUTH);

        tpgSelectReport.getContentPane().add(jPanel4);

        jTaskPane1.add(tpgSelectReport);

        // Starts collapsed. Generar expands it and Cancelar collapses it again.
        tpgGenerar.setExpanded(false);
        tpgGenerar.setTitle("Generar Reporte");

        panelDestino.setBorder(BorderFactory.createTitledBorder("Destino"));

        // Both radios share one group, so exactly one destination is set; Pantalla is the default.
        // Anything other than Pantalla takes the Excel path in Aceptar.
        bgDestino.add(rbPantalla);
        rbPantalla.setSelected(true);
        rbPantalla.setText("Pantalla");
        panelDestino.add(rbPantalla);

        bgDestino.add(rbExcel);
        rbExcel.setText("Excel");
        panelDestino.add(rbExcel);

        jPanel8.setBorder(BorderFactory.createEtchedBorder());
        jPanel8.setLayout(new FlowLayout(FlowLayout.RIGHT));

        bAceptar.setText("Aceptar");
        bAceptar.addActionListener(ctrlSelectReportForm);
        bAceptar.setIcon(IconUI.getResizableIcon("report",32,32));
        jPanel8.add(bAceptar);

        bCancelar.setText("Cancelar");
        bCancelar.addActionListener(ctrlSelectReportForm);
        bCancelar.setIcon(IconUI.getResizableIcon("cancelar",32,32));
        jPanel8.add(bCancelar);

        jPanel6.setBorder(BorderFactory.createEtchedBorder());

        jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        listReport.setModel(new AbstractListModel() {
            // The position of each title is the index that Aceptar's if-chains test, and the title
            // is reused as the viewer title and Excel name. Reordering or inserting entries means
            // updating both branches in actionPerformed.
            String[] strings = {"Inventario ordenado por C\u00f3digo de Activo", "Inventario ordenado por Grupo Contable", "Inventario ordenado por Grupo y Auxiliar Contable", "Inventario ordenado por Oficina","Inventario ordenado por Oficina y Responsable", "Inventario ordenado por Grupo Contable y Organismo", "Detalle de Responsables por Oficina", "Reporte de Transferencia de Activos", "Reporte de Historico de Activos Revaluados", "Reporte Historico de Activos dados de Baja", "Reporte de Indices UFV", "Asignación Individual de Bienes", "Acta de Devolución de Bienes", "Resumen de Activos Fijos por Grupo"};

            public int getSize() {
                return strings.length;
            }

            public Object getElementAt(int i) {
                return strings[i];
            }
        });
        // Single selection makes getSelectedIndex name exactly one report, or -1 when none is
        // chosen.
        listReport.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(listReport);

        jPanel6.add(jScrollPane1);

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, 1038, Short.MAX_VALUE).addComponent(panelDestino, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jPanel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        jPanel5Layout.setVerticalGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel5Layout.createSequentialGroup().addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(panelDestino, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jPanel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()));

        tpgGenerar.getContentPane().add(jPanel5);

        jTaskPane1.add(tpgGenerar);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jTaskPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(headerEntidad, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addComponent(headerEntidad, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jTaskPane1, GroupLayout.DEFAULT_SIZE, 827, Short.MAX_VALUE)));
    }

 // Variables declaration - do not modify//GEN-BEGIN:variables
    private CoolButton bAceptar;
    private CoolButton bCancelar;
    private CoolButton bGenerar;
    private ButtonGroup bgDestino;
    private JCheckBox cbAllAuxiliar;
    private JCheckBox cbAllDate;
    private JCheckBox cbAllGrupo;
    private JCheckBox cbAllOficina;
    private JCheckBox cbAllResponsable;
    private JCheckBox cbAllUnidad;
    private JComboBox cbAuxiliar;
    private JComboBox cbGrupo;
    private JComboBox cbOficina;
    private JComboBox cbResponsable;
    private JComboBox cbUnidad;
    private DateChooserCombo dccEnd;
    private DateChooserCombo dccStart;
    private JXHeader headerEntidad;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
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
    private JPanel jPanel8;
    private JScrollPane jScrollPane1;
    private JTaskPane jTaskPane1;
    private JList listReport;
    private JPanel panelButton;
    private JPanel panelDestino;
    private JRadioButton rbExcel;
    private JRadioButton rbPantalla;
    private JTextField tfEntidad;
    private JTextField tfUFV;
    private JTaskPaneGroup tpgGenerar;
    private JTaskPaneGroup tpgSelectReport;
    // End of variables declaration//GEN-END:variables

    protected void reportView(String direccion, HashMap parametros, String title) {

        // Opens the compiled .jasper resource by classpath path through ResourceSet.
        // Try-with-resources closes the stream whether filling succeeds or fails.
        try (InputStream fileName = ResourceSet.openStream(direccion)) {
            // Fills the report from the shared database connection of ViewMain.viewMain, so the
            // report's own SQL runs against live data using the parameters built by report.
            JasperPrint jasperPrint = JasperFillManager.fillReport(fileName, parametros, ViewMain.viewMain.getConexion().getConn());
            // The false flag stops the application from exiting when the viewer window is closed.
            JasperViewer jviewer = new JasperViewer(jasperPrint, false);
            jviewer.setTitle(title);
            jviewer.setVisible(true);


        } catch (JRException | IOException ex) {
            // A report error is printed to standard error and shown to the user; no viewer opens.
            System.err.println("Error iReport: " + ex.getMessage());
            JOptionPane.showMessageDialog(ViewMain.viewMain, "Error iReport: " + ex.getMessage(), "Mensaje", JOptionPane.ERROR_MESSAGE);
        } finally {
            // Clears only the local reference to the map and asks the JVM to collect; the caller's
            // map is unaffected.
            parametros = null;
            System.gc();
        }
    }

    /**
     * Recomputes every in-scope asset up to the end date and saves it, so reports read current
     * values. The scope is the whole entity when consolidado is set, optionally limited to the
     * chosen Grupo, or else every office of the chosen Unidad. This writes to the database on each
     * call.
     */
    public void updateActivoFijo(){
        List list = null;
        ActivoFijo af = null;
        if(consolidado){
            af = new ActivoFijo();
            if(!cbAllGrupo.isSelected()){
                af.setGrupo(grupo);
            }
            list = ViewMain.DAO.select(af);
        }else{
            // In single-Unidad mode, the probe is an asset whose office belongs to the Unidad;
            // Grupo, Oficina and Responsable choices do not narrow this update.
            Oficina o = new Oficina();
            o.setUnidad(unidad);
            af = new ActivoFijo();
            af.setOficina(o);
            list = ViewMain.DAO.getObjects(af);
        }
        if(list != null){

            for(int i = 0; i < list.size(); i++){

                af = (ActivoFijo) list.get(i);
                // Looks up the configuration row for the asset's incorporation date. Its UFV
                // becomes the asset's starting index for calculo.
                Configuracion conf = new Configuracion();
                conf.setFechaUFV(af.getIncorporacion());
                conf = (Configuracion)ViewMain.DAO.getObject(conf);
                af.setIndiceUFV(conf.getUFV());
                af.setUsuario(ViewMain.viewMain.getUsuario());
                // Runs the asset's own calculation up to end, the date chosen at Generar or the
                // year-close date set by the summary report.
                af.calculo(end);
                // Each asset is written back separately, so an exception partway leaves earlier
                // assets already updated.
                ViewMain.DAO.update(af);
            }
        }
    }
     /**
     * Fills in the report parameters and shows the report on screen.
     */
    private void report(HashMap parameters, String nameReport, String title){

        // The recalculation runs before any parameter is set, so the report reads the values just
        // written by updateActivoFijo.
        if(calcular){
            // Without Consolidado these reports are of one Unidad, so one must have been chosen.
            if(!this.consolidado && unidad == null){
                JOptionPane.showMessageDialog(ViewMain.viewMain, "Tiene que seleccionar una Unidad", "Mensaje",JOptionPane.ERROR_MESSAGE);
                return;
            }
            this.updateActivoFijo();
            Entidad entidad = ViewMain.viewMain.getEntidad();
            // The entity parameter joins id and name with two spaces, for example id 1 and name
            // "X" give "1  X".
            parameters.put("p_entidad", entidad.getIdEntidad()+"  "+entidad.getNombre());
            if(this.consolidado){
                parameters.put("p_unidad", "CONSOLIDADO");
            }else
                parameters.put("p_unidad", unidad.getIdUnidad()+"  "+unidad.getDescripcion());
            // Prefixing "true" makes the fragment a complete boolean expression: an empty
            // condicion gives "true", and " AND oficinas.idUnidad = 3" gives "true AND
            // oficinas.idUnidad = 3".
            parameters.put("p_condicion", "true"+condicion);
            parameters.put("p_ufv", ViewMain.viewMain.getConfiguracion().getUFV());
        }
        // User, end date and generation time are always added, including for the UFV report, which
        // skips the block above.
        parameters.put("p_usuario", ViewMain.viewMain.getUsuario().getLogin());
        parameters.put("p_end", end);
        parameters.put("p_fecha", Calendar.getInstance().getTime());
        this.reportView(nameReport, parameters, title);
    }
    
    /**
     * Re-reads the current combo and checkbox choices into the shared fields and appends their
     * clauses to condicion. Unlike Generar, it does not empty condicion first and adds no date
     * clause.
     */
    public void comparar() {
        if (!cbAllUnidad.isSelected()) {
            consolidado = false;
            object = cbUnidad.getSelectedItem();
            if (object instanceof Unidad) {
                unidad = (Unidad) object;
                // Each deeper clause is added only when its parent was chosen. Grupo and Auxiliar
                // nest under Unidad, and Oficina and Responsable nest under Unidad independently.
                condicion = " AND oficinas.idUnidad = "+unidad.getIdUnidad();
                if (!cbAllGrupo.isSelected()) {
                    object = cbGrupo.getSelectedItem();
                    if (object instanceof Grupo) {
                        grupo = (Grupo) object;
                        condicion = condicion + " AND grupos.idGrupo = "+grupo.getIdGrupo();
                        if (!cbAllAuxiliar.isSelected()) {
                            object = cbAuxiliar.getSelectedItem();
                            if (object instanceof Auxiliar) {
                                auxiliar = (Auxiliar) object;
                                condicion = condicion + " AND auxiliares.idAuxiliar = "+auxiliar.getIdAuxiliar();
                            }
                        }
                    }
                }
                if (!cbAllOficina.isSelected()) {
                    object = cbOficina.getSelectedItem();
                    if (object instanceof Oficina) {
                        oficina = (Oficina) object;
                        condicion = condicion + " AND oficinas.idOficina = "+oficina.getIdOficina();
                        if (!cbAllResponsable.isSelected()) {
                            object = cbResponsable.getSelectedItem();
                            if (object instanceof Responsable) {
                                responsable = (Responsable) object;
                                condicion = condicion + " AND responsables.idResponsable = "+responsable.getIdResponsable();
                            }
                        }
                    }
                }
            }
        } else {
            // In consolidated mode, only a Grupo clause can be added; unit, office and responsable
            // filters are ignored.
            consolidado = true;
            if (!cbAllGrupo.isSelected()) {
                object = cbGrupo.getSelectedItem();
                if (object instanceof Grupo) {
                    grupo = (Grupo) object;
                    condicion = condicion + " AND grupos.idGrupo = "+grupo.getIdGrupo();
                }
            }
        }
    }

     /**
     * Class whose function is to define the action to be taken in response
     * to a controller event on the visual components of the SelectReportForm class.
     */ 
    private class CtrlSelectReportForm implements ActionListener,ItemListener, SelectionChangedListener {

        /**
         * Dispatches on the event source: checkboxes enable or clear dependent controls, Generar
         * builds the filter, Aceptar produces the chosen report, and Cancelar returns to the
         * selection pane.
         */
        public void actionPerformed(ActionEvent e) {
            Object aux = e.getSource();
            if(aux.equals(cbAllUnidad)){
                if(cbAllUnidad.isSelected()){
                    cbUnidad.setEnabled(false);
                    cbOficina.setEnabled(false);
                    cbResponsable.setEnabled(false);
                    cbAllAuxiliar.setEnabled(false);
                    cbAllAuxiliar.setSelected(false);
                    cbAllOficina.setEnabled(false);
                    cbAllOficina.setSelected(false);
                    cbAllResponsable.setEnabled(false);
                    // Index -1 clears each selection. The item events this fires find no Unidad,
                    // Oficina or Grupo and load nothing.
                    cbUnidad.setSelectedIndex(-1);
                    cbGrupo.setSelectedIndex(-1);
                    cbAuxiliar.setSelectedIndex(-1);
                    cbOficina.setSelectedIndex(-1);
                    cbResponsable.setSelectedIndex(-1);
                }
                else{
                    // Unchecking re-enables unit and group controls; the Oficina and Responsable
                    // combos are enabled again only once a Unidad or office with entries is
                    // chosen.
                    cbUnidad.setEnabled(true);
                    cbGrupo.setEnabled(true);
                    cbAllGrupo.setEnabled(true);
                    cbAuxiliar.setEnabled(true);
                    cbAllAuxiliar.setEnabled(true);
                    cbAllOficina.setEnabled(true);
                    cbAllResponsable.setEnabled(true);
                }
            }

            else if(aux.equals(cbAllGrupo)){
                if(cbAllGrupo.isSelected()){
                    cbGrupo.setEnabled(false);
                    cbAuxiliar.setEnabled(false);
                    cbAllAuxiliar.setEnabled(false);
                    cbAllAuxiliar.setSelected(false);
                    cbGrupo.setSelectedIndex(-1);
                    cbAuxiliar.setSelectedIndex(-1);
                }
                else{
                    cbGrupo.setEnabled(true);
                    cbAuxiliar.setEnabled(true);
                    cbAllAuxiliar.setEnabled(true);
                }
            }

            else if(aux.equals(cbAllAuxiliar)){
                if(!cbAllGrupo.isSelected()){
                    if(cbAllAuxiliar.isSelected()){
                        cbAuxiliar.setEnabled(false);
                        cbAuxiliar.setSelectedIndex(-1);
                    }
                    else{
                        cbAuxiliar.setEnabled(true);
                    }
                }
            }

            else if(aux.equals(cbAllOficina)){
                if(cbAllOficina.isSelected()){
                    cbOficina.setEnabled(false);
                    cbResponsable.setEnabled(false);
                    cbAllResponsable.setEnabled(false);
                    cbAllResponsable.setSelected(false);
                    cbOficina.setSelectedIndex(-1);
                    cbResponsable.setSelectedIndex(-1);
                }
                else{
                    cbOficina.setEnabled(true);
                    cbResponsable.setEnabled(true);
                    cbAllResponsable.setEnabled(true);
                }
            }

            else if(aux.equals(cbAllResponsable)){
                // Acts only while an office can be chosen; otherwise the Oficina checkbox already
                // controls the Responsable combo.
                if(!cbAllOficina.isSelected()){
                    if(cbAllResponsable.isSelected()){
                        cbResponsable.setEnabled(false);
                        cbResponsable.setSelectedIndex(-1);
                    }
                    else{
                        cbResponsable.setEnabled(true);
                    }
                }
            }

            else if(aux.equals(cbAllDate)){
                if(cbAllDate.isSelected()){
                    // Disabling the choosers stops edits, but Generar still reads their current
                    // dates for end and start.
                    dccStart.setEnabled(false);
                    dccEnd.setEnabled(false);
                }
                else{
                    dccStart.setEnabled(true);
                    dccEnd.setEnabled(true);
                }
            } else if(aux.equals(bGenerar)){
                // Each Generar builds the filter afresh, also when the selection was reopened
                // without Cancelar.
                condicion = "";
                // Example: Unidad 3, Grupo 2 and Auxiliar left at its placeholder give " AND
                // oficinas.idUnidad = 3 AND grupos.idGrupo = 2". The placeholder fails instanceof,
                // so no clause is added for it.
                if(!cbAllUnidad.isSelected()){
                    consolidado = false;
                    // No Unidad chosen leaves none, not the one of an earlier Generar.
                    unidad = null;
                    object = cbUnidad.getSelectedItem();
                    if(object instanceof Unidad){
                        unidad = (Unidad) object;
                        condicion = condicion + " AND oficinas.idUnidad = "+unidad.getIdUnidad();
                        if(!cbAllGrupo.isSelected()){
                            object = cbGrupo.getSelectedItem();
                            if(object instanceof Grupo){
                                grupo = (Grupo) object;
                                condicion = condicion + " AND grupos.idGrupo = "+grupo.getIdGrupo();
                                if(!cbAllAuxiliar.isSelected()){
                                    object = cbAuxiliar.getSelectedItem();
                                    if(object instanceof Auxiliar){
                                        auxiliar = (Auxiliar) object;
                                        condicion = condicion + " AND auxiliares.idAuxiliar = "+auxiliar.getIdAuxiliar();
                                    }
                                }
                            }
                        }
                        // The office clause is checked apart from the Grupo chain, so both can be
                        // present at once.
                        if(!cbAllOficina.isSelected()){
                            object = cbOficina.getSelectedItem();
                            if(object instanceof Oficina){
                                oficina = (Oficina) object;
                                    condicion = condicion + " AND oficinas.idOficina = "+oficina.getIdOficina();
                                if(!cbAllResponsable.isSelected()){
                                    object = cbResponsable.getSelectedItem();
                                    if(object instanceof Responsable){
                                        responsable = (Responsable) object;
                                        condicion = condicion + " AND responsables.idResponsable = "+responsable.getIdResponsable();
                                    }
                                }
                            }
                        }
                    }
                }
                else{
                    // Consolidated mode adds only the optional Grupo clause.
                    consolidado = true;
                    if(!cbAllGrupo.isSelected()){
                        object = cbGrupo.getSelectedItem();
                        if(object instanceof Grupo){
                            grupo = (Grupo) object;
                            condicion = condicion + " AND grupos.idGrupo = "+grupo.getIdGrupo();
                        }
                    }
                }
                start = dccStart.getCurrent().getTime();
                end = dccEnd.getCurrent().getTime();
                if(!cbAllDate.isSelected()){
                    JCCalendar calendar = new JCCalendar(start);
                    // The date is built as year-month-day joined by hyphens from the JCCalendar
                    // getters, with no zero padding added here, and compared as a quoted literal.
                    String dateStart = calendar.getYear()+"-"+calendar.getMonthInt()+"-"+calendar.getDayOfMonth();
                    calendar = new JCCalendar(end);
                    String dateEnd = calendar.getYear()+"-"+calendar.getMonthInt()+"-"+calendar.getDayOfMonth();
                    // Both bounds are inclusive on activosFijos.incorporacion.
                    condicion = condicion +" AND (activosFijos.incorporacion >= '"+dateStart+"' AND activosFijos.incorporacion <= '"+dateEnd+"')";
                }
                // Collapsing the selection pane and expanding the generation pane shows the report
                // list only after the filter has been built.
                tpgSelectReport.setExpanded(false);
                tpgGenerar.setExpanded(true);
            } else if(aux.equals(bAceptar)){
                // -1 means no report is selected; the else branch below reports this.
                if(listReport.getSelectedIndex() != -1){
                    if(rbPantalla.isSelected()){
                        String nameReport = "";
                        // A fresh parameter map per click keeps values from an earlier report from
                        // leaking into the next.
                        HashMap parameters = new HashMap();
                        if(listReport.getSelectedIndex() == 0){
                            calcular = true;
                            nameReport ="/view/report/ordenadoCodigo.jasper";
                            
                        }
                        else if(listReport.getSelectedIndex() == 1){
                            calcular = true;
                            nameReport ="/view/report/ordenadoGrupo.jasper";
                        }
                        else if(listReport.getSelectedIndex() == 2){
                            calcular = true;
                            nameReport ="/view/report/ordenadoGrupoAuxiliar.jasper";
                        }
                        else if(listReport.getSelectedIndex() == 3){
                            calcular = true;
                            nameReport ="/view/report/ordenadoOficina.jasper";
                        }
                        else if(listReport.getSelectedIndex() == 4){
                            calcular = true;
                            nameReport ="/view/report/ordenadoOficinaResponsable.jasper";
                        }
                        else if(listReport.getSelectedIndex() == 5){
                            calcular = true;
                            nameReport ="/view/report/ordenadoGrupoOrganismo.jasper";
                        }
                        else if(listReport.getSelectedIndex() == 6){
                            calcular = true;  
                            nameReport ="/view/report/detalleResponsableOficina.jasper";
                        }
                        else if(listReport.getSelectedIndex() == 7){
                            calcular = true;
                            nameReport ="/view/report/historicoActivosTransfer.jasper";
                        }
                        else if(listReport.getSelectedIndex() == 8){
                            calcular = true;
                            nameReport ="/view/report/historicoActivosRevaluados.jasper";
                        }
                        else if(listReport.getSelectedIndex() == 9){
                            calcular = true;
                            nameReport ="/view/report/historicoActivosBajas.jasper";
                        }
                        else if(listReport.getSelectedIndex() == 10){
                            // Only the UFV list receives p_start; with calcular false it needs no
                            // Unidad and updates no assets.
                            parameters.put("p_start", start);
                            calcular = false;
                            nameReport ="/view/report/UFV.jasper";
                        }
                        else if(listReport.getSelectedIndex() == 11){
                            calcular = true;
                            nameReport ="/view/report/asignacionIndividual.jasper";
                        }
                        else if(listReport.getSelectedIndex() == 12){
                            calcular = true;
                            nameReport ="/view/report/actaDevolucion.jasper";
                        }
                        else if(listReport.getSelectedIndex() == 13){
                            calcular = true;
                            nameReport ="/view/report/resumenActivosGrupo.jasper";
                        }

                        // The list title becomes the viewer window title. Exceptions other than
                        // report errors are not caught on this path.
                        report(parameters, nameReport, listReport.getSelectedValue().toString());
                    }
                    else{
                        try {
                            // The Excel title is prefixed with the unit description, or
                            // "CONSOLIDADO - " in consolidated mode.
                            String nameUnidad = "CONSOLIDADO - ";
                            if(!consolidado && unidad == null){
                                JOptionPane.showMessageDialog(ViewMain.viewMain, "Tiene que seleccionar una Unidad", "Mensaje",JOptionPane.ERROR_MESSAGE);
                                return;
                            }
                            if(!consolidado)
                                nameUnidad = unidad.getDescripcion() +" - ";
                            if(listReport.getSelectedIndex() == 0){
                                updateActivoFijo();
                                // Each Excel branch first recomputes assets, then fetches rows by
                                // a numeric query kind together with the shared condicion. Kinds
                                // 0, 1, 3, 7, 8 and 9 match the list index.
                                List data = ViewMain.DAO.query(new ActivoFijo(), 0, condicion);
                                ReportExcel.reportOrdenadoCodigo(nameUnidad + listReport.getSelectedValue().toString(),data);
                            }
                            else if(listReport.getSelectedIndex() == 1){
                                updateActivoFijo();
                                List data = ViewMain.DAO.query(new ActivoFijo(), 1, condicion);
                                // The sheet grouped by Grupo also receives the full Grupo list,
                                // not only groups present in the data.
                                List grupos = ViewMain.DAO.getObjects(new Grupo());
                                ReportExcel.reportOrdenadoGrupo(nameUnidad + listReport.getSelectedValue().toString(), data, grupos);
                            }
                            else if(listReport.getSelectedIndex() == 2){
                                // no Excel output
                            }
                            else if(listReport.getSelectedIndex() == 3){
                                // The office sheet needs the Unidad's office list, so it runs only
                                // when a Unidad was chosen at Generar.
                                if(unidad != null){
                                    updateActivoFijo();
                                    List data = ViewMain.DAO.query(new ActivoFijo(), 3, condicion);
                                    Oficina o = new Oficina();
                                    o.setUnidad(unidad);
                                    List oficinas = ViewMain.DAO.getObjects(o);
                                    ReportExcel.reportOrdenadoOficina(nameUnidad + listReport.getSelectedValue().toString(), data, oficinas);
                                }
                                else
                                JOptionPane.showMessageDialog(ViewMain.viewMain, "Tiene que seleccionar una Unidad", "Mensaje",JOptionPane.ERROR_MESSAGE);
                                
                            }
                            else if(listReport.getSelectedIndex() == 4){
                                // no Excel output
                            }
                            else if(listReport.getSelectedIndex() == 5){
                                // no Excel output
                            }
                            else if(listReport.getSelectedIndex() == 6){
                                // no Excel output
                            }
                            else if(listReport.getSelectedIndex() == 7){
                                updateActivoFijo();
                                List data = ViewMain.DAO.query(new ActivoFijo(), 7, condicion);
                                ReportExcel.reportTranfer(nameUnidad + listReport.getSelectedValue().toString(), data);
                            }
                            else if(listReport.getSelectedIndex() == 8){
                                updateActivoFijo();
                                List data = ViewMain.DAO.query(new ActivoFijo(), 8, condicion);
                                ReportExcel.reportRevaluos(nameUnidad + listReport.getSelectedValue().toString(), data);
                            }
                            else if(listReport.getSelectedIndex() == 9){
                                updateActivoFijo();
                                List data = ViewMain.DAO.query(new ActivoFijo(), 9, condicion);
                                ReportExcel.reportBaja(nameUnidad + listReport.getSelectedValue().toString(), data);
                            }
                            else if(listReport.getSelectedIndex() == 10){
                                // no Excel output
                            }
                            else if(listReport.getSelectedIndex() == 13){
                                updateActivoFijo();
                                // List index 13 uses query kind 10, first with the filter and date
                                // range chosen at Generar.
                                List data = ViewMain.DAO.query(new ActivoFijo(), 10, condicion); //obtenemos los activos dentro de los rangos de fecha establecidos
                                
                                //luego obtenemos los activos hasta el cierre del año anterior
                                // The chosen filter and end date are put back afterwards for the
                                // next report.
                                String condicionElegida = condicion;
                                Date endElegido = end;
                                // comparar appends the current selection clauses to condicion
                                // again, and the date clause below is appended after them for the
                                // second query.
                                comparar();
                                JCCalendar calendar = new JCCalendar(end);
                                Calendar calFec = Calendar.getInstance();
                                // For example, an end date of 2023-06-15 becomes 2022-12-31, which
                                // is the close of the year before the chosen end. The time of day
                                // comes from the current instant.
                                calFec.set(calendar.getYear()-1, Calendar.DECEMBER, 31);
                                // end is overwritten here until the report is written.
                                end = calFec.getTime();
                                // The second recalculation uses the year-close end date, so asset
                                // values written to the database now reflect that date until
                                // another update runs.
                                updateActivoFijo();

                                calendar = new JCCalendar(start);
                                String dateStart = calendar.getYear()+"-"+calendar.getMonthInt()+"-"+calendar.getDayOfMonth();
                                calendar = new JCCalendar(end);
                                String dateEnd = calendar.getYear()+"-"+calendar.getMonthInt()+"-"+calendar.getDayOfMonth();
                                condicion = condicion +" AND (activosFijos.incorporacion >= '"+dateStart+"' AND activosFijos.incorporacion <= '"+dateEnd+"')";
                                // Rows from the start date up to the previous year's close become
                                // the comparison data for the summary sheet.
                                List dataAnterior = ViewMain.DAO.query(new ActivoFijo(), 10, condicion);
                                // The chosen filter and end date are put back before the sheet is
                                // written, so later reports see the Generar values again.
                                condicion = condicionElegida;
                                end = endElegido;
                                ReportExcel.reportResumenGrupo(nameUnidad + listReport.getSelectedValue().toString(), data, dataAnterior);
                            }
                        } catch (Exception ex) {
                            // Any failure while building Excel output is logged at SEVERE level;
                            // the user gets no dialog.
                            Logger.getLogger(SelectReportForm.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                }
                else{
                    JOptionPane.showMessageDialog(ViewMain.viewMain, "No selecciono ningun reporte a generar", "Mensaje",JOptionPane.ERROR_MESSAGE);
                }

            } else if(aux.equals(bCancelar)){
                // Cancelar clears condicion and goes back to the selection.
                condicion = "";
                // Reopens the selection pane so the user can change filters and press Generar
                // again.
                tpgSelectReport.setExpanded(true);
                tpgGenerar.setExpanded(false);
            }
        }

        /**
         * Loads the child combo for the item just chosen: offices for a Unidad, responsables for
         * an office, and auxiliares for a Grupo. Placeholder strings and cleared selections fail
         * the instanceof checks and change nothing.
         */
        @Override
        public void itemStateChanged(ItemEvent e) {
            Object aux = e.getSource();
            if (aux.equals(cbUnidad)) {
                object = cbUnidad.getSelectedItem();
                if (object instanceof Unidad) {
                    Unidad u = (Unidad) object;
                    if (cbAllOficina.isEnabled()) {
                        Oficina of = new Oficina();
                        of.setUnidad(u);
                        List l = ViewMain.DAO.getObjects(of);
                        if (!l.isEmpty()) {
                            cbOficina.setEnabled(true);
                            comboBoxModelOficina = new DefaultComboBoxModel();
                            comboBoxModelOficina.removeAllElements();
                            // The placeholder at index 0 stays selected until the user picks an
                            // office, so no Responsable load happens yet.
                            comboBoxModelOficina.addElement("Seleccione Oficina");
                            for (Object o1 : l) {
                                comboBoxModelOficina.addElement((Oficina) o1);
                            }
                            cbOficina.setModel(comboBoxModelOficina);
                        } else {
                            // A Unidad with no offices leaves the Oficina combo empty and
                            // disabled.
                            cbOficina.setEnabled(false);
                            comboBoxModelOficina.removeAllElements();
                            cbOficina.setModel(comboBoxModelOficina);
                        }
                        // The Auxiliar list belonged to the previous Unidad, so it is emptied; it
                        // refills when a Grupo is picked again.
                        if (comboBoxModelAuxiliar != null) {
                            comboBoxModelAuxiliar.removeAllElements();
                            cbAuxiliar.setModel(comboBoxModelAuxiliar);
                        }
                    }
                }
            } else if (aux.equals(cbOficina)) {
                object = cbOficina.getSelectedItem();
                if (object instanceof Oficina) {
                    Oficina of = (Oficina) object;
                    if (of != null) {
                        Responsable resp = new Responsable();
                        resp.setOficina(of);
                        List lResp = ViewMain.DAO.getObjects(resp);
                        // An office with no responsables leaves the Responsable combo empty and
                        // disabled.
                        if (!lResp.isEmpty()) {
                            cbResponsable.setEnabled(true);
                            comboBoxModelResponsable = new DefaultComboBoxModel();
                            comboBoxModelResponsable.removeAllElements();
                            comboBoxModelResponsable.addElement("Seleccione Responsable");
                            for (Object o2 : lResp) {
                                comboBoxModelResponsable.addElement((Responsable) o2);
                            }
                            cbResponsable.setModel(comboBoxModelResponsable);
                        } else {
                            cbResponsable.setEnabled(false);
                            comboBoxModelResponsable.removeAllElements();
                            cbResponsable.setModel(comboBoxModelResponsable);
                        }
                    }
                }

            } else if (aux.equals(cbGrupo)) {
                object = cbGrupo.getSelectedItem();
                if (object instanceof Grupo) {
                    Grupo g = (Grupo) object;
                    if (cbAllAuxiliar.isEnabled()) {
                        Auxiliar au = new Auxiliar();
                        au.setGrupo(g);
                        object = cbUnidad.getSelectedItem();
                        if (object instanceof Unidad) {
                            // The unit read here is stored in the shared unidad field as a side
                            // effect. Auxiliares are loaded only when both a Grupo and a Unidad
                            // are selected.
                            unidad = (Unidad) object;
                            au.setUnidad(unidad);
                            List lAux = ViewMain.DAO.getObjects(au);
                            if (!lAux.isEmpty()) {
                                cbAuxiliar.setEnabled(true);
                                comboBoxModelAuxiliar = new DefaultComboBoxModel();
                                comboBoxModelAuxiliar.removeAllElements();
                                comboBoxModelAuxiliar.addElement("Seleccione Auxiliar");
                                for (Object o2 : lAux) {
                                    comboBoxModelAuxiliar.addElement((Auxiliar) o2);
                                }
                                cbAuxiliar.setModel(comboBoxModelAuxiliar);
                            } else {
                                cbAuxiliar.setEnabled(false);
                                comboBoxModelAuxiliar.removeAllElements();
                                cbAuxiliar.setModel(comboBoxModelAuxiliar);
                            }
                        }
                    }
                }

            }
        }

        /**
         * On each end-date change, looks up the configuration row for that date and shows its UFV,
         * so the displayed UFV matches the end date the reports will use.
         */
        public void onSelectionChange(SelectionChangedEvent sce) {
            Configuracion conf = new Configuracion();
            conf.setFechaUFV(dccEnd.getSelectedDate().getTime());
            conf = (Configuracion)ViewMain.DAO.getObject(conf);
            tfUFV.setText(conf.getUFV());
        }
    }
}
