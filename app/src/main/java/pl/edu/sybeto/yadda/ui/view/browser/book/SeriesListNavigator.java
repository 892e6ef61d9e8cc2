/*
 * Handles navigation to the series browse page. It fetches the configuration session and the
 * seriesListController handler from the JSF variable resolver, sets the handler's page size from
 * configuration, resets the handler and starts its fetcher, then points to the series view.
 * setNavigator registers this resolver under that same view path.
 */
package pl.edu.sybeto.yadda.ui.view.browser.book;

import javax.faces.context.FacesContext;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.ui.configuration.source.ConfigurationSourceSession;
import pl.edu.sybeto.yadda.ui.navigation.NavigationDispatcher;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResolver;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResult;

/**
 * Dostarcza metod pozwalających zarządzać przeglądaniem książek.
 * 
 */
public class SeriesListNavigator implements NavigationResolver {

	private static final Logger log = Logger.getLogger(BooksListNavigator.class);

	public NavigationResult navigate(FacesContext facesContext) {
		ConfigurationSourceSession confSrcSession = (ConfigurationSourceSession) facesContext
				.getApplication().getVariableResolver()
				.resolveVariable(facesContext, "configurationSourceSession");

		SeriesListHandler seriesListHandler = (SeriesListHandler) facesContext.getApplication()
				.getVariableResolver().resolveVariable(facesContext, "seriesListController");
		// With no handler, navigation goes to the main page and configuration is not read.
		if (seriesListHandler == null) {
			log.error("null BooksListHandler");
			return new NavigationResult("/main.jsp");
		}

		Integer pageSize = (Integer) confSrcSession.get("search_browse_result_number");
		// A missing or non-positive setting falls back to 10 rows, so 0 also becomes 10.
		if (pageSize == null || pageSize.intValue() <= 0) {
			pageSize = 10;
		}
		// The handler is configured and reset before initFetcher is called.
		seriesListHandler.setPageSize(pageSize);
		seriesListHandler.setBaseLinkEmpty();
		seriesListHandler.resetAllBuffers(false);
		seriesListHandler.initFetcher();

		return new NavigationResult("/browse/book/series.jsf");
	}

	public void setNavigator(NavigationDispatcher navigator) {
		navigator.registerNavigator("/browse/book/series.jsf", this);
	}
}
