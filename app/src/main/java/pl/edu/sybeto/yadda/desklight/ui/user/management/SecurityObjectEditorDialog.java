/*
 * Provides the shared frame for editor dialogs: a main panel that subclasses fill, plus OK and
 * Cancel buttons that record in approved whether the edit was accepted before hiding the dialog.
 * OK calls the subclass's doOk before hiding, so subclasses copy edited fields into their result
 * there; Cancel and closing the window clear approved. Every constructor builds the same
 * components. setSecurityManagementContext wraps the context change in before and after hooks that
 * subclasses override to pass the context on to their editors.
 */
package pl.edu.sybeto.yadda.desklight.ui.user.management;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pl.edu.sybeto.yadda.desklight.ui.context.SecurityManagementContext;
import pl.edu.sybeto.yadda.desklight.ui.context.security.SecurityManagementContextAware;

public abstract class SecurityObjectEditorDialog extends javax.swing.JDialog implements SecurityManagementContextAware {

    private static final Log log = LogFactory.getLog(SecurityObjectEditorDialog.class);
    /**
     * setSecurityManagementContext changes this between its two hooks; because the field is
     * protected, subclasses can also read it directly.
     */
    protected SecurityManagementContext securityContext;

    // <editor-fold defaultstate="collapsed" desc="Constructors">
    /** Creates new form SecurityObjectEditorDialog */
    public SecurityObjectEditorDialog(Dialog owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        initComponents();
    }

    /** Creates new form SecurityObjectEditorDialog */
    public SecurityObjectEditorDialog(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
        initComponents();
    }

    /** Creates new form SecurityObjectEditorDialog */
    public SecurityObjectEditorDialog(Dialog owner, String title) {
        super(owner, title);
        initComponents();
    }

    /** Creates new form SecurityObjectEditorDialog */
    public SecurityObjectEditorDialog(Dialog owner, boolean modal) {
        super(owner, modal);
        initComponents();
    }

    /** Creates new form SecurityObjectEditorDialog */
    public SecurityObjectEditorDialog(Dialog owner) {
        super(owner);
        initComponents();
    }

    /** Creates new form SecurityObjectEditorDialog */
    public SecurityObjectEditorDialog(Frame owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        initComponents();
    }

    /** Creates new form SecurityObjectEditorDialog */
    public SecurityObjectEditorDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        initComponents();
    }

    /** Creates new form SecurityObjectEditorDialog */
    public SecurityObjectEditorDialog(Frame owner, String title) {
        super(owner, title);
        initComponents();
    }

    /** Creates new form SecurityObjectEditorDialog */
    public SecurityObjectEditorDialog(Frame owner) {
        super(owner);
        initComponents();
    }

    /** Creates new form SecurityObjectEditorDialog */
    public SecurityObjectEditorDialog() {
        initComponents();
    }

    /** Creates new form SecurityObjectEditorDialog */
    public SecurityObjectEditorDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }
    // </editor-fold>
    protected abstract void doOk();

    /**
     * Left entirely to subclasses; nothing in this class calls it.
     */
    public abstract void resetView();

    /**
     * Runs inside every constructor, so mainPanel exists before a subclass constructor body adds
     * its content to it.
     */
    private void initComponents() {
        mainPanel = new JPanel();
        jPanel2 = new JPanel();
        cancelButton = new JButton();
        okButton = new JButton();

        // With DISPOSE_ON_CLOSE, the window-closed event fires after the close box disposes the
        // window, not when OK or Cancel merely hide it with setVisible(false). The approved value
        // set by OK therefore survives.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {

            public void windowClosed(WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        // With BorderLayout, a single component added without constraints fills the whole panel.
        mainPanel.setLayout(new BorderLayout());

        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        okButton.setText("OK");
        okButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout jPanel2Layout = new org.jdesktop.layout.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel2Layout.createSequentialGroup().addContainerGap(379, Short.MAX_VALUE).add(okButton).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(cancelButton).addContainerGap()));
        // linkSize gives OK and Cancel the same width.
        jPanel2Layout.linkSize(new java.awt.Component[]{cancelButton, okButton}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(jPanel2Layout.createSequentialGroup().addContainerGap().add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(cancelButton).add(okButton)).addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(mainPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 559, Short.MAX_VALUE).add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(layout.createSequentialGroup().add(mainPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 286, Short.MAX_VALUE).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(jPanel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)));

        // Centres a 569 by 371 dialog on the screen size reported by the default toolkit. For
        // example, a 1920 by 1080 screen gives x = (1920 - 569) / 2 = 675 and y = (1080 - 371) / 2
        // = 354, with integer division dropping the halves.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width - 569) / 2, (screenSize.height - 371) / 2, 569, 371);
    }

    private void cancelButtonActionPerformed(ActionEvent evt) {
        approved = false;
        setVisible(false);
    }

    /**
     * approved is set before doOk, so the hook already sees the edit as accepted. The dialog hides
     * only after doOk returns, so an exception from doOk leaves it open.
     */
    private void okButtonActionPerformed(ActionEvent evt) {
        approved = true;
        doOk();
        setVisible(false);
    }

    /**
     * Reached once the dialog has been disposed; it marks the edit as not accepted.
     */
    private void formWindowClosed(WindowEvent evt) {
        approved = false;
        setVisible(false);
    }

    /**
     * The before hook runs while securityContext still holds the old value and the after hook runs
     * once it holds the new one; both hooks also receive the old and new contexts as arguments.
     */
    public void setSecurityManagementContext(SecurityManagementContext context) {
        SecurityManagementContext oldContext = this.securityContext;
        beforeSecurityManagementContextSet(oldContext, context);
        this.securityContext = context;
        afterSecurityContextSet(oldContext, context);
    }

    public SecurityManagementContext getSecurityManagementContext() {
        return securityContext;
    }

    /**
     * Both hooks are empty here, so a subclass overrides only the one it needs.
     */
    protected void beforeSecurityManagementContextSet(SecurityManagementContext oldContext, SecurityManagementContext context) {
    }

    protected void afterSecurityContextSet(SecurityManagementContext oldContext, SecurityManagementContext context) {
    }
    /**
     * Set to true by OK or setApproved(true) and to false by Cancel or by closing the window.
     * UserEditorDialog checks it to decide whether getValue returns the user.
     */
    protected boolean approved = false;

    protected void setApproved(boolean b) {
        approved = b;
    }

    public boolean isApproved() {
        return approved;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton cancelButton;
    private JPanel jPanel2;
    /**
     * mainPanel and okButton are protected so subclasses can add their editor and reach the OK
     * button.
     */
    protected JPanel mainPanel;
    protected JButton okButton;
// End of variables declaration//GEN-END:variables
}
