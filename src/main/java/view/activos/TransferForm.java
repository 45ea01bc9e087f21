/*
 * Moves one asset to a responsable of another office and records the move. setObject must be
 * called first: it keeps the asset, shows its current unit, office and responsable, and sets the
 * date to today. The three destination combos cascade through the item listener: choosing a unit
 * loads its offices from the DAO, choosing an office loads its responsables, and each reload
 * empties the combos below it. Aceptar runs transfer, which stores a Transferencia and then
 * updates the asset; Cancelar closes the dialog held by ActivoFijoView.
 */
package view.activos;

import datechooser.beans.DateChooserCombo;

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
import java.util.Calendar;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import model.domain.ActivoFijo;
import model.domain.Oficina;
import model.domain.Responsable;
import model.domain.Transferencia;
import model.domain.Unidad;

import org.jc.swing.CoolButton;
import org.jdesktop.swingx.JXHeader;

import utils.IconUI;

import view.ViewMain;

/**
 * Moves an asset to a responsable of another office or unit, keeping a Transferencia of the move.
 */
public class TransferForm extends JPanel {

    private CtrlTransferForm ctrlTransferForm;
    /**
     * Set by setObject and read by transfer; it is the object the DAO updates.
     */
    private ActivoFijo activoFijo;
    private CoolButton bAceptar;
    private CoolButton bCancel;
    private JComboBox cbUnidad;
    private JComboBox cbOficina;
    private JComboBox cbResponsable;
    private DateChooserCombo dccFecha;
    private JXHeader headerTransfer;
    private JLabel lUnidad;
    private JLabel lOficina;
    private JLabel lResponsable;
    private JPanel jPanel1;
    private JPanel jPanel2;

    public TransferForm() {
        // The controller is built before initComponents, which registers it on the combos and
        // buttons.
        ctrlTransferForm = new CtrlTransferForm();
        initComponents();
    }

    private void initComponents() {
        headerTransfer = new JXHeader();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        lUnidad = new JLabel();
        lOficina = new JLabel();
        lResponsable = new JLabel();
        cbUnidad = new JComboBox();
        cbOficina = new JComboBox();
        cbResponsable = new JComboBox();
        dccFecha = new DateChooserCombo();
        bAceptar = new CoolButton(BoxLayout.X_AXIS);
        bCancel = new CoolButton(BoxLayout.X_AXIS);

        setLayout(new BorderLayout());

        headerTransfer.setIcon(new ImageIcon(getClass().getResource("/resources/images/entidad.png")));
        headerTransfer.setIconPosition(JXHeader.IconPosition.LEFT);
        headerTransfer.setTitle("Transferir");
        headerTransfer.setTitleFont(new Font("Georgia", Font.BOLD, 24));
        add(headerTransfer, BorderLayout.PAGE_START);

        // Where the asset is now, then where it goes and when.
        jPanel2.setBorder(BorderFactory.createEtchedBorder());
        jPanel2.setLayout(new GridBagLayout());
        // The labels are paired by index with the components below: row i gets labels[i] and
        // components[i], so both arrays must keep the same length and order.
        String[] labels = {"Unidad actual:", "Oficina actual:", "Responsable actual:", "Unidad:", "Oficina:", "Responsable:", "Fecha:"};
        JComponent[] components = {lUnidad, lOficina, lResponsable, cbUnidad, cbOficina, cbResponsable, dccFecha};
        for (int i = 0; i < labels.length; i++) {
            JLabel label = new JLabel(labels[i]);
            label.setFont(new Font("Tahoma", Font.BOLD, 14));
            Insets insets = new Insets(5, 10, 5, 10);
            // Labels go in column 0, right-aligned and with no extra width.
            jPanel2.add(label, new GridBagConstraints(0, i, 1, 1, 0, 0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, insets, 0, 0));
            // Column 1 has weightx 1 and horizontal fill, so the fields take any extra width.
            jPanel2.add(components[i], new GridBagConstraints(1, i, 1, 1, 1, 0, GridBagConstraints.LINE_START,
                    GridBagConstraints.HORIZONTAL, insets, 0, 0));
        }
        // Only these two combos get the item listener, which is why itemStateChanged treats every
        // other source as cbOficina; cbResponsable has no listener.
        cbUnidad.addItemListener(ctrlTransferForm);
        cbOficina.addItemListener(ctrlTransferForm);
        add(jPanel2, BorderLayout.CENTER);

        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 10));

        bAceptar.setText("Aceptar");
        bAceptar.setIcon(IconUI.getResizableIcon("aceptar", 32, 32));
        bAceptar.addActionListener(ctrlTransferForm);
        jPanel1.add(bAceptar);

        bCancel.setText("Cancelar");
        bCancel.setIcon(IconUI.getResizableIcon("cancelar", 32, 32));
        bCancel.addActionListener(ctrlTransferForm);
        jPanel1.add(bCancel);

        add(jPanel1, BorderLayout.PAGE_END);
    }

    /**
     * Offers the units as destinations, with a prompt String in row 0, and empties the office
     * and responsable combos until a unit is chosen.
     */
    public void initComboBoxUnidad(List list) {
        // The lower combos are reset on each call, so a choice made in them doesn't outlive a new
        // unit list.
        initComboBox(cbUnidad, "Seleccione una Unidad", list);
        initComboBox(cbOficina, "Seleccione una Oficina", List.of());
        initComboBox(cbResponsable, "Seleccione un Responsable", List.of());
    }

    private void initComboBox(JComboBox comboBox, String prompt, List list) {
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        // DefaultComboBoxModel selects the first element added, so the prompt string starts
        // selected and transfer rejects it until a real item is picked.
        model.addElement(prompt);
        for (Object object : list) {
            model.addElement(object);
        }
        comboBox.setModel(model);
    }

    /**
     * Shows the asset and where it is now; the asset needs its oficina (with its unidad) and
     * responsable filled, as the DAO reads them. The date starts at today.
     */
    public void setObject(Object obj) {
        activoFijo = (ActivoFijo) obj;
        headerTransfer.setDescription("<html><b>" + activoFijo.getIdActivoFijo() + "</b> " + activoFijo.getDescripcion() + "</html>");
        // String.valueOf writes "null" for a missing unidad or responsable, but getOficina()
        // itself must not be null.
        lUnidad.setText(String.valueOf(activoFijo.getOficina().getUnidad()));
        lOficina.setText(String.valueOf(activoFijo.getOficina()));
        lResponsable.setText(String.valueOf(activoFijo.getResponsable()));
        dccFecha.setSelectedDate(Calendar.getInstance());
    }

    /**
     * Stores the Transferencia and moves the asset to the chosen responsable; without one it
     * says so and stores nothing.
     */
    public void transfer() {
        // The instanceof test also turns away the prompt string and an empty selection.
        if (!(cbResponsable.getSelectedItem() instanceof Responsable)) {
            JOptionPane.showMessageDialog(ViewMain.viewMain, "Tiene que seleccionar un Responsable", "Mensaje", JOptionPane.ERROR_MESSAGE);
            return;
        }
        Responsable responsable = (Responsable) cbResponsable.getSelectedItem();
        Transferencia transferencia = new Transferencia();
        transferencia.setActivoFijo(activoFijo);
        // The chooser answers a Calendar; getTime gives the Date that the record stores.
        transferencia.setFecha(dccFecha.getSelectedDate().getTime());
        // This is read before the asset's responsable is replaced, so the record keeps who held
        // the asset; reading it afterwards would record the new holder on both sides.
        transferencia.setResponsableAnterior(activoFijo.getResponsable());
        transferencia.setResponsableNuevo(responsable);
        transferencia.setUsuario(ViewMain.viewMain.getUsuario());
        ViewMain.DAO.add(transferencia);
        // The asset's office is its responsable's, so it moves to that office and unit.
        activoFijo.setResponsable(responsable);
        activoFijo.setOficina(responsable.getOficina());
        ViewMain.DAO.update(activoFijo);
        RevaluoForm.cerrar(activoFijo);
    }

    private class CtrlTransferForm implements ActionListener, ItemListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // The source is compared because one listener serves both buttons.
            if (e.getSource().equals(bAceptar)) {
                transfer();
            } else if (e.getSource().equals(bCancel)) {
                // Cancel closes the dialog without storing anything.
                ActivoFijoView.activoFijoView.getDialog().dispose();
            }
        }

        /**
         * A chosen unit loads its offices, a chosen office its responsables; the prompt row empties
         * the combos below it.
         */
        @Override
        public void itemStateChanged(ItemEvent e) {
            // A combo change fires DESELECTED for the old item and SELECTED for the new one;
            // reacting only to SELECTED loads each list once.
            if (e.getStateChange() != ItemEvent.SELECTED) {
                return;
            }
            Object item = e.getItem();
            if (e.getSource().equals(cbUnidad)) {
                Oficina oficina = new Oficina();
                // The example Oficina carries only the unit, so the DAO query returns that unit's
                // offices; the prompt string gives null, and no query is made.
                oficina.setUnidad(item instanceof Unidad ? (Unidad) item : null);
                initComboBox(cbOficina, "Seleccione una Oficina", item instanceof Unidad ? ViewMain.DAO.getObjects(oficina) : List.of());
                // Responsables belong to an office, so a new unit leaves only the prompt until an
                // office is chosen; for example, picking a unit fills cbOficina with the prompt
                // plus its offices and leaves cbResponsable with just the prompt.
                initComboBox(cbResponsable, "Seleccione un Responsable", List.of());
            } else {
                // The same pattern one level down: an example Responsable carrying only the chosen
                // office.
                Responsable responsable = new Responsable();
                responsable.setOficina(item instanceof Oficina ? (Oficina) item : null);
                initComboBox(cbResponsable, "Seleccione un Responsable", item instanceof Oficina ? ViewMain.DAO.getObjects(responsable)
                        : List.of());
            }
        }
    }
}
