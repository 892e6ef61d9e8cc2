/*
 * Groups six session beans behind one object, so a page bean needs only a single injected
 * reference. Each bean is set once by its setter and handed back unchanged by its getter. No field
 * is checked or given a default, so a getter returns null for any bean that was never set.
 */
package pl.edu.sybeto.yadda.ui.view;

import pl.edu.sybeto.yadda.tools.textcat.ILanguageDictionary;
import pl.edu.sybeto.yadda.ui.navigation.NavigationDispatcher;
import pl.edu.sybeto.yadda.ui.preferences.IUserPreferencesHandler;
import pl.edu.sybeto.yadda.ui.view.admin.LoginHandler;
import pl.edu.sybeto.yadda.ui.view.message.MessageBoard;

/**
 * The beans of the user's session that page beans reach through one bean: login, preferences,
 * message board, navigation, language dictionary and system configuration.
 */
public class SessionSpringContext {

    private ILanguageDictionary languageDictionary;

    /**
     * Shared by reference, so state changed through it is seen by every page bean using this
     * context.
     */
    private LoginHandler loginHandler;

    private MessageBoard messageBoard;

    /**
     * Exposed as the property navigator, not under its type name, so page expressions must use
     * that name.
     */
    private NavigationDispatcher navigator;

    private SystemConfiguration systemConfiguration;

    /**
     * Typed by the handler interface, so any implementation can be injected here.
     */
    private IUserPreferencesHandler userPreferences;

    /**
     * Returns the stored reference, not a copy.
     */
    public ILanguageDictionary getLanguageDictionary() {
        return languageDictionary;
    }

    public void setLanguageDictionary(ILanguageDictionary languageDictionary) {
        this.languageDictionary = languageDictionary;
    }

    public LoginHandler getLoginHandler() {
        return loginHandler;
    }

    public void setLoginHandler(LoginHandler loginHandler) {
        this.loginHandler = loginHandler;
    }

    public MessageBoard getMessageBoard() {
        return messageBoard;
    }

    public void setMessageBoard(MessageBoard messageBoard) {
        this.messageBoard = messageBoard;
    }

    public NavigationDispatcher getNavigator() {
        return navigator;
    }

    public void setNavigator(NavigationDispatcher navigator) {
        this.navigator = navigator;
    }

    public SystemConfiguration getSystemConfiguration() {
        return systemConfiguration;
    }

    public void setSystemConfiguration(SystemConfiguration systemConfiguration) {
        this.systemConfiguration = systemConfiguration;
    }

    public IUserPreferencesHandler getUserPreferences() {
        return userPreferences;
    }

    public void setUserPreferences(IUserPreferencesHandler userPreferences) {
        this.userPreferences = userPreferences;
    }
}
