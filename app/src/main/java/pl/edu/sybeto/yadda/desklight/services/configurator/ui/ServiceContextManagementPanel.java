/*
 * Shows the selected service configuration and whether the repository is stopped, starting or
 * started, and lets the user pick a configuration, edit configurations, bind a descriptor URL and
 * start or stop the repository. The context manager, descriptor service and initializer are
 * injected through setters and must be set before init. init fills the selector, starts a
 * background Updater thread and paints the first status. The Updater polls the manager's state
 * every 333 ms and queues updateStatus on the Swing event thread whenever the state differs from
 * the last one painted. Each action that can change configuration ends by persisting it through
 * doStoreConfig.
 */
package pl.edu.sybeto.yadda.desklight.services.configurator.ui;

import java.awt.Frame;
import java.awt.event.ComponentEvent;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pl.edu.sybeto.yadda.desklight.config.ConfigException;
import pl.edu.sybeto.yadda.desklight.config.discovery.DescriptorManagementService;
import pl.edu.sybeto.yadda.desklight.config.ui.BundleConfigurationDialog;
import pl.edu.sybeto.yadda.desklight.services.ServiceInitializationException;
import pl.edu.sybeto.yadda.desklight.services.ServiceInitializer;
import pl.edu.sybeto.yadda.desklight.services.configurator.ServiceContextManager;
import pl.edu.sybeto.yadda.desklight.services.configurator.ServiceContextManager.State;
import pl.edu.sybeto.yadda.desklight.ui.util.IconManager;
import pl.edu.sybeto.yadda.desklight.ui.util.SelectFilePanel;

/**
 * Swing panel allowing to configure repository parameters and control repository
 * initialization.
 */
public class ServiceContextManagementPanel extends javax.swing.JPanel {

    private static final ResourceBundle mainBundle = ResourceBundle.getBundle("pl/edu/sybeto/yadda/desklight/desklight_strings");
    private static final Log log = LogFactory.getLog(ServiceContextManagementPanel.class);

    /** Creates new form ServiceContextManagementPanel */
    public ServiceContextManagementPanel() {
        // Only builds the widgets; nothing reads the managers until init, so the setters may be
        // called after construction.
        initComponents();
    }

    /**
     * Call once after all three setters, because updateSelector and updateStatus read the context
     * manager. If the Updater polls before updateStatus runs, lastState is still null, so it only
     * schedules one extra refresh.
     */
    public void init() {
        updateSelector();
        updater = new Updater();
        updater.start();
        updateStatus();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed"
    // desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        selectDescriptorPanel = new SelectFilePanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        repoSelector = new javax.swing.JComboBox();
        servicesControlButton = new javax.swing.JButton();
        selectedValidArea = new javax.swing.JTextArea();
        jLabel3 = new javax.swing.JLabel();
        statusLabel = new javax.swing.JLabel();
        statusButton = new javax.swing.JButton();
        descriptorButton = new javax.swing.JButton();

        // Showing the panel wakes the Updater if it is blocked on this panel's monitor.
        addComponentListener(new java.awt.event.ComponentAdapter() {

            public void componentShown(ComponentEvent evt) {
                formComponentShown(evt);
            }
        });

        // Style 1 is Font.BOLD, giving a bold 18-point title.
        jLabel1.setFont(new java.awt.Font("Dialog", 1, 18));
        jLabel1.setText(mainBundle.getString("Service_configuration_title"));

        jLabel2.setText(mainBundle.getString("Current_repository_label"));

        // Placeholder items; updateSelector replaces the whole model with the configuration names
        // from the context manager.
        repoSelector.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2",
                "Item 3", "Item 4" }));
        repoSelector.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                repoSelectorActionPerformed(evt);
            }
        });

        servicesControlButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
                "/pl/edu/sybeto/yadda/desklight/icon/options.png")));
        servicesControlButton.setText(mainBundle.getString("configure_services_button.text"));
        servicesControlButton.setToolTipText(mainBundle.getString("configure_services_button.tooltip"));
        servicesControlButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                servicesControlButtonActionPerformed(evt);
            }
        });

        // Read-only area for the selected configuration's validity text. It wraps on word
        // boundaries and is non-opaque, so the panel background shows through.
        selectedValidArea.setColumns(30);
        selectedValidArea.setEditable(false);
        selectedValidArea.setLineWrap(true);
        selectedValidArea.setRows(4);
        selectedValidArea.setWrapStyleWord(true);
        selectedValidArea.setOpaque(false);

        jLabel3.setText(mainBundle.getString("statusLabel"));

        // Placeholder texts here and on the status button are overwritten by updateStatusControls
        // on the first updateStatus.
        statusLabel.setText("<status>");

        statusButton.setText("<state>");
        statusButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                statusButtonActionPerformed(evt);
            }
        });

        descriptorButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
                "/pl/edu/sybeto/yadda/desklight/icon/web.png")));
        descriptorButton.setText(mainBundle.getString("load_descriptor_button.text"));
        descriptorButton.setToolTipText(mainBundle.getString("load_descriptor_button.tooltip"));
        descriptorButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                descriptorButtonActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(layout
                        .createSequentialGroup()
                        .add(layout
                                .createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                .add(layout
                                        .createSequentialGroup()
                                        .addContainerGap()
                                        .add(statusLabel,
                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 239,
                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(
                                                org.jdesktop.layout.LayoutStyle.RELATED, 121,
                                                Short.MAX_VALUE).add(statusButton))
                                .add(layout.createSequentialGroup().addContainerGap().add(jLabel3))
                                .add(layout.createSequentialGroup().add(24, 24, 24).add(jLabel1))
                                .add(layout.createSequentialGroup().addContainerGap().add(jLabel2))
                                .add(layout
                                        .createSequentialGroup()
                                        .addContainerGap()
                                        .add(repoSelector, 0, 425, Short.MAX_VALUE))
                                .add(org.jdesktop.layout.GroupLayout.TRAILING,servicesControlButton,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 194,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(layout.createSequentialGroup().addContainerGap().add(
                                        selectedValidArea,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 425,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(
                                        org.jdesktop.layout.GroupLayout.TRAILING,
                                        layout.createSequentialGroup().addContainerGap(243,
                                                Short.MAX_VALUE).add(descriptorButton)))
                        .addContainerGap()));
        // Gives the two action buttons the same width.
        layout.linkSize(new java.awt.Component[] {descriptorButton, servicesControlButton},
                org.jdesktop.layout.GroupLayout.HORIZONTAL);
        layout.setVerticalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(layout
                        .createSequentialGroup()
                        .addContainerGap()
                        .add(jLabel1)
                        .add(24, 24, 24)
                        .add(jLabel2)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(repoSelector, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, -1,
                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(servicesControlButton).addPreferredGap(
                                org.jdesktop.layout.LayoutStyle.RELATED).add(descriptorButton)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, -1, Short.MAX_VALUE)
                        .add(selectedValidArea, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, -1,
                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(24, 24, 24).add(
                                jLabel3).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(
                                layout.createParallelGroup(
                                        org.jdesktop.layout.GroupLayout.BASELINE).add(statusLabel).add(
                                        statusButton)).addContainerGap()));
    }// </editor-fold>//GEN-END:initComponents

    private void servicesControlButtonActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_configureButtonActionPerformed
        // The dialog is created on the first click, modal and owned by the enclosing top-level
        // window, and reused on later clicks. setContextManager rebinds it if the manager changes.
        if (confDialog == null) {
            confDialog = new BundleConfigurationDialog((Frame) getTopLevelAncestor(), true);
            confDialog.setBundleConfigurationManager(contextManager.getBundleConfigurationManager());
        }

        // Being modal, this call blocks until the user closes the dialog, so the refresh and save
        // below see the edited configurations.
        confDialog.setVisible(true);
        confDialog.setLocationRelativeTo(getParent());
        // Configurations may have been added, renamed or removed in the dialog, so the combo box
        // is rebuilt before the configuration is stored.
        updateSelector();

        doStoreConfig();

    }// GEN-LAST:event_configureButtonActionPerformed

    private void formComponentShown(ComponentEvent evt) {// GEN-FIRST:event_formComponentShown
        // notifyAll must hold the panel's monitor, which is the same one the Updater waits on.
        synchronized (this) {
            notifyAll();
        }
    }// GEN-LAST:event_formComponentShown

    private void statusButtonActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_statusButtonActionPerformed
        log.debug("status button action performed");

        // Works as a start/stop toggle; in STARTING nothing happens, and updateStatusControls
        // disables the button then. The handler does not repaint, so the Updater picks up the
        // state change on its next poll.
        if (contextManager.getState() == State.STOPPED) {

            try {
                log.trace("Trying to start-up repository...");
                initializer.connectToRepository();
            } catch (Exception e) {
                log.debug("Config panel detected repository startup problem.", e);
                // Builds a multi-line dialog body: a localized heading, then one line per ":
                // "-separated part of the exception message. For "Connection failed: host
                // unreachable" the array is {heading, "Connection failed", "host unreachable"}; a
                // null message yields only the heading.
                String[] mgs = null;

                if (e.getMessage() != null) {
                    String[] msg = e.getMessage().split(": ");
                    mgs = new String[msg.length + 1];
                    System.arraycopy(msg, 0, mgs, 1, msg.length);
                } else {
                    mgs = new String[1];
                }
                mgs[0] = mainBundle.getString("Unable_repo_start_message");
                JOptionPane.showMessageDialog(this, mgs, mainBundle.getString("Unable_repo_start_title"),
                        JOptionPane.ERROR_MESSAGE);
            }

        } else if (contextManager.getState() == State.STARTED) {
            log.trace("Trying to shut-down repository...");
            try {
                // A failed disconnect is only logged, with no dialog; the widgets keep following
                // whatever state the manager reports.
                initializer.disconnectRepository();
            } catch (ServiceInitializationException ex) {
                log.error("Disconnection failed.");
            }
        }

    }// GEN-LAST:event_statusButtonActionPerformed

    private void repoSelectorActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_repoSelectorActionPerformed
        // Set while updateSelector swaps the model and selection, so those programmatic selection
        // events are not written back to the manager and saved.
        if (preventActions)
            return;

        String selected = (String) repoSelector.getSelectedItem();
        // The user's choice becomes the manager's selected configuration; the status, validity
        // text and stored configuration then follow it.
        contextManager.setSelectedServiceConfiguration(selected);
        updateStatus();

        doStoreConfig();
    }// GEN-LAST:event_repoSelectorActionPerformed

    private void descriptorButtonActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_descriptorButtonActionPerformed

        // Binding a descriptor is allowed only while the repository is stopped.
        if (contextManager.getState() != State.STOPPED) {
            log.warn("Invoked descriptor in wrong state, ignoring;");
            return;
        }

        // Clears the shared file panel so the previous choice is not offered again.
        selectDescriptorPanel.setSelection("");
        Object[] message = new Object[] { mainBundle.getString("Select_repo_message"),
                                         selectDescriptorPanel };

        int res = JOptionPane.showConfirmDialog(this, message,
                mainBundle.getString("Select_repo_message_title"), JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.QUESTION_MESSAGE);

        if (res == JOptionPane.OK_OPTION) {
            log.info("User selected resource: " + selectDescriptorPanel.getSelection());
            String url = selectDescriptorPanel.getSelection();

            // Anything not starting with "http:" or "file:" is treated as a local path and turned
            // into a file URL; for example, /tmp/repo.xml becomes file:/tmp/repo.xml, and relative
            // paths resolve against the working directory. If conversion fails, the text is passed
            // on unchanged.
            if (!(url.startsWith("http:") || url.startsWith("file:"))) {
                try {
                    url = new File(url).toURI().toURL().toString();
                } catch (MalformedURLException ex) {
                    log.warn("Descriptor configuration failed", ex);
                }
            }

            log.debug("URL is:" + url);

            try {
                descriptorsManager.bindToRepository(url);
                // Repainted at once, because the Updater only reacts to state changes and a
                // successful bind need not change the state.
                updateStatus();

            } catch (ConfigException ex) {
                log.warn("Descriptor configuration failed", ex);
                JOptionPane.showMessageDialog(this, new Object[] {
                        mainBundle.getString("configure_failed_message"), ex.getMessage() },
                        mainBundle.getString("Failure"), JOptionPane.ERROR_MESSAGE);
            }
        }

        // Runs whether the user confirmed or cancelled, and also after a failed bind.
        doStoreConfig();
    }// GEN-LAST:event_descriptorButtonActionPerformed

    /**
     * Supplies the state, configuration names, selection, validity checks and storage that most
     * methods here read.
     */
    private ServiceContextManager contextManager = null;
    DescriptorManagementService descriptorsManager = null;

    /**
     * Performs the actual connect and disconnect when the status button is pressed.
     */
    private ServiceInitializer initializer = null;

    /**
     * Background poller that keeps the widgets in step with state changes made outside the event
     * thread, for example a repository finishing its startup. The loop has no exit condition.
     */
    private class Updater extends Thread {

        private static final int UPDATE_DELAY = 333;

        @Override
        public void run() {
            log.info("Starting updater thread...");
            do {
                try {
                    // isVisible resolves to the panel's method. While the panel is not visible,
                    // the thread waits on the panel's monitor until formComponentShown calls
                    // notifyAll.
                    if (!isVisible()) {
                        synchronized (ServiceContextManagementPanel.this) {
                            log.trace("Context manager panel invisible, updater waits...");
                            ServiceContextManagementPanel.this.wait();
                            log.trace("Context manager panel notified, updater wake up");
                        }
                    }

                    // Swing components are touched only on the event thread, so the refresh is
                    // queued with invokeLater rather than run here.
                    if (!updating && needsUpdate()) {
                        SwingUtilities.invokeLater(new Runnable() {

                            public void run() {
                                updateStatus();
                            }
                        });
                    }

                    sleep(UPDATE_DELAY);
                } catch (InterruptedException ex) {
                    // An interrupt only logs a warning, and polling continues.
                    log.warn("Unexpected interrupted exception...", ex);
                }
            } while (true);
        }

    }

    private Updater updater = null;

    /**
     * While true, the Updater does not schedule refreshes; updateStatus sets it back to false.
     */
    boolean updating = false;
    BundleConfigurationDialog confDialog = null;
    /**
     * State the widgets were last painted for; null until the first updateStatus.
     */
    State lastState = null;
    boolean preventActions = false;

    /**
     * Compares enum constants by identity; true when the manager's state has moved since the last
     * paint.
     */
    boolean needsUpdate() {
        return lastState != contextManager.getState();
    }

    void updateStatus() {
        updating = false;

        // Recorded before the widgets are updated, so a state change during this refresh still
        // differs from lastState and triggers another refresh.
        lastState = contextManager.getState();

        updateStatusControls();
        updateSelector();
        descriptorButton.setEnabled(contextManager.getState() == State.STOPPED);

        switch (contextManager.getState()) {
        case STOPPED:
            // While stopped, the combo box is enabled only if it holds at least one configuration.
            // In STARTING and STARTED the selection is frozen.
            if (repoSelector.getModel().getSize() > 0) {
                repoSelector.setEnabled(true);
            } else {
                repoSelector.setEnabled(false);
            }
            break;
        case STARTING:
            repoSelector.setEnabled(false);
            break;
        case STARTED:
            repoSelector.setEnabled(false);
            break;
        }

    }

    void updateStatusControls() {
        switch (contextManager.getState()) {
        case STOPPED:
            statusLabel.setText(mainBundle.getString("repo_status_stopped"));
            statusButton.setText(mainBundle.getString("Start_button"));
            statusButton.setIcon(IconManager.getIconOrDummy("start.png"));
            // Start is offered only when the currently selected configuration is valid.
            statusButton.setEnabled(contextManager.isConfigurationValid((String) repoSelector.getSelectedItem()));
            break;
        case STARTING:
            statusLabel.setText(mainBundle.getString("repo_status_starting"));
            statusButton.setText(mainBundle.getString("Start_button"));
            statusButton.setIcon(IconManager.getIconOrDummy("start.png"));
            statusButton.setEnabled(false);
            break;
        case STARTED:
            statusLabel.setText(mainBundle.getString("repo_status_started"));
            statusButton.setText(mainBundle.getString("Stop_button"));
            statusButton.setIcon(IconManager.getIconOrDummy("stop.png"));
            statusButton.setEnabled(true);
            break;
        }
    }

    /**
     * Three outcomes: no selection shows a localized notice, a valid selection clears the area,
     * and an invalid one shows the manager's description of the problem.
     */
    void updateSelectedState() {
        String selected = (String) repoSelector.getSelectedItem();

        if (selected == null) {
            selectedValidArea.setText(mainBundle.getString("No_config_selected"));
        } else if (contextManager.isConfigurationValid(selected)) {
            selectedValidArea.setText("");
        } else {
            String desc = contextManager.getConfigurationStatusDescription(selected);
            selectedValidArea.setText(desc);
        }
    }

    /**
     * Rebuilds the model instead of editing it, listing names in the order the manager returns
     * them. It then reselects the manager's current choice and refreshes the validity text.
     */
    void updateSelector() {
        List<String> repoConfs = contextManager.getServiceConfigNames();
        String selected = contextManager.getSelectedServiceConfiguration();
        // Keeps repoSelectorActionPerformed quiet while setModel and setSelectedItem fire action
        // events.
        preventActions = true;

        DefaultComboBoxModel model = new DefaultComboBoxModel();
        for (String repoConf : repoConfs) {
            model.addElement(repoConf);
        }
        repoSelector.setModel(model);

        repoSelector.setSelectedItem(selected);
        updateSelectedState();
        preventActions = false;
    }

    public ServiceContextManager getContextManager() {
        return contextManager;
    }

    /**
     * If the configuration dialog already exists, it is pointed at the new manager's bundle
     * configuration so it does not keep editing the old one.
     */
    public void setContextManager(ServiceContextManager contextManager) {
        this.contextManager = contextManager;

        if (confDialog != null) {
            confDialog.setBundleConfigurationManager(contextManager.getBundleConfigurationManager());
        }
    }

    public DescriptorManagementService getDescriptorsManager() {
        return descriptorsManager;
    }

    public void setDescriptorsManager(DescriptorManagementService descriptorsManager) {
        this.descriptorsManager = descriptorsManager;
    }

    public ServiceInitializer getInitializer() {
        return initializer;
    }

    public void setInitializer(ServiceInitializer initializer) {
        this.initializer = initializer;
    }

    /**
     * Persists the manager's configuration. An IOException is logged and shown in an error dialog,
     * not rethrown, so callers carry on.
     */
    private void doStoreConfig() {
        try {
            contextManager.storeConfig();
        } catch (IOException ioe) {
            log.warn("Failed to store configuration.");
            JOptionPane.showMessageDialog(this, new String[] {
                    mainBundle.getString("failed_store_services_config"), ioe.getLocalizedMessage() },
                    mainBundle.getString("service_config_store_failed_msg"),
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton descriptorButton;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JComboBox repoSelector;
    private SelectFilePanel selectDescriptorPanel;
    private javax.swing.JTextArea selectedValidArea;
    private javax.swing.JButton servicesControlButton;
    private javax.swing.JButton statusButton;
    private javax.swing.JLabel statusLabel;
}
