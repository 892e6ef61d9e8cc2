/*
 * Handles navigation to the search page. When the request carries a "lang" parameter, it stores
 * that language in the preferences bean "userPreferencesSB" first.
 */
package pl.edu.sybeto.yadda.ui.view.prefs;

import javax.faces.context.FacesContext;

import pl.edu.sybeto.yadda.ui.navigation.NavigationDispatcher;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResolver;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResult;
import pl.edu.sybeto.yadda.ui.preferences.IUserPreferencesHandler;

public class LangsNavigator implements NavigationResolver {

	public LangsNavigator() {}

    /**
     * Both paths return the search page; only the language update depends on the parameter.
     */
    public NavigationResult navigate(FacesContext facesContext) {
		String lang = facesContext.getExternalContext().getRequestParameterMap().get("lang");
		if (lang == null)
			return new NavigationResult("/menus/search.jsf");
    	
    	IUserPreferencesHandler up = (IUserPreferencesHandler)facesContext.getApplication().getVariableResolver().resolveVariable(facesContext, "userPreferencesSB");
    	up.setCurrentLang(lang);
    	
    	return new NavigationResult("/menus/search.jsf");
    }

    /**
     * Registers this object under the search page path with the given dispatcher.
     */
    public void setNavigator(NavigationDispatcher navigator) {
    	navigator.registerNavigator("/menus/search.jsf", this);
    }
}
