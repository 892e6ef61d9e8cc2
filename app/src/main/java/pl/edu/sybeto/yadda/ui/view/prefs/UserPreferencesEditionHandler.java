/*
 * Lets the user edit preferences. init takes the preferences object from the injected
 * IUserPreferencesHandler, and the value-change listeners and setters write into it. persistPrefs
 * hands it back, persists it, reinitialises storage and then resets the search handlers and result
 * buffers. The collaborators are injected through setters, and userPreferences must be set before
 * init runs. Every method that reads preferences assumes init or setPreferences has already run.
 */
package pl.edu.sybeto.yadda.ui.view.prefs;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.faces.event.ValueChangeEvent;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.ui.preferences.IUserPreferencesHandler;
import pl.edu.sybeto.yadda.ui.view.results.SearchResultsViewHandler;
import pl.edu.sybeto.yadda.ui.view.search.QuickSearchHandler;
import pl.edu.sybeto.yadda.ui.view.search.journal.ArticleSearchHandler;
import pl.edu.sybeto.yadda.ui.view.utils.OnUserLoggedInBrowserHandlersInitializer;

public class UserPreferencesEditionHandler {
    protected final static Logger log = Logger.getLogger( UserPreferencesEditionHandler.class );

    private OnUserLoggedInBrowserHandlersInitializer onUserLoggedInBrowserHandlersInitializer;
    private SearchResultsViewHandler srvh;
    private ArticleSearchHandler bsh;
    private QuickSearchHandler qsh;
    private IUserPreferencesHandler userPreferences;
    private SerializedPreferences preferences;

	public UserPreferencesEditionHandler() {
	}
	
	/**
	 * Needs userPreferences set first, or the call throws a NullPointerException.
	 */
	public void init() {
		preferences = userPreferences.getPreferences();
	}
	
	/**
	 * The order of steps matters: the preferences are stored and persisted before the dependent
	 * handlers are reset. Any exception stops the remaining steps. It is only logged, so the
	 * caller sees no failure.
	 */
	public void persistPrefs() {
		try {
			userPreferences.setPreferences(preferences);
			userPreferences.persistPrefs();
			userPreferences.reinitdb();
			srvh.setShowAbstract(preferences.getDisplay().isShowAbstract());
			qsh.resetSearchForm();
			bsh.resetSearchForm();
			srvh.resetAllBuffers();
		}
		catch(Exception e) {
			log.error("persistPrefs() Error persisting preferences!", e);
		}
	}
	
	public void selectedCollectionValueChange(ValueChangeEvent event) {
        // Expects the new value to be an ArrayList, and any other type throws ClassCastException.
        // Copying it into a HashSet drops duplicates and order.
        Set newValue = new HashSet((ArrayList)event.getNewValue());
        preferences.getData().setDefaultCollections(newValue);
	}

	public void selectedShowAbstractValueChange(ValueChangeEvent event) {
        // A null value would throw a NullPointerException when unboxed for
        // setShowAbstract(boolean).
        Boolean newValue = (Boolean)event.getNewValue();
        preferences.getDisplay().setShowAbstract(newValue);
	}

	/**
	 * Writes the showReviews flag.
	 */
	public void selectedShowTreesValueChange(ValueChangeEvent event) {
        Boolean newValue = (Boolean)event.getNewValue();
        preferences.getDisplay().setShowReviews(newValue);
	}

	public int getFolderSize() {
		return preferences.getControls().getFolderSize();
	}

	public void setFolderSize(int folderSize) {
	}
	
	public int getFolderVisibleSlots() {
		return preferences.getControls().getFolderVisibleSlots();
	}

	/**
	 * Writes straight into the shared preferences object; nothing is stored until persistPrefs
	 * runs.
	 */
	public void setFolderVisibleSlots(int folderVisibleSlots) {
		preferences.getControls().setFolderVisibleSlots(folderVisibleSlots);
	}

	public SerializedPreferences getPreferences() {
		return preferences;
	}

	public void setPreferences(SerializedPreferences preferences) {
		this.preferences = preferences;
	}

	public IUserPreferencesHandler getUserPreferences() {
		return userPreferences;
	}

	public void setUserPreferences(IUserPreferencesHandler userPreferences) {
		this.userPreferences = userPreferences;
	}

	public OnUserLoggedInBrowserHandlersInitializer getOnUserLoggedInBrowserListInitializer() {
		return onUserLoggedInBrowserHandlersInitializer;
	}

	public void setOnUserLoggedInBrowserListInitializer(OnUserLoggedInBrowserHandlersInitializer onUserLoggedInBrowserHandlersInitializer) {
		this.onUserLoggedInBrowserHandlersInitializer = onUserLoggedInBrowserHandlersInitializer;
	}

	public QuickSearchHandler getQsh() {
		return qsh;
	}

	public void setQsh(QuickSearchHandler qsh) {
		this.qsh = qsh;
	}

	public SearchResultsViewHandler getSrvh() {
		return srvh;
	}

	public void setSrvh(SearchResultsViewHandler srvh) {
		this.srvh = srvh;
	}

	public ArticleSearchHandler getBsh() {
		return bsh;
	}

	public void setBsh(ArticleSearchHandler bsh) {
		this.bsh = bsh;
	}

}
