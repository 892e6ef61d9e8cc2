package pl.edu.sybeto.yadda.ui.preferences;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.yadda.aal.model2.Preferences;
import pl.edu.sybeto.yadda.aas.usercatalog.model.User;
import pl.edu.sybeto.yadda.aas.usercatalog.service.IUserCatalogFacade;
import pl.edu.sybeto.yadda.aas.usercatalog.service.IUserEditorFacade;
import pl.edu.sybeto.yadda.ui.filters.reset.IResetableByFilter;
import pl.edu.sybeto.yadda.ui.messaging.LocalConsumer;
import pl.edu.sybeto.yadda.ui.messaging.Message;
import pl.edu.sybeto.yadda.ui.messaging.MessagingContext;
import pl.edu.sybeto.yadda.ui.messaging.MessagingException;
import pl.edu.sybeto.yadda.ui.messaging.application.events.LocaleChangedEvent;
import pl.edu.sybeto.yadda.ui.messaging.application.events.UserLoggedInEvent;
import pl.edu.sybeto.yadda.ui.messaging.application.events.UserLoggedOutEvent;
import pl.edu.sybeto.yadda.ui.queries.QueriesHandler;
import pl.edu.sybeto.yadda.ui.view.SystemConfiguration;
import pl.edu.sybeto.yadda.ui.view.admin.LoginHandler;
import pl.edu.sybeto.yadda.ui.view.details.journal.ArticleHandler;
import pl.edu.sybeto.yadda.ui.view.details.journal.JournalHandler;
import pl.edu.sybeto.yadda.ui.view.details.journal.VolumeHandler;
import pl.edu.sybeto.yadda.ui.view.details.journal.YearHandler;
import pl.edu.sybeto.yadda.ui.view.prefs.RightSidebarPreferences;
import pl.edu.sybeto.yadda.ui.view.prefs.SerializedPreferences;
import pl.edu.sybeto.yadda.ui.view.prefs.UserPreferencesEditionHandler;
import pl.edu.sybeto.yadda.ui.view.results.SearchResultsViewHandler;

/**
 * User preferences handler implementation.
 * <p>
 * Its constructor is empty, use all setters.
 * </p>
 * 
 * <p>
 * JSF's interaction with this bean provides:
 * </p>
 * <ul>
 * <li>{@link #getCurrentLang()} method - to display current language
 * <li>{@link #setCurrentLang(String)} - to set current language of the user;
 * <li>{@link #isLocaleChanged()} method - to check if locale has changed;
 * <li>{@link #getRightSidebarPrefs()} method - returns the RightSidebarPreferences,
 * <li>{@link #getLoginHandler()} method - to check who is logged in;
 * <li>{@link #isSearchShowAbstract()} method - to check if displaying abstract is configured;
 * <li>{@link #setSearchShowAbstract(boolean)} method - to set up the flag of displaying abstract;
 * <li>{@link #getLocale()} method - returns Locale for the current user;
 * <li>{@link #setLocale(Locale)} method - to set or change locale.
 * </ul>
 * 
 */
public class UserPreferencesHandler implements IResetableByFilter, LocalConsumer, IUserPreferencesHandler {
    /**
     * Logger instance
     */
    protected static final Logger log = Logger.getLogger(UserPreferencesHandler.class);

    /**
     * Defaults to the class name; used as the consumer id for messaging.
     */
    private String id = getClass().getName();

    // DI
    protected IUserCatalogFacade userCatalogFacade;
    protected IUserEditorFacade userEditorFacade;

    // DI set by setters
    private YearHandler yearHandler;
    private LoginHandler loginHandler;
    private QueriesHandler queriesHandler;
    private SystemConfiguration systemConfiguration;
    private UserPreferencesEditionHandler userPreferencesEditionHandler;

    private SearchResultsViewHandler srvh;

    // initialization switches
    private boolean initdb;
    private boolean initfeat;

    // the real thing
    private SerializedPreferences preferences;
    private String serializedQueries;

    // localization
    private String currentLang;
    private Locale lastLocale;

    private Locale locale;

    /**
     * Get current locale.
     * 
     * @return Currently used locale.
     * @deprecated
     */
    @Deprecated
    public static Locale getCurrentLocale() {
        // Works only during a JSF request, and only if a bean named "userPreferencesSB" implements
        // IUserPreferencesHandler.
        FacesContext facesContext = FacesContext.getCurrentInstance();
        IUserPreferencesHandler currentInstance = (IUserPreferencesHandler) facesContext
                .getApplication().getVariableResolver().resolveVariable(facesContext, "userPreferencesSB");
        return currentInstance.getLocale();
    }

    @Override
    public void onMessage(Message message) {
        // A fresh login must replace whatever the previous user or the anonymous defaults left
        // behind. Clearing initdb makes init() take the database branch. The order matters: init()
        // must fill serializedQueries before queriesHandler.init() reads them. The search results
        // view is then synced with the just-loaded showAbstract flag.
        if (message instanceof UserLoggedInEvent) { // new user, new preferences
            initdb = false; // force reinit
            init(); // this will load preferences and queries
            queriesHandler.init(); // this will use loaded queries
            userPreferencesEditionHandler.init(); // initialize active settings display
            srvh.setShowAbstract(preferences.getDisplay().isShowAbstract());
        }
        if (message instanceof UserLoggedOutEvent) {
            // Queries of the logged-out user must not outlive the session.
            // initFromFeaturePropeties() also clears initdb, so a later login reloads from the
            // database.
            serializedQueries = null; // force reinit
            initFromFeaturePropeties(); // this will load default properties
            srvh.setShowAbstract(preferences.getDisplay().isShowAbstract());
        }
    }

    /**
     * Lazy loader called from every getter, so it must be cheap when nothing changed. The three
     * early returns cover: logged in with database prefs loaded; anonymous with feature prefs
     * loaded once (guarded by initfeat); and anonymous while database prefs are still loaded (the
     * user logged out without an event). Only a logged-in user without loaded prefs reaches the
     * database.
     */
    private void init() {
        // if user logged in and db already inited - return
        if (loginHandler.isLoggedIn() && initdb) {
            return;
        }

        // if user NOT logged in and db not inited - init feature prefs unless already done
        if (!loginHandler.isLoggedIn() && !initdb) {
            if (!initfeat) {
                initFromFeaturePropeties();
            }
            return;
        }

        // user NOT logged in but db prefs still loaded - fall back to feature prefs
        if (!loginHandler.isLoggedIn() && initdb) {
            initFromFeaturePropeties();
            return;
        }

        // Any failure here is only logged. initdb then stays false, so the next getter call
        // retries the load, and the previous preferences and locale stay in effect.
        try {
            User user = userCatalogFacade.loadUser(loginHandler.getLogin());
            if (user == null) {
                throw new IllegalStateException("User " + loginHandler.getLogin() + " not found");
            }
            // A user with no stored prefs, or an empty XML string, gets the feature defaults. That
            // call sets initfeat, which is cleared below.
            if (user.getPreferences() == null || StringUtils.isEmpty(user.getPreferences().getSerializedPreferences())) {
                initFromFeaturePropeties();
            } else {
                preferences = SerializedPreferences.deserializeFromXML(user.getPreferences()
                        .getSerializedPreferences());
            }

            if (user.getPreferences() == null || StringUtils.isEmpty(user.getPreferences().getSerializedSearchQueries())) {
                // An empty map is serialized so that QueriesHandler always gets parseable XML,
                // never null, for a logged-in user.
                serializedQueries = QueriesHandler.serializeSearchQueryMapToXML(new HashMap<>());
            } else {
                serializedQueries = user.getPreferences().getSerializedSearchQueries();
            }

            // locale change
            lastLocale = locale;
            if (!StringUtils.isEmpty(preferences.getDisplay().getDefaultLanguage())) {
                locale = new Locale(preferences.getDisplay().getDefaultLanguage());
            } else {
                locale = null;
            }
            // Clearing the cached language forces getCurrentLang() to recompute it from the new
            // locale.
            currentLang = null;

            initdb = true;
            // Cleared so that after a logout the anonymous path builds feature prefs again instead
            // of assuming they are current.
            initfeat = false;

        } catch (Exception e) {
            log.error("init() Error initializing Preferences!", e);
        }
    }

    @Override
    public boolean reinitdb() {
        if (!loginHandler.isLoggedIn()) {
            return false;
        }
        initdb = false;
        init();
        return true;
    }

    /* Should user chose from available languages or the first alternative is his default? */
    private void initFromFeaturePropeties() {
        // Always builds a new preferences object from the feature properties, discarding any
        // database-loaded values. It needs a current FacesContext backed by an HttpServletRequest
        // whenever the request locale is used.
        initdb = false;
        preferences = new SerializedPreferences();

        // locale change
        lastLocale = locale;
        // note that if locale is NOT defined in properties it will be set to Locale given by the browser
        String locale = systemConfiguration.getAsString("features.userPrefs.defaultLocale");
        // "BROWSER", a missing value and an empty value all take the request's locale. Only its
        // language is stored, e.g. a request locale of en_US stores "en". Any other value is used
        // as a language code as it stands.
        if (locale != null && locale.length() > 0) {
            if (locale.equals("BROWSER")) {
                this.locale = ((HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest())
                        .getLocale();
                preferences.getDisplay().setDefaultLanguage(this.locale.getLanguage());
            } else {
                this.locale = new Locale(locale);
                preferences.getDisplay().setDefaultLanguage(locale);
            }
        } else {
            this.locale = ((HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest())
                    .getLocale();
            preferences.getDisplay().setDefaultLanguage(this.locale.getLanguage());
        }
        // force recomputing currentLang
        currentLang = null;

        preferences.getControls().setRightSidebar(getRightSidebarFromFeaturesProperties());
        preferences.getDisplay().setShowAbstract(
                systemConfiguration.getAsBoolean("features.userPrefs.search.showAbstract"));

        initfeat = true;
    }

    private RightSidebarPreferences getRightSidebarFromFeaturesProperties() {
        RightSidebarPreferences rsbp = new RightSidebarPreferences();
        rsbp.setClipboardCollapsed(systemConfiguration
                .getAsBoolean("features.userPrefs.rightSideBar.clipboard.collapsed"));
        rsbp.setCollectionsCollapsed(systemConfiguration
                .getAsBoolean("features.userPrefs.rightSideBar.collections.collapsed"));
        rsbp.setFolderCollapsed(systemConfiguration.getAsBoolean("features.userPrefs.rightSideBar.folder.collapsed"));
        rsbp.setPreferencesCollapsed(systemConfiguration
                .getAsBoolean("features.userPrefs.rightSideBar.preferences.collapsed"));
        rsbp.setVcontextCollapsed(systemConfiguration.getAsBoolean("features.userPrefs.rightSideBar.vcontext.collapsed"));
        rsbp.setNewsCollapsed(systemConfiguration.getAsBoolean("features.userPrefs.rightSideBar.news.collapsed"));
        return rsbp;
    }

    /**
     * Save preferences in the DB.
     */
    @Override
    public void persistPrefs() {
        // Only a logged-in user is saved; for anonymous users this does nothing. Errors are
        // logged, not rethrown, so the caller cannot tell a failed save.
        try {
            if (loginHandler.isLoggedIn()) {
                Preferences prefs = new Preferences();
                prefs.setSerializedSearchQueries(getSerializedQueries());

                // store the language code, as read back in init()
                if (locale != null) preferences.getDisplay().setDefaultLanguage(locale.getLanguage());

                prefs.setSerializedPreferences(preferences.serializeToXML());

                User user = userCatalogFacade.loadUser(loginHandler.getLogin());
                if (user == null) {
                    throw new IllegalStateException("User doesn't exist");
                }
                user.setPreferences(prefs);
                userEditorFacade.storeUser(user, true);

                // The next getter reloads from the database, so the stored form is what the UI
                // uses afterwards.
                initdb = false; // force reinit on next use
            }
        } catch (Exception e) {
            log.error("persistPrefs() Error persisting preferences!", e);
        }
    }

    /**
     * Apply preferences set in the features properties (cf. {@link SystemConfiguration}) to the current
     * preferences.
     * 
     * @return New {@link Preferences} object.
     */
    public Preferences getPreferencesInitializedWithFeaturesProperties() {
        Preferences prefs = new Preferences();
        FacesContext fc = FacesContext.getCurrentInstance();
        // Unlike initFromFeaturePropeties(), "BROWSER" here means the application's default
        // locale, not the request's. Its language is upper-cased, e.g. "en" becomes "EN".
        String browserLocale = fc.getApplication().getDefaultLocale().getLanguage();

        // note that if locale is NOT defined in properties it will be set to the application's default locale
        String locale = systemConfiguration.getAsString("features.userPrefs.defaultLocale");
        if (locale != null && locale.length() > 0) {
            if (locale.equals("BROWSER")) {
                // These values are written into the current preferences field, which is then
                // serialized into prefs.
                preferences.getDisplay().setDefaultLanguage(browserLocale.toUpperCase());
            } else {
                preferences.getDisplay().setDefaultLanguage(locale);
            }
        } else {
            preferences.getDisplay().setDefaultLanguage(browserLocale.toUpperCase());
        }

        RightSidebarPreferences rsbp = getRightSidebarFromFeaturesProperties();
        preferences.getControls().getRightSidebar().setClipboardCollapsed(rsbp.isClipboardCollapsed());
        preferences.getControls().getRightSidebar().setCollectionsCollapsed(rsbp.isCollectionsCollapsed());
        preferences.getControls().getRightSidebar().setFolderCollapsed(rsbp.isFolderCollapsed());
        preferences.getControls().getRightSidebar().setPreferencesCollapsed(rsbp.isPreferencesCollapsed());
        preferences.getControls().getRightSidebar().setVcontextCollapsed(rsbp.isVcontextCollapsed());
        preferences.getControls().getRightSidebar().setNewsCollapsed(rsbp.isNewsCollapsed());

        preferences.getDisplay().setShowAbstract(
                systemConfiguration.getAsBoolean("features.userPrefs.search.showAbstract"));

        prefs.setSerializedPreferences(preferences.serializeToXML());
        return prefs;
    }

    /**
     * Set the current locale.
     * 
     * @param localeName
     *            Given locale's name.
     */
    public void setLocale(String localeName) {
        if (locale == null) {
            lastLocale = null;
        } else {
            lastLocale = locale;
        }
        // The name is taken as a language code, e.g. "pl" gives a locale with language pl and no
        // country.
        locale = new Locale(localeName);
        log.error("setLocale() parameter localeName=" + locale.getDisplayLanguage());
        // The event is published only when the language differs from the previous one. A
        // publishing failure is logged, and the new locale stays set anyway.
        if (isLocaleChanged()) {
            LocaleChangedEvent lce = new LocaleChangedEvent(locale);
            try {
                MessagingContext.getCurrentInstance().publish(lce);
            } catch (MessagingException e) {
                log.error("Error publishing LocaleChangedEvent", e);
            }
        }
    }

    /**
     * Set the current locale.
     * 
     * @param locale
     *            Given locale.
     */
    public void setLocale(Locale locale) {
        if (this.locale == null) {
            lastLocale = null;
        } else {
            lastLocale = this.locale;
        }
        // The previous locale is recorded first so that isLocaleChanged() compares old against
        // new.
        this.locale = locale;
        log.error("setLocale() parameter localeName=" + locale.getDisplayLanguage());
        if (isLocaleChanged()) {
            LocaleChangedEvent lce = new LocaleChangedEvent(locale);
            try {
                MessagingContext.getCurrentInstance().publish(lce);
            } catch (MessagingException e) {
                log.error("Error publishing LocaleChangedEvent", e);
            }
        }
    }

    /**
     * Get locale associated with current object -- JSF related.
     * 
     * @return Current locale.
     */
    @Override
    public Locale getLocale() {
        // init() may reload the user's preferences and replace locale. When no locale is known,
        // "en" is returned without being stored.
        init();
        return (locale == null) ? new Locale("en") : locale;
    }

    /**
     * Get current language's name.
     * 
     * @return Current language's name.
     */
    @Override
    public String getCurrentLang() {
        init();
        // The value is cached until something resets currentLang to null. The sources are tried in
        // order: the handler's locale, the JSF view root's locale, then "EN" when there is no
        // FacesContext.
        if (currentLang == null) {
            FacesContext fc = FacesContext.getCurrentInstance();
            if (locale != null) {
                currentLang = getLocale().getLanguage().toUpperCase();
            } else if (fc != null) {
                Locale loc = fc.getViewRoot().getLocale();
                currentLang = loc.getLanguage().toUpperCase();
            } else {
                currentLang = "EN";
            }
        }
        // Upper-cased again because setCurrentLang() stores the value exactly as given.
        return currentLang.toUpperCase();
    }

    /**
     * Set current language's name.
     * 
     * @param currentLang
     *            Given language's name.
     */
    @Override
    public void setCurrentLang(String currentLang) {
        this.currentLang = currentLang;

        // With null only the cached language is cleared. locale and lastLocale keep their values,
        // so the check below reflects the earlier change and may publish that event again.
        if (currentLang != null) {
            if (locale == null) {
                lastLocale = null;
            } else {
                lastLocale = locale;
            }
            // The language string becomes the locale, e.g. "PL" gives a locale whose language is
            // "pl".
            locale = new Locale(currentLang);
        }

        if (isLocaleChanged()) {
            LocaleChangedEvent lce = new LocaleChangedEvent(locale);
            try {
                MessagingContext.getCurrentInstance().publish(lce);
            } catch (MessagingException e) {
                log.error("Error publishing LocaleChangedEvent", e);
            }
        }
    }

    /**
     * Get user's configured right sidebar preferences.
     * 
     * @return Right sidebar preferences.
     */
    @Override
    public RightSidebarPreferences getRightSidebarPrefs() {
        // init() guarantees preferences exist before the sidebar is read.
        init();
        return preferences.getControls().getRightSidebar();
    }

    /**
     * This is a little bit peculiar - normally this should be placed in BaseHandler.
     * 
     * @return Login handler's instance.
     */
    @Override
    public LoginHandler getLoginHandler() {
        return loginHandler;
    }

    /**
     * Set the login handler.
     * 
     * @param loginHandler
     *            Given login handler.
     */
    public void setLoginHandler(LoginHandler loginHandler) {
        this.loginHandler = loginHandler;
    }

    /**
     * Set the systemConfiguration variable -- {@link SystemConfiguration} object.
     * 
     * @param systemConfiguration
     *            Given {@link SystemConfiguration} object.
     */
    public void setSystemConfiguration(SystemConfiguration systemConfiguration) {
        this.systemConfiguration = systemConfiguration;
    }

    /**
     * This is JSF property to check if displaying abstract is configured.
     * 
     * @return True if displaying abstract is configured; false otherwise.
     */
    public boolean isSearchShowAbstract() {
        init();
        return preferences.getDisplay().isShowAbstract();
    }

    /**
     * This is JSF property to set up the flag of displaying abstract.
     * 
     * @param searchShowAbstract
     *            Boolean flag to set up.
     */
    public void setSearchShowAbstract(boolean searchShowAbstract) {
        // Does not call init(). It relies on preferences having been created by an earlier getter
        // call.
        preferences.getDisplay().setShowAbstract(searchShowAbstract);
    }

    /**
     * Nothing to reset.
     */
    @Override
    public void resetByFilter() {
        // nothing
    }

    /**
     * Get username's serialized queries.
     * 
     * @return Username's serialized queries.
     */
    @Override
    public String getSerializedQueries() {
        return serializedQueries;
    }

    /**
     * Is locale (language) changed comparing to last time.
     * 
     * @return True if locale changed; false otherwise.
     */
    @Override
    public boolean isLocaleChanged() {
        // The case of a locale present in lastLocale but null now falls to the final branch and
        // counts as a change.
        if (locale == null && lastLocale == null) {
            return false;
        } else if (locale != null && lastLocale == null) {
            log.info("isLocaleChanged() locale=" + locale.getLanguage() + " && lastLocale=null");
            return true;
        } else if (locale != null && lastLocale != null && !locale.equals(lastLocale)) {
            log.info("isLocaleChanged() locale=" + locale.getLanguage() + " && lastLocale=" + lastLocale.getLanguage());
            return true;
        } else if (locale != null && lastLocale != null && locale.equals(lastLocale)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns whole {@link SerializedPreferences} object -- intended for views to display preferences.
     * 
     * @return {@link SerializedPreferences} object
     */
    @Override
    public SerializedPreferences getPreferences() {
        return preferences;
    }

    /**
     * Dummy, kept for views that still use it.
     * 
     * @return Empty list.
     */
    public List<String> getSessionLicenses() {
        // A new empty list on each call; additions by callers are not kept.
        return new LinkedList<String>();
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Set QueriesHandler
     * 
     * @param queriesHandler QueriesHandler
     */
    public void setQueriesHandler(QueriesHandler queriesHandler) {
        this.queriesHandler = queriesHandler;
    }

    /**
     * Set {@link UserPreferencesEditionHandler}.
     * 
     * @param userPreferencesEditionHandler {@link UserPreferencesEditionHandler} object
     */
    public void setUserPreferencesEditionHandler(UserPreferencesEditionHandler userPreferencesEditionHandler) {
        this.userPreferencesEditionHandler = userPreferencesEditionHandler;
    }

    /**
     * Set {@link SearchResultsViewHandler} object.
     * 
     * @param srvh {@link SearchResultsViewHandler} object
     */
    public void setSrvh(SearchResultsViewHandler srvh) {
        this.srvh = srvh;
    }

    // ------------------------------------------------

    public void setJournalHandler(JournalHandler journalHandler) {
    }

    /**
     * Get last used locale.
     * 
     * @return Last used locale.
     */
    public Locale getLastLocale() {
        return lastLocale;
    }

    /**
     * Set last locale to the given.
     * 
     * @param lastLocale Given locale.
     */
    public void setLastLocale(Locale lastLocale) {
        this.lastLocale = lastLocale;
    }

    public void setVolumeHandler(VolumeHandler volumeHandler) {
    }

    /**
     * @return YearHandler
     */
    public YearHandler getYearHandler() {
        return yearHandler;
    }

    /**
     * @param yearHandler
     * 			  YearHandler object
     */
    public void setYearHandler(YearHandler yearHandler) {
        this.yearHandler = yearHandler;
    }

    public void setArticleHandler(ArticleHandler articleHandler) {
    }

    // ------------------------------------------------

    /**
     * Set the {@link IUserCatalogFacade} object (DI).
     * 
     * @param userCatalogFacade {@link IUserCatalogFacade} object
     */
    @Required
    public void setUserCatalogFacade(IUserCatalogFacade userCatalogFacade) {
        this.userCatalogFacade = userCatalogFacade;
    }

    /**
     * Set the {@link IUserEditorFacade} object (DI).
     * 
     * @param userEditorFacade {@link IUserEditorFacade} object
     */
    @Required
    public void setUserEditorFacade(IUserEditorFacade userEditorFacade) {
        this.userEditorFacade = userEditorFacade;
    }

    /**
     * Sets user's {@link SerializedPreferences}.
     * 
     * @param preferences {@link SerializedPreferences} object
     */
    @Override
    public void setPreferences(SerializedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Sets user's serialized queries.
     * 
     * @param serializedQueries String object
     */
    @Override
    public void setSerializedQueries(String serializedQueries) {
        this.serializedQueries = serializedQueries;
    }
}
