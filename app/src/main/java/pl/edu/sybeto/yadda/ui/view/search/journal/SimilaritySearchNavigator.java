/*
 * Handles a request for elements similar to the one named by the identifier parameter. It resets
 * the sort type and the tools bean, then has the tools bean prepare the result count and data
 * model for that identifier. Both outcomes show the similar elements page, and a no-results notice
 * is published first when preparation does not report success.
 */
package pl.edu.sybeto.yadda.ui.view.search.journal;

import java.io.UnsupportedEncodingException;

import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.ui.configuration.source.ConfigurationSourceSession;
import pl.edu.sybeto.yadda.ui.messaging.utils.PublishingNotificationEventUtil;
import pl.edu.sybeto.yadda.ui.navigation.NavigationDispatcher;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResolver;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResult;
import pl.edu.sybeto.yadda.ui.search.sort.SearchSortHandler;
import pl.edu.sybeto.yadda.ui.tools.ToolsHandler;

/**
 * Navigator for the search of elements similar to a given one.
 */
public class SimilaritySearchNavigator implements NavigationResolver {
    private static final Logger log = Logger.getLogger(SimilaritySearchNavigator.class);
    private static final String DEFAULT_ENCODING = "UTF-8";
	private String encoding = DEFAULT_ENCODING;

	@Override
	public NavigationResult navigate(FacesContext context) {
		try {
			HttpServletRequest req = (HttpServletRequest)(context.getExternalContext().getRequest());
			HttpServletResponse res = (HttpServletResponse)(context.getExternalContext().getResponse());
			
			req.setCharacterEncoding(encoding);
			res.setCharacterEncoding(encoding);
		
			ConfigurationSourceSession configurationSourceSession = (ConfigurationSourceSession) context.getApplication().getVariableResolver().resolveVariable(context, "configurationSourceSession"); 
			
			ToolsHandler th = (ToolsHandler)context.getApplication().getVariableResolver().resolveVariable(context, "ToolsHandler");
			SearchSortHandler searchSortHandler=(SearchSortHandler) context.getApplication().getVariableResolver().resolveVariable(context, "searchSortHandler");
			searchSortHandler.resetSortType();
			// The identifier is passed on unchecked, so a missing parameter reaches
			// prepareSearchCountAndDataModel as null.
			String id = req.getParameter("identifier");
			
			th.clearTools();
			String str = th.prepareSearchCountAndDataModel(id);
			if(str.equals("success")) return new NavigationResult("/results/similarElement.jsf");
			System.out.println("similar");
			// A non-success outcome still lands on the same page, with the no-results message
			// published for it.
			PublishingNotificationEventUtil.publishNotificationEvent("msq.searchQueries.noResults");
			return new NavigationResult("/results/similarElement.jsf");
		} catch (EvaluationException e) {
			log.error("navigate() ", e);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public void setNavigator(NavigationDispatcher navigator) {
		// Registered under the same page that both outcomes of navigate lead to.
		navigator.registerNavigator("/results/similarElement.jsf", this);
	}
}
