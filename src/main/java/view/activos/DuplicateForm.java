/*
 * Creates numbered copies of a fixed asset: a dialog panel with a new-code field and a quantity
 * field, where getObject inserts the asset repeatedly through ViewMain.DAO, advancing the numeric
 * tail of the code after each try. setObject must run first, since it sets the asset that
 * getObject copies; ActivoFijoView.addDuplicate does this before showing the panel in its dialog.
 * After the copies, the asset form shows the last one, the asset table reloads and the dialog from
 * ActivoFijoView.getDialog is disposed. The inner controller runs the copy on Aceptar or Enter and
 * closes on Cancelar.
 */
package view.activos;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import model.domain.ActivoFijo;

import utils.IconUI;

import view.ViewMain;

public class DuplicateForm extends javax.swing.JPanel{
    
    private CtrlDuplicateForm ctrlDuplicateForm;
    
    /**
     * The asset being copied; getObject overwrites its code and user on this same object for each
     * insert, so the caller's instance ends up holding the code of the last insert.
     */
    private ActivoFijo activoFijo;
    private org.jc.swing.CoolButton bAceptar;
    private org.jc.swing.CoolButton bCancel;
    private org.jdesktop.swingx.JXHeader headerActivoFijo;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private org.jc.swing.panel.PanelCurves panelCurves1;
    private javax.swing.JTextField tfCantidad;
    private javax.swing.JTextField tfIdActivoFijo;

    /**
     * The controller is built before initComponents because that method registers it on both
     * buttons and both fields.
     */
    public DuplicateForm() {
        ctrlDuplicateForm = new CtrlDuplicateForm();
        initComponents();
    }

    private void initComponents() {

        panelCurves1 = new org.jc.swing.panel.PanelCurves();
        jPanel1 = new javax.swing.JPanel();
        bAceptar = new org.jc.swing.CoolButton(javax.swing.BoxLayout.X_AXIS);
        bCancel = new org.jc.swing.CoolButton(javax.swing.BoxLayout.X_AXIS);
        jPanel2 = new javax.swing.JPanel();
        tfIdActivoFijo = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        tfCantidad = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        headerActivoFijo = new org.jdesktop.swingx.JXHeader();

        setLayout(new java.awt.BorderLayout());

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 10));

        bAceptar.setText("Aceptar");
        bAceptar.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        bAceptar.addActionListener(ctrlDuplicateForm);
        bAceptar.setIcon(IconUI.getResizableIcon("aceptar", 32, 32));
        bAceptar.addKeyListener(ctrlDuplicateForm);
        jPanel1.add(bAceptar);

        bCancel.setText("Cancelar");
        bCancel.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        bCancel.addActionListener(ctrlDuplicateForm);
        bCancel.addKeyListener(ctrlDuplicateForm);
        bCancel.setIcon(IconUI.getResizableIcon("cancelar", 32, 32));
        jPanel1.add(bCancel);

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        // Key and focus listeners let Enter start the copy and make focus select the whole text.
        tfIdActivoFijo.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        tfIdActivoFijo.addKeyListener(ctrlDuplicateForm);
        tfIdActivoFijo.addFocusListener(ctrlDuplicateForm);
        
        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        jLabel1.setText("Codigo Nuevo:");

        tfCantidad.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        tfCantidad.addFocusListener(ctrlDuplicateForm);
        tfCantidad.addKeyListener(ctrlDuplicateForm);
        
        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        jLabel2.setText("Cantidad:");

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1, javax.swing.GroupLayout.Alignment.TRAILING))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(tfCantidad, javax.swing.GroupLayout.DEFAULT_SIZE, 336, Short.MAX_VALUE)
                    .addComponent(tfIdActivoFijo))
                .addContainerGap(25, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(34, 34, 34)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(tfIdActivoFijo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(tfCantidad, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addContainerGap(38, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout panelCurves1Layout = new javax.swing.GroupLayout(panelCurves1);
        panelCurves1.setLayout(panelCurves1Layout);
        panelCurves1Layout.setHorizontalGroup(
            panelCurves1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelCurves1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelCurves1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, 488, Short.MAX_VALUE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        panelCurves1Layout.setVerticalGroup(
            panelCurves1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelCurves1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(69, Short.MAX_VALUE))
        );

        add(panelCurves1, java.awt.BorderLayout.CENTER);

        headerActivoFijo.setDescription("");
        // The header icon is loaded from the classpath; getResource returns null if the image is
        // absent, and ImageIcon then throws.
        headerActivoFijo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/images/entidad.png"))); // NOI18N
        headerActivoFijo.setIconPosition(org.jdesktop.swingx.JXHeader.IconPosition.LEFT);
        headerActivoFijo.setTitle("Duplicar");
        headerActivoFijo.setTitleFont(new java.awt.Font("Georgia", 1, 24)); // NOI18N
        add(headerActivoFijo, java.awt.BorderLayout.PAGE_START);

    }

    /**
     * Shows the asset's current code as the starting code and 0 as quantity, which getObject
     * treats as one copy.
     */
    public void setObject(Object obj) {
        activoFijo = (ActivoFijo) obj;
        tfIdActivoFijo.setText(activoFijo.getIdActivoFijo());
        tfCantidad.setText("0");        
    }

    /**
     * Reads the start code and quantity, then loops until cantidad inserts have returned 1.
     * Quantity text that isn't an integer, or a code whose tail from position 9 isn't one, makes
     * parseInt throw.
     */
    public void getObject() {
        String codigo = tfIdActivoFijo.getText();
        int cantidad = Integer.parseInt(tfCantidad.getText());
        // 0 means one copy; a negative quantity lets the do-while run just once, since the test
        // against i comes after the first insert.
        if (cantidad == 0) {
            cantidad++;
        }
        int id=0;
        int i=0;
        // Every copy is stamped with the logged-in user of the main view.
        activoFijo.setUsuario(ViewMain.viewMain.getUsuario());
        // Length of the code being tried; grows by one whenever the tail gains a digit.
        int codigoLimit = codigo.length();
        
        // The numeric suffix of the code (from position 9) is incremented for each copy
        do {            
            // The tail is reparsed from codigo each round, so leading zeros drop out: a tail 0042
            // gives id 42.
            id = Integer.parseInt(codigo.substring(9, codigoLimit));
            activoFijo.setIdActivoFijo(codigo);
            // Only inserts returning 1 count towards the quantity; an insert that fails on a code
            // already taken still advances the code, so the next try uses the following number.
            // Any other failure is reported and stops the copies; the dialog stays open.
            int insert = ViewMain.DAO.add(activoFijo);
            if (insert != 1 && ViewMain.DAO.getObject(activoFijo) == null) {
                JOptionPane.showMessageDialog(ViewMain.viewMain, "No se pudo guardar el Activo Fijo con el codigo " + codigo, "Mensaje", JOptionPane.ERROR_MESSAGE);
                return;
            }
            id++;
            int idCantidad = String.valueOf(id).length();
            char[] idChar = String.valueOf(id).toCharArray();
            // A tail with no zero left to take the number's new digit grows by one.
            if (idCantidad > codigoLimit - 9) {
                // Example: tail 99 gives id 100, three digits for a two-character tail, so a 0 is
                // inserted after the ninth character making 099, which the loop below overwrites
                // to 100.
                codigo = codigo.substring(0, 9) + "0" + codigo.substring(9);
                codigoLimit++;
            }
            char[] codigoChar = codigo.toCharArray();
            // Copies id's digits right-aligned into the tail: with tail 0042 and id 43, the last
            // two characters become 4 and 3, giving 0043 while the zeros to their left stay.
            for (int j = 1; j <= idCantidad; j++) {
                codigoChar[codigoLimit - j] = idChar[idCantidad - j];
            }
            // Rebuilds the string from exactly codigoLimit characters, the full length of
            // codigoChar.
            codigo = "";
            for (int j = 0; j < codigoLimit; j++) {
                codigo = codigo + codigoChar[j];
            }
            // Apart from the error return, the loop ends only after cantidad successful inserts,
            // however many taken codes it skips on the way.
            if (insert==1) {
                i++;
            }
        } while (i<cantidad);
        // Reached only when every copy was saved: the asset form is refreshed through its static
        // instance with the last inserted copy, then the table reloads and the dialog closes.
        ActivoFijoForm.activoFijoForm.setObject(activoFijo);
        ActivoFijoView.activoFijoView.getActivoFijoTable().reload();
        ActivoFijoView.activoFijoView.getDialog().dispose();
    }

    /**
     * One object serves as action, key and focus listener for the panel's buttons and fields;
     * extending KeyAdapter means only keyPressed needs a body.
     */
    private class CtrlDuplicateForm extends KeyAdapter implements ActionListener,FocusListener {

        public void actionPerformed(ActionEvent e) {
            Object aux = e.getSource();
            if (aux.equals(bAceptar)) {
                getObject();
            }else if (aux.equals(bCancel)) {
                ActivoFijoView.activoFijoView.getDialog().dispose();
            }
        }

        /**
         * Enter in either field or on Aceptar runs the copy, and on Cancelar closes the dialog;
         * other keys are ignored.
         */
        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                if (tfIdActivoFijo.isFocusOwner()) {
                    getObject();
                }else if (tfCantidad.isFocusOwner()) {
                    getObject();
                }else if (bAceptar.isFocusOwner()) {
                    getObject();
                }else if (bCancel.isFocusOwner()) {
                    ActivoFijoView.activoFijoView.getDialog().dispose();
                }
            }
        }

        /**
         * Selecting all on focus lets a new value replace the old one as it is typed.
         */
        public void focusGained(FocusEvent e) {
            Object aux = e.getSource();
            if (aux.equals(tfIdActivoFijo)) {
                tfIdActivoFijo.selectAll();
            } else if (aux.equals(tfCantidad)) {
                tfCantidad.selectAll();
            }            
        }

        /**
         * Nothing happens when focus leaves; the method exists to complete FocusListener.
         */
        public void focusLost(FocusEvent e) {
        }
    }
}
