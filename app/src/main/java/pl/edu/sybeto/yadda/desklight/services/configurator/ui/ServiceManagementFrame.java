/*
 * Top-level window that holds a ServiceContextManagementPanel above a Close button. It forwards
 * the context manager, descriptor service and initializer to that panel, and its getters read them
 * back from it. Callers set those three first, then call init, which lets the panel fill its
 * selector and start its status polling. Close only hides the window, so the panel and its state
 * remain and the frame can be shown again.
 */
package pl.edu.sybeto.yadda.desklight.services.configurator.ui;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.ResourceBundle;

import javax.swing.JFrame;

import pl.edu.sybeto.yadda.desklight.config.discovery.DescriptorManagementService;
import pl.edu.sybeto.yadda.desklight.services.ServiceInitializer;
import pl.edu.sybeto.yadda.desklight.services.configurator.ServiceContextManager;

/**
 * The main window for managing context manager configuration and state.
 */
public class ServiceManagementFrame extends JFrame {

    /**
     * Source of the localized window title and Close button text.
     */
    private static final ResourceBundle mainBundle = ResourceBundle
            .getBundle("pl/edu/sybeto/yadda/desklight/desklight_strings");

    public ServiceManagementFrame() {
        initComponents();
    }

    public void init() {
        // Delegates so the panel can load its selector and start its Updater; the managers must
        // already be set.
        managerPanel.init();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed"
    // desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        managerPanel = new ServiceContextManagementPanel();
        closeButton = new javax.swing.JButton();

        setTitle(mainBundle.getString("servicesConfigurationWindow.title"));

        closeButton.setText(mainBundle.getString("Close"));
        closeButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(
                getContentPane());
        getContentPane().setLayout(layout);
        // The panel stretches horizontally from 452 pixels, and the Close button sits at the right
        // edge.
        layout.setHorizontalGroup(layout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.LEADING).add(
                org.jdesktop.layout.GroupLayout.TRAILING,
                layout.createSequentialGroup().addContainerGap(367,
                        Short.MAX_VALUE).add(closeButton).addContainerGap())
                .add(managerPanel,
                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 452,
                        Short.MAX_VALUE));
        // The panel keeps a fixed 332-pixel height, and spare vertical space goes into the gap
        // above the Close button.
        layout.setVerticalGroup(layout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.LEADING).add(
                org.jdesktop.layout.GroupLayout.TRAILING,
                layout
                        .createSequentialGroup()
                        .add(managerPanel,
                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                332,
                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(
                                org.jdesktop.layout.LayoutStyle.RELATED, -1,
                                Short.MAX_VALUE).add(closeButton).addContainerGap()));
        
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a 462×398 window. On a 1920×1080 screen the origin is ((1920-462)/2,
        // (1080-398)/2) = (729, 341).
        setBounds((screenSize.width-462)/2, (screenSize.height-398)/2, 462, 398);
    }// </editor-fold>//GEN-END:initComponents

    private void closeButtonActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_closeButtonActionPerformed
        // Hides rather than disposes, so the window can be reopened with its panel and state
        // intact.
        setVisible(false);
    }// GEN-LAST:event_closeButtonActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton closeButton;
    private ServiceContextManagementPanel managerPanel;

    // End of variables declaration//GEN-END:variables

    public void setServiceContextManager(ServiceContextManager mgr) {
        // Passed straight to the panel, which also rebinds its configuration dialog if one was
        // already created.
        managerPanel.setContextManager(mgr);
    }

    /**
     * Read back from the panel, so this returns whatever manager it currently holds.
     */
    public ServiceContextManager getContextManager() {
        return managerPanel.getContextManager();
    }

    public void setDescriptorsManager(
            DescriptorManagementService descriptorsManager) {
        managerPanel.setDescriptorsManager(descriptorsManager);
    }

    public DescriptorManagementService getDescriptorsManager() {
        return managerPanel.getDescriptorsManager();
    }

    public void setInitializer(ServiceInitializer initializer) {
        managerPanel.setInitializer(initializer);
    }

    public ServiceInitializer getInitializer() {
        return managerPanel.getInitializer();
    }

}
