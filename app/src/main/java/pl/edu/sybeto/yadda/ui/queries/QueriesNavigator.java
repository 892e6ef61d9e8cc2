/*
 * Handles navigation for requests to the preferences page by acting on the saved search query
 * named by the request parameter id, according to do: execute, delete or copy. It first gets the
 * results view, queries, article search, quick search and toolbox beans through the JSF variable
 * resolver, then clears the quick search form and toolbox fields. It then checks id against
 * QueriesHandler's saved names. Execute and copy load the stored query into the article search
 * handler, and delete goes through QueriesHandler. A missing or unknown id or action leads back to
 * the preferences page.
 */
package pl.edu.sybeto.yadda.ui.queries;

import java.io.UnsupportedEncodingException;

import javax.faces.context.FacesContext;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.ui.dwr.ToolsBoxDWRFacade;
import pl.edu.sybeto.yadda.ui.messaging.utils.PublishingNotificationEventUtil;
import pl.edu.sybeto.yadda.ui.navigation.NavigationDispatcher;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResolver;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResult;
import pl.edu.sybeto.yadda.ui.view.results.SearchResultsViewHandler;
import pl.edu.sybeto.yadda.ui.view.search.QuickSearchHandler;
import pl.edu.sybeto.yadda.ui.view.search.journal.ArticleSearchHandler;

/**
 * Call to some navigation events connected with handling search queries 
 * 
 * Request parameters: do=execute|delete|copy and id=<selectedQueryId>
 * 
 *
 */
public class QueriesNavigator implements NavigationResolver {
	private static final Logger log = Logger.getLogger(QueriesHandler.class);

	public NavigationResult navigate( FacesContext facesContext ) {
		SearchResultsViewHandler srvh=(SearchResultsViewHandler)facesContext.getApplication().getVariableResolver().resolveVariable(facesContext, "SearchResultsViewHandler");
		QueriesHandler qh =(QueriesHandler)facesContext.getApplication().getVariableResolver().resolveVariable(facesContext, "queriesSB");
		ArticleSearchHandler bsh =(ArticleSearchHandler)facesContext.getApplication().getVariableResolver().resolveVariable(facesContext, "articleSearchSB");
		QuickSearchHandler qsh =(QuickSearchHandler)facesContext.getApplication().getVariableResolver().resolveVariable(facesContext, "quickSearchSB");
		// These resets run before any parameter check, so they also happen when navigation ends
		// early on the preferences page.
		qsh.resetSearchForm();
		ToolsBoxDWRFacade toolsBoxDWRFacade =(ToolsBoxDWRFacade)facesContext.getApplication().getVariableResolver().resolveVariable(facesContext, "ToolsboxFacade");
	    toolsBoxDWRFacade.resetFields();
		String id=facesContext.getExternalContext().getRequestParameterMap().get("id");
		String action=facesContext.getExternalContext().getRequestParameterMap().get("do");
		try {
			if (id != null) {
				// re-decode the ISO-8859-1 request parameter as UTF-8
				id=new String(id.getBytes("8859_1"),"UTF8").trim();
			}
		} catch (UnsupportedEncodingException e) {
			// If decoding fails, id keeps its value as received.
			log.error("navigate() ", e);
		}
		if (action == null || action.length() ==0 || id == null || id.length() ==0) return new NavigationResult("/user/prefs/prefs.jsf");
		// Names are compared exactly, after the trim above.
		if (!qh.getSearchQueryNames().contains(id)) {
			PublishingNotificationEventUtil.publishNotificationEvent(
					"msg.searchQueries.noSuchQueryName", new Object[] { id },
					3);
			return new NavigationResult("/user/prefs/prefs.jsf");
			
		}
		// deleteSelectedQuery acts on this selection, so it must be set before the action
		// branches.
		qh.setSelectedQueryName(id);
		if (action.equals("execute")) {
			// Old result buffers are cleared before the loaded query is executed, and the user is
			// sent to the results element page.
			srvh.resetAllBuffers();
			bsh.setSearchQuery(qh.getQueries().get(id));
			bsh.queryToFields();
			bsh.execute();
			return new NavigationResult("/results/element.jsf");
		}
		else if (action.equals("delete")) {
			qh.deleteSelectedQuery();
			return new NavigationResult("/user/prefs/prefs.jsf");
		}
		else if (action.equals("copy")) {
			bsh.resetSearchForm();
			bsh.setSearchQuery(qh.getQueries().get(id));
			bsh.queryToFields();
			// Makes a later save overwrite the same name, because persistQuery stores under
			// newQueryName.
			qh.setNewQueryName(qh.getSelectedQueryName());
			return new NavigationResult("/menus/search.jsf");
		}
		return new NavigationResult("/user/prefs/prefs.jsf");
    }

	public void setNavigator(NavigationDispatcher navigator) {
		// Once registered, the dispatcher calls navigate for requests to this page.
		navigator.registerNavigator("/user/prefs/prefs.jsf", this);		
	}

}
