/*
 * Program context of the DeskLight client. It settles the repository descriptor URL from a system
 * property and startup arguments, connects the remote service context through a service
 * discoverer, and tracks the open main windows. The frames list is shared state: its first window
 * owns the login prompt, the error manager and progress dialogs, and closing the last window quits
 * the program. Long work goes through executeModalProgressTask, which runs a task on the cached
 * thread pool while a modal dialog polls its progress. Connecting only after a window is showing
 * lets the status and the login prompt reach it.
 */
package pl.edu.sybeto.yadda.desklight;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.model.bwmeta.desklight.Identified;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.ObjectInfo;
import pl.edu.sybeto.yadda.desklight.config.discovery.DescriptorManagementService;
import pl.edu.sybeto.yadda.desklight.equationeditor.EquationEditorSupport;
import pl.edu.sybeto.yadda.desklight.model.importer.SpringImporterFactory;
import pl.edu.sybeto.yadda.desklight.preferences.Preferences;
import pl.edu.sybeto.yadda.desklight.preferences.PreferencesManagerService;
import pl.edu.sybeto.yadda.desklight.services.ServiceInitializer;
import pl.edu.sybeto.yadda.desklight.services.configurator.ServiceContextManager;
import pl.edu.sybeto.yadda.desklight.services.configurator.ui.ServiceManagementFrame;
import pl.edu.sybeto.yadda.desklight.services.impl.RemoteServiceContext;
import pl.edu.sybeto.yadda.desklight.services.monitor.RefreshableMonitor;
import pl.edu.sybeto.yadda.desklight.text.SubelementLevelSupport;
import pl.edu.sybeto.yadda.desklight.ui.app.DeskLightFrame;
import pl.edu.sybeto.yadda.desklight.ui.bookmarks.BookmarkManager;
import pl.edu.sybeto.yadda.desklight.ui.browser.BrowserViewFactory;
import pl.edu.sybeto.yadda.desklight.ui.browser.GlobalHistory;
import pl.edu.sybeto.yadda.desklight.ui.context.ProgramContext;
import pl.edu.sybeto.yadda.desklight.ui.context.ProgramContextListener;
import pl.edu.sybeto.yadda.desklight.ui.context.ServiceContext;
import pl.edu.sybeto.yadda.desklight.ui.editor.EditorViewFactory;
import pl.edu.sybeto.yadda.desklight.ui.errormanagement.DefaultErrorManager;
import pl.edu.sybeto.yadda.desklight.ui.errormanagement.ErrorManager;
import pl.edu.sybeto.yadda.desklight.ui.sync.ObjectComparsionPanelProviderFactory;
import pl.edu.sybeto.yadda.desklight.ui.task.Task;
import pl.edu.sybeto.yadda.desklight.ui.task.TaskExecutor;
import pl.edu.sybeto.yadda.desklight.ui.user.LoginUtilities;
import pl.edu.sybeto.yadda.desklight.ui.util.MenuEntry;
import pl.edu.sybeto.yadda.remoting.discover.ServiceDiscoverer;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationService;
import pl.edu.sybeto.yadda.services.configuration.impl.ConfigurationServiceImpl;

/**
 * Application core (the program context): reads the startup arguments, creates the repository
 * services from the repository's service descriptor and keeps the main windows.
 */
public class DeskLightCore2 implements ProgramContext, PreferencesManagerService, TaskExecutor {

    /** System property holding the repository descriptor URL. */
    public static final String DESCRIPTOR_PROPERTY = "desklight.descriptor";
    /** Argument prefix for the repository descriptor URL. */
    public static final String DESCRIPTOR_ARG_PREFIX = "--descriptor";

    private static final Logger log = LoggerFactory.getLogger(DeskLightCore2.class);

    /**
     * Default descriptor URL, replaced when init finds the desklight.descriptor property or a
     * --descriptor argument.
     */
    private String descriptorUrl = "http://localhost:9980/demo-repo/descriptor";
    private boolean developerMode = false;
    /**
     * Open main windows in opening order; index 0 owns the login prompt, the error manager and
     * progress dialogs.
     */
    private final List<DeskLightFrame> frames = new ArrayList<DeskLightFrame>();
    private final RemoteServiceContext serviceContext = new RemoteServiceContext();
    private final Preferences preferences = new Preferences();
    private final ConfigurationServiceImpl configurationService = new ConfigurationServiceImpl();
    private ErrorManager errorManager;
    /**
     * Started in the constructor and handed out by getGlobalMonitorThread; nothing in this class
     * stops it, so it ends only with System.exit in quit.
     */
    private final RefreshableMonitor monitor = new RefreshableMonitor(1000);
    /**
     * Cached pool: worker threads are created on demand, so several submitted tasks can run at the
     * same time.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final SubelementLevelSupport subelementLevelSupport = new SubelementLevelSupport();
    private SpringImporterFactory importerFactory;

    public DeskLightCore2() {
        configurationService.setParameters(new Properties());
        preferences.setBwmeta1Preferred(true);
        // The monitor runs from the moment the core is built, before any window or connection
        // exists.
        monitor.start();
    }

    public Preferences getPreferences() {
        return preferences;
    }

    public ConfigurationService getConfigurationService() {
        return configurationService;
    }

    /** Creates the importers of the import dialog. */
    public SpringImporterFactory getImporterFactory() {
        return importerFactory;
    }

    public void setImporterFactory(SpringImporterFactory importerFactory) {
        this.importerFactory = importerFactory;
    }

    public void setDescriptorUrl(String descriptorUrl) {
        this.descriptorUrl = descriptorUrl;
    }

    /**
     * Settles the descriptor URL in rising priority: the current field value, then the system
     * property, then a --descriptor argument, where a later argument beats an earlier one. With
     * the property set to A and args {"--descriptor", "B"}, the result is B.
     */
    public void init(String[] args) {
        descriptorUrl = System.getProperty(DESCRIPTOR_PROPERTY, descriptorUrl);
        for (int i = 0; i < args.length; i++) {
            // Each option consumes its value through ++i; an option given as the last argument has
            // no value and is skipped, like any other argument.
            if (i + 1 < args.length && DeskLight.LAF_ARG_PREFIX.equals(args[i])) {
                setLookAndFeel(args[++i]);
            } else if (i + 1 < args.length && DESCRIPTOR_ARG_PREFIX.equals(args[i])) {
                descriptorUrl = args[++i];
            }
        }
        log.info("Repository descriptor: {}", descriptorUrl);
    }

    /**
     * Maps a look-and-feel option to a Swing class name; an unknown option is only logged, and a
     * class that cannot be installed leaves the current look in place.
     */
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

    public boolean isDeveloperModeOn() {
        return developerMode;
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
        DeskLightFrame frame = new DeskLightFrame(this);
        frames.add(frame);
        frame.setVisible(visible);
    }

    public void openWindow() {
        openWindow(true);
    }

    /**
     * Once the list is empty the whole program quits, so closing the last window ends the JVM.
     */
    public void windowClosed(DeskLightFrame frame) {
        frames.remove(frame);
        if (frames.isEmpty()) {
            quit();
        }
    }

    /**
     * True only when this frame is the single remaining window; with two windows open it is false
     * for both.
     */
    public boolean isLastWindow(DeskLightFrame frame) {
        return frames.size() == 1 && frames.contains(frame);
    }

    /**
     * Creates the repository services from the repository's service descriptor; a secured
     * repository asks for a login in the first window.
     */
    public void connectToRepository() {
        try {
            ServiceDiscoverer sd = new ServiceDiscoverer();
            sd.setDescriptorUrl(descriptorUrl);
            // Runs after the descriptor URL is set on the discoverer and before the service
            // context connects through it.
            sd.afterPropertiesSet();
            serviceContext.connect(sd, this);
            setStatus("Connected to " + descriptorUrl);
            log.info("Connected to repository {}", descriptorUrl);
            // A login is tried only when the service context is enabled and the first window
            // exists and is showing. A failed login just changes the status, and every window is
            // still sent home below.
            if (serviceContext.isEnabled() && !frames.isEmpty() && frames.get(0).isShowing()
                    && !LoginUtilities.login(frames.get(0), serviceContext, 3)) {
                setStatus("Not logged in to " + descriptorUrl);
            }
            for (DeskLightFrame frame : frames) {
                frame.goToHome();
            }
        } catch (Exception e) {
            // Any failure while discovering or connecting is logged and shown as status with its
            // message; the windows are then not sent home.
            log.error("Failed to connect to repository " + descriptorUrl, e);
            setStatus("Not connected to " + descriptorUrl + ": " + e.getMessage());
        }
    }

    /**
     * Shows the same message in every open window; with no window open the message goes nowhere.
     */
    private void setStatus(String message) {
        for (DeskLightFrame frame : frames) {
            frame.setStatusString(message);
        }
    }

    public ServiceContext getServiceContext() {
        return serviceContext;
    }

    /** The error manager, attached to the first window. */
    public synchronized ErrorManager getErrorManager() {
        // Created once under the lock. Its owner is the first window at the first call, or null if
        // none was open then, and it does not follow windows opened later.
        if (errorManager == null) {
            errorManager = new DefaultErrorManager(frames.isEmpty() ? null : frames.get(0));
        }
        return errorManager;
    }

    public void logout() {
        serviceContext.logout();
    }

    public void quit() {
        // Disposes over a copy, so the loop stays valid if disposing a frame changes the frames
        // list.
        for (DeskLightFrame frame : new ArrayList<DeskLightFrame>(frames)) {
            frame.dispose();
        }
        serviceContext.destroy();
        // The service context is destroyed before exit status 0 ends the JVM, so this method never
        // returns.
        System.exit(0);
    }

    public String getApplicationHTMLInfoString() {
        return "<html><b>DeskLight</b><br>" + descriptorUrl + "</html>";
    }

    public RefreshableMonitor getGlobalMonitorThread() {
        return monitor;
    }

    public TaskExecutor getGlobalTaskExecutor() {
        // The core itself runs the modal tasks; see executeModalProgressTask.
        return this;
    }

    public SubelementLevelSupport getSubelementLevelSupport() {
        return subelementLevelSupport;
    }

    public ExecutorService getExecutionService() {
        return executor;
    }

    public void updateAllFrameLookAndFeel() {
        for (DeskLightFrame frame : frames) {
            // Reapplies the current UIManager look to windows already open, so call it after the
            // look and feel changes.
            SwingUtilities.updateComponentTreeUI(frame);
        }
    }

    /** Institution id to name, over the repository's institutions. */
    public Map getUserInstitutionsNamesMap() {
        Map<String, String> names = new HashMap<String, String>();
        try {
            // Reads only the page this single browse call returns, with no extra fields; a
            // repeated ext id keeps the last name seen.
            for (ObjectInfo info : serviceContext.getTypeBrowseService().browseType(null, ElementInfoFieldData.NO_FIELDS, "INSTITUTION", 0).getPage()) {
                names.put(info.getExtId(), info.getName());
            }
        } catch (ServiceException e) {
            // The checked service failure is wrapped as IllegalStateException, so callers need no
            // throws clause.
            throw new IllegalStateException(e);
        }
        return names;
    }

    // nothing in DeskLight calls these
    public void addProgramContextListener(ProgramContextListener listener) {
    }

    public void removeProgramContextListener(ProgramContextListener listener) {
    }

    public void storePreferences() {
    }

    public ServiceInitializer getServiceInitializer() {
        return null;
    }

    public DescriptorManagementService getDescriptorManagementService() {
        return null;
    }

    public GlobalHistory getGlobalHistory() {
        return null;
    }

    public List<MenuEntry> getMenuEntries() {
        return new ArrayList<MenuEntry>();
    }

    public BrowserViewFactory getBrowserViewFactory() {
        return null;
    }

    public EditorViewFactory getEditorViewFactory() {
        return null;
    }

    public ObjectComparsionPanelProviderFactory<Identified> getComparsionPanelProviderFactory() {
        return null;
    }

    public BookmarkManager getBookmarkManager() {
        return null;
    }

    public ServiceManagementFrame getServiceManagementFrame() {
        return null;
    }

    public ServiceContextManager getServiceManager() {
        return null;
    }

    public EquationEditorSupport getEquationEditorSupport() {
        return null;
    }

    /** Runs the task on a worker thread while a modal window shows its progress; a failure goes to the error manager. */
    public void executeModalProgressTask(final Task task) {
        // Modal, and owned by the first window when there is one, so input to the owner is blocked
        // while the task runs.
        final JDialog dialog = new JDialog(frames.isEmpty() ? null : frames.get(0), task.getName(), true);
        final JLabel progress = new JLabel(task.getName());
        dialog.add(progress);
        dialog.setSize(400, 80);
        dialog.setLocationRelativeTo(dialog.getOwner());
        // The Swing timer fires on the event thread every 500 ms and copies the task's current
        // progress string into the label.
        final javax.swing.Timer timer = new javax.swing.Timer(500, new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                progress.setText(task.getProgressString());
            }
        });
        // The task is submitted before the dialog is shown, because setVisible(true) on a modal
        // dialog blocks this caller until the dialog is disposed, and only the worker's completion
        // disposes it.
        executor.execute(new Runnable() {
            public void run() {
                task.run();
                // The closing steps are queued on the event thread, where Swing components must be
                // touched. The timer stops before the dialog goes, and a FAILED task is reported
                // to the error manager.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        timer.stop();
                        dialog.dispose();
                        if (task.getStatus() == Task.Status.FAILED) {
                            getErrorManager().noteError(task.getName(), task.getFailureReason());
                        }
                    }
                });
            }
        });
        timer.start();
        // Blocks here until the worker's queued callback disposes the dialog.
        dialog.setVisible(true);
    }

    public boolean executeModalMinimalTask(Task task) {
        executeModalProgressTask(task);
        // executeModalProgressTask returns only after the dialog closes, which happens after
        // task.run, so this reads the finished task's status; any status other than FINISHED gives
        // false.
        return task.getStatus() == Task.Status.FINISHED;
    }
}
