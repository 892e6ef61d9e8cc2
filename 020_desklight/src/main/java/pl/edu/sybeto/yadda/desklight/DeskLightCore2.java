package pl.edu.sybeto.yadda.desklight;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.model.bwmeta.desklight.Element;
import pl.edu.sybeto.yadda.desklight.preferences.Preferences;
import pl.edu.sybeto.yadda.desklight.preferences.PreferencesManagerService;
import pl.edu.sybeto.yadda.desklight.serialization.BwmetaSerializer105;
import pl.edu.sybeto.yadda.desklight.services.Archive;
import pl.edu.sybeto.yadda.desklight.services.Catalog;
import pl.edu.sybeto.yadda.desklight.services.impl.services2.Services2Catalog;
import pl.edu.sybeto.yadda.desklight.services.impl.services3.OSSArchive;
import pl.edu.sybeto.yadda.desklight.ui.app.DeskLightFrame;
import pl.edu.sybeto.yadda.remoting.discover.ServiceDiscoverer;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;
import pl.edu.sybeto.yadda.service2.editor.IEditorFacade;
import pl.edu.sybeto.yadda.service2.editor.workingcopyaware.WorkingCopyAwareEditorGateway;
import pl.edu.sybeto.yadda.service3.archive.IArchiveFacade2;
import pl.edu.sybeto.yadda.service3.storage.IStorageFacade2;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationService;
import pl.edu.sybeto.yadda.services.configuration.impl.ConfigurationServiceImpl;

/**
 * Application core: reads the startup arguments, creates the repository services from the
 * repository's service descriptor and keeps the main windows.
 */
public class DeskLightCore2 implements PreferencesManagerService {

    /** System property holding the repository descriptor URL. */
    public static final String DESCRIPTOR_PROPERTY = "desklight.descriptor";
    /** Argument prefix for the repository descriptor URL. */
    public static final String DESCRIPTOR_ARG_PREFIX = "--descriptor";

    private static final Logger log = LoggerFactory.getLogger(DeskLightCore2.class);

    private String descriptorUrl = "http://localhost:9980/demo-repo/descriptor";
    private boolean developerMode = false;
    private final List<DeskLightFrame> frames = new ArrayList<DeskLightFrame>();
    private ServiceDiscoverer discoverer;
    private Catalog catalog;
    private Archive archive;
    private JLabel statusLabel = new JLabel(" ");
    private final Preferences preferences = new Preferences();
    private final ConfigurationServiceImpl configurationService = new ConfigurationServiceImpl();

    public DeskLightCore2() {
        configurationService.setParameters(new Properties());
        preferences.setBwmeta1Preferred(true);
    }

    public Preferences getPreferences() {
        return preferences;
    }

    public ConfigurationService getConfigurationService() {
        return configurationService;
    }

    public void setDescriptorUrl(String descriptorUrl) {
        this.descriptorUrl = descriptorUrl;
    }

    public void init(String[] args) {
        descriptorUrl = System.getProperty(DESCRIPTOR_PROPERTY, descriptorUrl);
        for (int i = 0; i < args.length; i++) {
            if (i + 1 < args.length && DeskLight.LAF_ARG_PREFIX.equals(args[i])) {
                setLookAndFeel(args[++i]);
            } else if (i + 1 < args.length && DESCRIPTOR_ARG_PREFIX.equals(args[i])) {
                descriptorUrl = args[++i];
            }
        }
        log.info("Repository descriptor: {}", descriptorUrl);
    }

    private void setLookAndFeel(String laf) {
        String className = null;
        if (DeskLight.LAF_SYSTEM.equals(laf)) {
            className = UIManager.getSystemLookAndFeelClassName();
        } else if (DeskLight.LAF_WINDOWS.equals(laf)) {
            className = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
        } else if (DeskLight.LAF_GTK.equals(laf)) {
            className = "com.sun.java.swing.plaf.gtk.GTKLookAndFeel";
        } else if (DeskLight.LAF_METAL.equals(laf)) {
            className = UIManager.getCrossPlatformLookAndFeelClassName();
        } else {
            log.warn("Look and feel not available: {}", laf);
            return;
        }
        try {
            UIManager.setLookAndFeel(className);
        } catch (Exception e) {
            log.warn("Failed to set look and feel " + className, e);
        }
    }

    public void setDeveloperMode(boolean developerMode) {
        this.developerMode = developerMode;
    }

    public boolean isDeveloperMode() {
        return developerMode;
    }

    public Catalog getCatalog() {
        return catalog;
    }

    public Archive getArchive() {
        return archive;
    }

    public List<DeskLightFrame> getFrames() {
        return frames;
    }

    /**
     * Opens a main window.
     *
     * @param visible whether the window is shown at once
     */
    public void openWindow(boolean visible) {
        final DeskLightFrame frame = new DeskLightFrame("DeskLight");
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        final JTextField idField = new JTextField(30);
        JButton openButton = new JButton("Open");
        openButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                openElement(idField.getText().trim());
            }
        });
        JPanel top = new JPanel();
        top.add(new JLabel("Element id:"));
        top.add(idField);
        top.add(openButton);
        frame.getContentPane().add(top, BorderLayout.NORTH);
        frame.getContentPane().add(statusLabel, BorderLayout.SOUTH);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                frames.remove(frame);
                if (frames.isEmpty()) {
                    quit();
                }
            }
        });
        frame.setSize(800, 600);
        frames.add(frame);
        frame.setVisible(visible);
    }

    /**
     * Creates the repository services from the repository's service descriptor.
     */
    @SuppressWarnings("unchecked")
    public void connectToRepository() {
        try {
            ServiceDiscoverer sd = new ServiceDiscoverer();
            sd.setDescriptorUrl(descriptorUrl);
            sd.afterPropertiesSet();
            IEditorFacade<String> editor = (IEditorFacade<String>) sd.getService("editor");
            Services2Catalog services2Catalog = new Services2Catalog((ICatalogFacade<String>) sd.getService("catalog"),
                    editor, new WorkingCopyAwareEditorGateway(editor));
            services2Catalog.setPreferencesManagerService(this);
            services2Catalog.registerSerializer("BWMETA1", new BwmetaSerializer105());
            catalog = services2Catalog;
            OSSArchive ossArchive = new OSSArchive();
            ossArchive.setArchiveFacade2((IArchiveFacade2) sd.getService("archive3"));
            ossArchive.setStorageFacade2((IStorageFacade2) sd.getService("storage3"));
            archive = ossArchive;
            discoverer = sd;
            statusLabel.setText("Connected to " + descriptorUrl);
            log.info("Connected to repository {}", descriptorUrl);
        } catch (Exception e) {
            log.error("Failed to connect to repository " + descriptorUrl, e);
            statusLabel.setText("Not connected to " + descriptorUrl + ": " + e.getMessage());
        }
    }

    private void openElement(String id) {
        if (catalog == null) {
            statusLabel.setText("Not connected.");
            return;
        }
        try {
            Object o = catalog.loadObject(id);
            String name = o instanceof Element ? ((Element) o).getName() : String.valueOf(o);
            statusLabel.setText(id + ": " + name);
        } catch (Exception e) {
            log.warn("Failed to load " + id, e);
            statusLabel.setText(id + ": " + e.getMessage());
        }
    }

    public void quit() {
        for (DeskLightFrame frame : new ArrayList<DeskLightFrame>(frames)) {
            frame.dispose();
        }
        if (discoverer != null) {
            discoverer.destroy();
        }
        System.exit(0);
    }
}
