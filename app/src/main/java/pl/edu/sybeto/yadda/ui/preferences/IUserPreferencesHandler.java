package pl.edu.sybeto.yadda.ui.preferences;

import java.util.Locale;

import pl.edu.sybeto.yadda.ui.view.admin.LoginHandler;
import pl.edu.sybeto.yadda.ui.view.prefs.RightSidebarPreferences;
import pl.edu.sybeto.yadda.ui.view.prefs.SerializedPreferences;

/**
 * The session bean ("userPreferencesSB") holding the preferences of the current user: locale,
 * language, sidebar state and saved queries, kept in the user catalog for a logged-in user.
 */
public interface IUserPreferencesHandler {

    /**
     * The implementation answers "en" when no locale is known.
     */
    public Locale getLocale();

    public String getCurrentLang();

    public void setCurrentLang(String currentLang);

    /**
     * True when the current locale differs from the one held before the last change.
     */
    public boolean isLocaleChanged();

    public RightSidebarPreferences getRightSidebarPrefs();

    public SerializedPreferences getPreferences();

    public void setPreferences(SerializedPreferences preferences);

    /**
     * Saved search queries in serialized form; null until loaded or set.
     */
    public String getSerializedQueries();

    public void setSerializedQueries(String serializedQueries);

    public boolean isSearchShowAbstract();

    public LoginHandler getLoginHandler();

    /** Stores the preferences of the logged-in user in the user catalog. */
    public void persistPrefs();

    /** Loads the preferences of the logged-in user from the user catalog. */
    public boolean reinitdb();
}
