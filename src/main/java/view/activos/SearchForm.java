/*
 * Looks up one asset by the code typed in a single field and hands it to the asset view. Pressing
 * Enter in the field and clicking the button both reach the one controller, which calls search.
 * search builds an example ActivoFijo holding only the trimmed code and asks the DAO for the
 * matching object. On a hit it shows the asset through ActivoFijoView and closes the dialog held
 * by ActivoFijoForm.
 */
package view.activos;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import model.domain.ActivoFijo;

import org.jc.swing.CoolButton;
import org.jdesktop.swingx.JXHeader;

import utils.IconUI;

import view.ViewMain;

/**
 * Finds an asset by its code and loads it into the open asset form.
 */
public class SearchForm extends JPanel {

    private CtrlSearchForm ctrlSearchForm;
    private JXHeader headerSearch;
    private JPanel jPanel1;
    private JLabel jLabel1;
    private JTextField tfCodigo;
    private CoolButton bSearch;

    public SearchForm() {
        // The controller is built before initComponents, which registers it on the field and the
        // button.
        ctrlSearchForm = new CtrlSearchForm();
        initComponents();
    }

    private void initComponents() {
        headerSearch = new JXHeader();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        // Twenty columns sets only the preferred width, not a length limit.
        tfCodigo = new JTextField(20);
        bSearch = new CoolButton(javax.swing.BoxLayout.X_AXIS);

        setLayout(new BorderLayout());

        headerSearch.setDescription("");
        headerSearch.setIcon(new ImageIcon(getClass().getResource("/resources/images/entidad.png")));
        headerSearch.setIconPosition(JXHeader.IconPosition.LEFT);
        headerSearch.setTitle("Buscar");
        headerSearch.setTitleFont(new Font("Georgia", Font.BOLD, 24));
        add(headerSearch, BorderLayout.PAGE_START);

        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 20));

        jLabel1.setFont(new Font("Tahoma", Font.BOLD, 14));
        jLabel1.setText("Codigo:");
        jPanel1.add(jLabel1);

        tfCodigo.setFont(new Font("Tahoma", Font.PLAIN, 18));
        // Enter in the field searches too.
        tfCodigo.addActionListener(ctrlSearchForm);
        jPanel1.add(tfCodigo);

        bSearch.setText("Buscar");
        bSearch.setIcon(IconUI.getResizableIcon("search", 32, 32));
        bSearch.addActionListener(ctrlSearchForm);
        jPanel1.add(bSearch);

        add(jPanel1, BorderLayout.CENTER);
    }

    /**
     * An existing code is shown in the asset form as Editar shows it, and the search dialog
     * closes; an unknown code is reported and the dialog stays.
     */
    public void search() {
        ActivoFijo activoFijo = new ActivoFijo();
        // The code is trimmed so that surrounding blanks don't make a stored code look missing;
        // for example " A-01 " is looked up as "A-01".
        activoFijo.setIdActivoFijo(tfCodigo.getText().trim());
        // A null answer is read as no asset with that code.
        activoFijo = (ActivoFijo) ViewMain.DAO.getObject(activoFijo);
        if (activoFijo == null) {
            // The message repeats the text as typed, blanks included.
            JOptionPane.showMessageDialog(ViewMain.viewMain, "No existe un Activo Fijo con el codigo " + tfCodigo.getText(), "Buscar", JOptionPane.ERROR_MESSAGE);
        } else {
            ActivoFijoView.activoFijoView.showActivoFijo(activoFijo);
            // The dialog closes only on a hit, so a mistyped code can be corrected in place.
            ActivoFijoForm.activoFijoForm.getCommonDialog().dispose();
        }
    }

    /**
     * One listener serves both the field and the button, so both paths run the same search.
     */
    private class CtrlSearchForm implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            search();
        }
    }
}
