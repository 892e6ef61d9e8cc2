/*
 * Handles a submission of the master search form in the same steps the article search navigator
 * uses. It resolves session beans and resets the quick search form and toolbox fields. Then it
 * resets, saves a named query or searches, depending on the buttons and query name sent. For save
 * and search the request parameters are copied into the master search handler's form field map,
 * which its execute call reads. There is no highlighting step, and scinst takes the place of the
 * journal and contr fields.
 */
package pl.edu.sybeto.yadda.ui.view.search.scientific;

import java.io.UnsupportedEncodingException;

import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.ui.dwr.ToolsBoxDWRFacade;
import pl.edu.sybeto.yadda.ui.messaging.utils.PublishingNotificationEventUtil;
import pl.edu.sybeto.yadda.ui.navigation.NavigationDispatcher;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResolver;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResult;
import pl.edu.sybeto.yadda.ui.preferences.IUserPreferencesHandler;
import pl.edu.sybeto.yadda.ui.queries.QueriesHandler;
import pl.edu.sybeto.yadda.ui.view.results.SearchResultsViewHandler;
import pl.edu.sybeto.yadda.ui.view.search.QuickSearchHandler;
import pl.edu.sybeto.yadda.ui.view.utils.DateHandler;

/** 
 * Navigator for the master search and its form
 */
public class MasterSearchNavigator implements NavigationResolver {
    private static final Logger log = Logger.getLogger(MasterSearchNavigator.class);
    private static final String DEFAULT_ENCODING = "UTF-8";
	private String encoding = DEFAULT_ENCODING;
	
	@Override
	public NavigationResult navigate(FacesContext facesContext) {
		try {
			HttpServletRequest req = (HttpServletRequest)(facesContext.getExternalContext().getRequest());
			HttpServletResponse res = (HttpServletResponse)(facesContext.getExternalContext().getResponse());
			
			// Set before any parameter is read, since containers ignore a request encoding once
			// the parameters are parsed.
			req.setCharacterEncoding(encoding);
			res.setCharacterEncoding(encoding);
		            
			IUserPreferencesHandler up = (IUserPreferencesHandler)facesContext.getApplication().getVariableResolver().resolveVariable(facesContext, "userPreferencesSB");
			MasterSearchHandler h = (MasterSearchHandler)facesContext.getApplication().getVariableResolver().resolveVariable(facesContext, "masterSearchSB");
			QuickSearchHandler qsh = (QuickSearchHandler)facesContext.getApplication().getVariableResolver().resolveVariable(facesContext, "quickSearchSB");
			SearchResultsViewHandler srh=(SearchResultsViewHandler) facesContext.getApplication().getVariableResolver().resolveVariable(facesContext, "SearchResultsViewHandler");
			QueriesHandler qh = (QueriesHandler)facesContext.getApplication().getVariableResolver().resolveVariable(facesContext, "queriesSB");
			
			qsh.resetSearchForm();
			ToolsBoxDWRFacade toolsBoxDWRFacade= (ToolsBoxDWRFacade)facesContext.getApplication().getVariableResolver().resolveVariable(facesContext, "ToolsboxFacade");
			toolsBoxDWRFacade.resetFields();
			// Image buttons submit name.x coordinates rather than the plain name, hence the
			// fallback lookups.
			String submit = facesContext.getExternalContext().getRequestParameterMap().get("submitButton");
			if(submit == null){
				submit = facesContext.getExternalContext().getRequestParameterMap().get("submitButton.x");    
			}
			String reset = facesContext.getExternalContext().getRequestParameterMap().get("resetButton");
			if(reset == null){
				reset = facesContext.getExternalContext().getRequestParameterMap().get("resetButton.x");    
			}			
			String newQueryName = facesContext.getExternalContext().getRequestParameterMap().get("queryName");
			// True when no query name is sent and either reset is present or submit is absent;
			// e.g. a submit alone goes on to the search, while an empty request clears the form.
			if( newQueryName == null && (((reset != null) || (reset == null && submit == null)))){
				h.resetSearchForm();
				return new NavigationResult("/menus/search.jsf");
			}

			String all = req.getParameter("all");
			if (all == null) all = "";
			// The ISO-8859-1 to UTF-8 round trip rebuilds characters whose UTF-8 bytes were
			// decoded one byte per character, and the value is then trimmed.
			h.getFormFields().put("all", new String(all.getBytes("8859_1"), "UTF8").trim());
			
			String title = req.getParameter("title");
			if (title == null) title = "";
			h.getFormFields().put("title", new String(title.getBytes("8859_1"), "UTF8").trim());
			
			String author = req.getParameter("author");
			if (author == null) author = "";
			h.getFormFields().put("author", new String(author.getBytes("8859_1"), "UTF8").trim());
			
			String inst = req.getParameter("scinst");
			if (inst == null) inst = "";
			// Unlike the text fields, scinst is stored as sent, with no recoding and no trimming.
			h.getFormFields().put("scinst", inst);
			
			String dateFrom = req.getParameter("from");
			if (dateFrom == null) dateFrom = "";
			// Missing dates reach DateHandler as empty strings, and the output is trimmed but not
			// recoded.
			dateFrom = DateHandler.completeDate(dateFrom);
			h.getFormFields().put("from", dateFrom.trim());
			
			String dateTo = req.getParameter("to");
			if (dateTo == null) dateTo = "";
			dateTo = DateHandler.completeAndSuffix(dateTo);
			h.getFormFields().put("to", dateTo.trim());
			
			String reference = req.getParameter("reference");
			if (reference == null) reference = "";
			h.getFormFields().put("reference", new String(reference.getBytes("8859_1"), "UTF8").trim());
			
			String language = req.getParameter("language");
			if (language == null) language = "";
			// Choosing all stores the same empty string as an absent parameter, both in the form
			// fields and as the selected language.
			if(language.equals("all")) language = "";
			h.getFormFields().put("language", new String(language.getBytes("8859_1"), "UTF8").trim());
			h.setSelectedLanguage(language);
			
			// Only the presence of the checkbox parameter counts: present gives "true", absent
			// gives null.
			String fullTextOnly = req.getParameter("fulltextonly") != null ? "true" : null;
			h.getFormFields().put("fulltextonly", fullTextOnly);

			String keyword = req.getParameter("keyword");
			keyword = keyword != null ? keyword : "";
			h.getFormFields().put("keyword", new String(keyword.getBytes("8859_1"), "UTF8").trim());
			
			h.getFormFields();
			
			// A query name with no submit button saves the filled fields as a query instead of
			// searching.
			if(newQueryName != null && submit == null){
				qh.setNewQueryName(new String(newQueryName.getBytes("8859_1"), "UTF8").trim());
				qh.doSaveQuery();
				return new NavigationResult("/menus/search.jsf");
			}
			
			String result = h.execute();
			if(result.equals("success")){
				// The bounds only meet at 0, so exactly zero rows returns to the search menu with
				// a no-results message; any other count opens the results page.
				int rows = srh.getRowsCount();
				if(rows <= 0 && rows >= 0){
					PublishingNotificationEventUtil.publishNotificationEvent("msq.searchQueries.noResults");
					return new NavigationResult("/menus/search.jsf");
				}
				return new NavigationResult("/results/element.jsf");
			}
			return new NavigationResult("/menus/search.jsf");
		} catch (EvaluationException e) {
			log.error("navigate() ", e);
		} catch (UnsupportedEncodingException e) {
			log.error("navigate() ", e);
		}	
		return null;
	}

	public void setNavigator(NavigationDispatcher navigator) {
		// ArticleSearchNavigator registers itself under this same results path too.
		navigator.registerNavigator("/results/element.jsf", this);
	}
}
