/*
 * Shows a dialog that wraps the user catalog editor panel. A bottom bar shows the current catalog
 * domain, a button to switch between the DL and WEB domains, and a close button. Both contexts
 * arrive through setters and are passed down to the panel. Switching a domain asks the component
 * context's service context for the chosen domain's security management context and installs it
 * through the same setter, which refreshes the panel and the domain label. Both contexts must be
 * set before the switch button is pressed.
 */
package pl.edu.sybeto.yadda.desklight.ui.user.management3.simple;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;

import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContext;
import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContextAware;
import pl.edu.sybeto.yadda.desklight.ui.context.SecurityManagementContext2;
import pl.edu.sybeto.yadda.desklight.ui.context.security2.SecurityManagementContext2Aware;

public class SimpleUserCatalogEditorDialog extends javax.swing.JDialog implements SecurityManagementContext2Aware, ComponentContextAware {

    private static final ResourceBundle mainBundle = ResourceBundle.getBundle("pl/edu/sybeto/yadda/desklight/desklight_strings");
    /**
     * Context of the catalog domain now shown; it is replaced on every domain switch and read to
     * label and preselect the current domain.
     */
    private SecurityManagementContext2 securityManagementContext;
    /**
     * Supplies the service context from which switchToDomain fetches the context of another
     * domain.
     */
    private ComponentContext componentContext;
    private JButton closeButton;
    private JLabel domainLabel;
    private JLabel jLabel1;
    private SimpleUserCatalogEditorPanel simpleUserCatalogEditorPanel;
    private JButton switchDomainButton;

    /** Creates new form SimpleUserCatalogEditorDialog */
    public SimpleUserCatalogEditorDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        simpleUserCatalogEditorPanel = new SimpleUserCatalogEditorPanel();
        switchDomainButton = new JButton();
        domainLabel = new JLabel();
        jLabel1 = new JLabel();
        closeButton = new JButton();

        // Closing the window through its frame control disposes it, while the close button only
        // hides it.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        ResourceBundle bundle = ResourceBundle.getBundle("pl/edu/sybeto/yadda/desklight/desklight_strings");
        setTitle(bundle.getString("SimpleUserCatalogEditor.FrameName"));
        switchDomainButton.setText(bundle.getString("SimpleUserCatalogEditor.SwitchDomain"));
        switchDomainButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                switchDomainButtonActionPerformed(evt);
            }
        });
        // Placeholder text until a security management context is set and updateDomainLabel
        // replaces it.
        domainLabel.setText("<domain>");
        jLabel1.setText(bundle.getString("SimpleUserCatalogEditor.Domain"));
        closeButton.setText(bundle.getString("closeWindowAction.text"));
        closeButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The panel fills the full width. Below it the label, domain and switch button sit on the
        // left, and a stretchable gap pushes the close button to the right edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(simpleUserCatalogEditorPanel, GroupLayout.DEFAULT_SIZE, 628, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jLabel1)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(domainLabel)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(switchDomainButton)
                    .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(closeButton)
                    .addContainerGap())
        );
        // Vertically the panel takes all extra height, and the bottom row is aligned on text
        // baselines.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(simpleUserCatalogEditorPanel, GroupLayout.DEFAULT_SIZE, 355, Short.MAX_VALUE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(domainLabel)
                        .addComponent(jLabel1)
                        .addComponent(switchDomainButton)
                        .addComponent(closeButton))
                    .addContainerGap())
        );
        pack();
    }

    /**
     * Lets the user pick DL or WEB in an OK/Cancel option pane and switches only when OK is chosen
     * and the pick differs from the current domain. For example, with DL current, choosing WEB and
     * pressing OK yields the action command "WEB", which differs from "DL", so switchToDomain(WEB)
     * runs. Cancelling or closing the pane changes nothing.
     */
    private void switchDomainButtonActionPerformed(ActionEvent evt) {
        String currentDomain = securityManagementContext.getCatalogDomain().toString();
        JRadioButton dlDomainRadio = new JRadioButton("DL");
        dlDomainRadio.setActionCommand("DL");
        JRadioButton webDomainRadio = new JRadioButton("WEB");
        webDomainRadio.setActionCommand("WEB");
        // Any domain whose text is not "WEB" preselects DL, so one button is always selected and
        // group.getSelection() below never returns null.
        if (currentDomain.equals("WEB")) {
            webDomainRadio.setSelected(true);
        } else {
            dlDomainRadio.setSelected(true);
        }
        // The group makes the two radio buttons mutually exclusive, and the option pane shows them
        // as its message.
        ButtonGroup group = new ButtonGroup();
        group.add(dlDomainRadio);
        group.add(webDomainRadio);
        JOptionPane domainOptionPane = new JOptionPane(new Object[]{dlDomainRadio, webDomainRadio}, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
        JDialog domainDialog = domainOptionPane.createDialog(mainBundle.getString("SimpleUserCatalogEditor.ChooseDomain"));
        domainDialog.setVisible(true);
        // closing the dialog without choosing an option leaves no Integer value
        Object value = domainOptionPane.getValue();
        int result = value instanceof Integer ? ((Integer) value).intValue() : JOptionPane.CLOSED_OPTION;
        domainDialog.dispose();
        if (result == JOptionPane.OK_OPTION) {
            String selection = group.getSelection().getActionCommand();
            // The action command is compared as text with the current domain's toString, so
            // picking the domain already shown does nothing.
            if (!selection.equals(currentDomain)) {
                if (selection.equals("WEB")) {
                    switchToDomain(SecurityManagementContext2.CatalogDomain.WEB);
                } else {
                    switchToDomain(SecurityManagementContext2.CatalogDomain.DL);
                }
            }
        }
    }

    private void closeButtonActionPerformed(ActionEvent evt) {
        // Only hides the dialog; its components and contexts remain, so it can be shown again as
        // it was.
        setVisible(false);
    }

    /**
     * Launches the dialog on its own. It applies the Nimbus look and feel when installed and
     * otherwise keeps the default, logs any failure to set it, and exits the JVM when the window
     * is closed. No contexts are set here.
     */
    public static void main(String args[]) {
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(SimpleUserCatalogEditorDialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(SimpleUserCatalogEditorDialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(SimpleUserCatalogEditorDialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(SimpleUserCatalogEditorDialog.class.getName()).log(Level.SEVERE, null, ex);
        }

        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                SimpleUserCatalogEditorDialog dialog = new SimpleUserCatalogEditorDialog(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * Stores the context, hands it to the embedded panel and refreshes the domain label;
     * switchToDomain calls it again with the new domain's context. The context must not be null,
     * since updateDomainLabel reads its catalog domain.
     */
    public void setSecurityManagementContext2(SecurityManagementContext2 context) {
        securityManagementContext = context;
        simpleUserCatalogEditorPanel.setSecurityManagementContext2(context);
        updateDomainLabel();
    }

    public SecurityManagementContext2 getSecurityManagementContext2() {
        return securityManagementContext;
    }

    /**
     * Kept for switchToDomain and passed to the panel, which uses it for error reporting and for
     * the user editors it opens.
     */
    public void setComponentContext(ComponentContext context) {
        componentContext = context;
        simpleUserCatalogEditorPanel.setComponentContext(context);
    }

    public ComponentContext getComponentContext() {
        return componentContext;
    }

    private void updateDomainLabel() {
        String domain = securityManagementContext.getCatalogDomain().toString();
        domainLabel.setText(domain);
    }

    /**
     * Does nothing when the domain is already current. Otherwise it fetches the chosen domain's
     * context through the component context chain and installs it, which updates the panel and the
     * label.
     */
    private void switchToDomain(SecurityManagementContext2.CatalogDomain domain) {
        if (securityManagementContext.getCatalogDomain() != domain) {
            setSecurityManagementContext2(componentContext.getServiceContext().getSecurityContext().getSecurityManagementContext2(domain));
        }
    }
}
