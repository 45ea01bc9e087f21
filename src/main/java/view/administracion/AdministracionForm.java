/*
 * Callers construct the form, add their own labelled rows with addField, then call visibleDialog
 * with a function that turns the trimmed required text into the object to store. One controller
 * handles both buttons: Cancelar just disposes the dialog, while Guardar refuses a blank field and
 * otherwise passes the text to that function. It then adds the result through the DAO and disposes
 * the dialog, which lets the modal visibleDialog return.
 */
package view.administracion;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.function.Function;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jc.swing.CoolButton;
import org.jdesktop.swingx.JXHeader;

import utils.IconUI;

import view.ViewMain;
import view.common.CommonDialog;

/**
 * Small form of the quick-creation views: a header, a required text field (description or name),
 * the fields its view adds, and Guardar/Cancelar. Guardar stores what the view builds from the
 * required text and closes the dialog.
 */
public class AdministracionForm extends JPanel {

    private CtrlAdministracionForm ctrlAdministracionForm;
    private String etiqueta;
    /**
     * Set by visibleDialog and used by Guardar, so the form only works when shown through that
     * method.
     */
    private Function<String, Object> builder;
    private CommonDialog commonDialog;
    private CoolButton bGuardar;
    private CoolButton bCancel;
    private JXHeader header;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JTextField tfNombre;

    public AdministracionForm(String titulo, String etiqueta) {
        // Stored before initComponents runs, since it labels the required row and names the field
        // in the empty-field message.
        this.etiqueta = etiqueta;
        ctrlAdministracionForm = new CtrlAdministracionForm();
        initComponents(titulo);
    }

    private void initComponents(String titulo) {
        header = new JXHeader();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        tfNombre = new JTextField(25);
        bGuardar = new CoolButton(BoxLayout.X_AXIS);
        bCancel = new CoolButton(BoxLayout.X_AXIS);

        setLayout(new BorderLayout());

        // The header reads the current unit from ViewMain at construction, so ViewMain.viewMain
        // and its unit must already be set.
        header.setDescription("<html><b>Unidad: </b>" + ViewMain.viewMain.getUnidad().getDescripcion() + "</html>");
        header.setIcon(new ImageIcon(getClass().getResource("/resources/images/entidad.png")));
        header.setIconPosition(JXHeader.IconPosition.LEFT);
        header.setTitle(titulo);
        header.setTitleFont(new Font("Georgia", Font.BOLD, 24));
        add(header, BorderLayout.PAGE_START);

        jPanel2.setBorder(BorderFactory.createEtchedBorder());
        jPanel2.setLayout(new GridBagLayout());
        // The required field is added first, so it takes row 0 and the rows added through addField
        // follow it.
        addField(etiqueta, tfNombre);
        add(jPanel2, BorderLayout.CENTER);

        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 10));

        bGuardar.setText("Guardar");
        bGuardar.setIcon(IconUI.getResizableIcon("aceptar", 32, 32));
        bGuardar.addActionListener(ctrlAdministracionForm);
        jPanel1.add(bGuardar);

        bCancel.setText("Cancelar");
        bCancel.setIcon(IconUI.getResizableIcon("cancelar", 32, 32));
        bCancel.addActionListener(ctrlAdministracionForm);
        jPanel1.add(bCancel);

        add(jPanel1, BorderLayout.PAGE_END);
    }

    /**
     * Adds a labelled row under the ones already there and answers the component.
     */
    public <T extends JComponent> T addField(String text, T component) {
        JLabel label = new JLabel(text + ":");
        label.setFont(new Font("Tahoma", Font.BOLD, 14));
        Insets insets = new Insets(5, 10, 5, 10);
        // Each row adds two components, so half the count is the next free row: after the required
        // row the count is 2, so the next field goes to row 1 and the one after to row 2.
        int y = jPanel2.getComponentCount() / 2;
        jPanel2.add(label, new GridBagConstraints(0, y, 1, 1, 0, 0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, insets, 0, 0));
        jPanel2.add(component, new GridBagConstraints(1, y, 1, 1, 1, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                insets, 0, 0));
        // Returned with its own type so callers can keep it and read it inside their builder.
        return component;
    }

    /**
     * Shows the form in a modal dialog and returns when it closes; Guardar stores
     * builder.apply(the required text).
     */
    public void visibleDialog(String title, Function<String, Object> builder) {
        this.builder = builder;
        // A new modal dialog is made on each call; setVisible in visibleDialog blocks until it is
        // disposed.
        commonDialog = new CommonDialog(ViewMain.viewMain, true);
        commonDialog.add(this);
        commonDialog.visibleDialog(title);
    }

    private class CtrlAdministracionForm implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // Cancel is checked first so it closes the dialog even when the field is empty.
            if (e.getSource().equals(bCancel)) {
                commonDialog.dispose();
            } else if (tfNombre.getText().trim().isEmpty()) {
                // A blank or whitespace-only entry is refused and the dialog stays open.
                JOptionPane.showMessageDialog(ViewMain.viewMain, "El campo " + etiqueta + " esta vacio", "Mensaje", JOptionPane.ERROR_MESSAGE);
            } else {
                // The trimmed text goes to the builder, and whatever the builder returns is what
                // the DAO adds.
                ViewMain.DAO.add(builder.apply(tfNombre.getText().trim()));
                commonDialog.dispose();
            }
        }
    }
}
