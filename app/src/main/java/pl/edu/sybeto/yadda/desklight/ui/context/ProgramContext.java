/*
 * Application-wide context that hands out the desktop client's shared services and helpers:
 * service context, error manager, history, preferences, factories, executors, bookmarks and
 * monitors. It also controls window lifecycle, logout and quit. ProgramContextListener objects can
 * be added and removed here. OperationAccessibilityVerifier reads preferences, developer mode and
 * sublevel support from it when deciding what the user may do.
 */
package pl.edu.sybeto.yadda.desklight.ui.context;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import pl.edu.sybeto.model.bwmeta.desklight.Identified;
import pl.edu.sybeto.yadda.desklight.config.discovery.DescriptorManagementService;
import pl.edu.sybeto.yadda.desklight.equationeditor.EquationEditorSupport;
import pl.edu.sybeto.yadda.desklight.preferences.Preferences;
import pl.edu.sybeto.yadda.desklight.services.ServiceInitializer;
import pl.edu.sybeto.yadda.desklight.services.configurator.ServiceContextManager;
import pl.edu.sybeto.yadda.desklight.services.configurator.ui.ServiceManagementFrame;
import pl.edu.sybeto.yadda.desklight.services.monitor.RefreshableMonitor;
import pl.edu.sybeto.yadda.desklight.text.SubelementLevelSupport;
import pl.edu.sybeto.yadda.desklight.ui.app.DeskLightFrame;
import pl.edu.sybeto.yadda.desklight.ui.bookmarks.BookmarkManager;
import pl.edu.sybeto.yadda.desklight.ui.browser.BrowserViewFactory;
import pl.edu.sybeto.yadda.desklight.ui.browser.GlobalHistory;
import pl.edu.sybeto.yadda.desklight.ui.editor.EditorViewFactory;
import pl.edu.sybeto.yadda.desklight.ui.errormanagement.ErrorManager;
import pl.edu.sybeto.yadda.desklight.ui.sync.ObjectComparsionPanelProviderFactory;
import pl.edu.sybeto.yadda.desklight.ui.task.TaskExecutor;
import pl.edu.sybeto.yadda.desklight.ui.util.MenuEntry;

public interface ProgramContext {

	/**
	 * Zwraca kontekst odnoszący się do serwisu
	 */
	public ServiceContext getServiceContext();

	public ErrorManager getErrorManager();

	public GlobalHistory getGlobalHistory();

	/**
	 * Zwraca pozycje menu głównego
	 */
	public List<MenuEntry> getMenuEntries();

	public void openWindow();

	public void windowClosed(DeskLightFrame frame);

	public boolean isLastWindow(DeskLightFrame frame);

	public void quit();

	public void addProgramContextListener(ProgramContextListener listener);

	public void removeProgramContextListener(ProgramContextListener listener);

	public String getApplicationHTMLInfoString();

	public BrowserViewFactory getBrowserViewFactory();

	public EditorViewFactory getEditorViewFactory();

	public ObjectComparsionPanelProviderFactory<Identified> getComparsionPanelProviderFactory();
	
	/**
	 * Its restricted record history flag decides whether canViewRecordHistory requires approval
	 * rights.
	 */
	public Preferences getPreferences();
	
	/**
	 * Persists the current preferences; storage failures surface as IOException.
	 */
	public void storePreferences() throws IOException;
	
	public BookmarkManager getBookmarkManager();

	public ServiceManagementFrame getServiceManagementFrame();

	public RefreshableMonitor getGlobalMonitorThread();

	public ServiceContextManager getServiceManager();

	public TaskExecutor getGlobalTaskExecutor();

	public ServiceInitializer getServiceInitializer();

	/**
	 * Supplies the valid sublevel list that getEditableSublevels then filters by permission.
	 */
	SubelementLevelSupport getSubelementLevelSupport();

	public ExecutorService getExecutionService();

	public void updateAllFrameLookAndFeel();

	public DescriptorManagementService getDescriptorManagementService();

	/**
	 * When true, canUseExtendedUserEditor no longer needs the extended editor role, though user
	 * management access is still required.
	 */
	public boolean isDeveloperModeOn();

	public EquationEditorSupport getEquationEditorSupport();

	public void logout();
	
	/**
	 * Returns map which contains: (institution id, institution name)
	 */
	public Map getUserInstitutionsNamesMap();

}
