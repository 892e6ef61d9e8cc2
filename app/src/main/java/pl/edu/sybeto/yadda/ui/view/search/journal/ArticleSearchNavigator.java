/*
 * Handles a submission of the article search form. It resolves the session beans it needs by name
 * and clears highlighting, the quick search form and the toolbox fields. It then uses the buttons
 * and query name sent to choose between reset, save and search. For save and search, each request
 * parameter is recoded, trimmed and put into the article search handler's form field map, which
 * that handler's execute call reads. A search with rows opens the element results page; every
 * other path returns to the search menu.
 */
package pl.edu.sybeto.yadda.ui.view.search.journal;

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
import pl.edu.sybeto.yadda.ui.preferences.ICollectionManager;
import pl.edu.sybeto.yadda.ui.preferences.IUserPreferencesHandler;
import pl.edu.sybeto.yadda.ui.queries.QueriesHandler;
import pl.edu.sybeto.yadda.ui.view.details.highlighting.HighlightDetailHandler;
import pl.edu.sybeto.yadda.ui.view.results.SearchResultsViewHandler;
import pl.edu.sybeto.yadda.ui.view.search.QuickSearchHandler;
import pl.edu.sybeto.yadda.ui.view.utils.DateHandler;

/**
 * Navigator for the article search form. Reads the form fields
 * and either saves the query under the given name or runs the search.
 */
public class ArticleSearchNavigator implements NavigationResolver {
    private static final Logger log = Logger.getLogger(ArticleSearchNavigator.class);
    private static final String DEFAULT_ENCODING = "UTF-8";
	private String encoding = DEFAULT_ENCODING;
	
    /**
     * Extracts the search query from the forms fields
     * and executes the search 
     */ 
    @Override
    public NavigationResult navigate(FacesContext facesContext) {
		try {
		    
			HttpServletRequest req = (HttpServletRequest)(facesContext.getExternalContext().getRequest());
			HttpServletResponse res = (HttpServletResponse)(facesContext.getExternalContext().getResponse());
			
			// Servlet containers only honour a request encoding set before the parameters are
			// first parsed, so this comes ahead of every parameter read below.
			req.setCharacterEncoding(encoding);
			res.setCharacterEncoding(encoding);
		            	
			IUserPreferencesHandler up = (IUserPreferencesHandler)facesContext.getApplication().getVariableResolver().resolveVariable(facesContext, "userPreferencesSB");
			ArticleSearchHandler bsh = (ArticleSearchHandler)facesContext.getApplication().getVariableResolver().resolveVariable(facesContext, "articleSearchSB");
			QuickSearchHandler qsh = (QuickSearchHandler)facesContext.getApplication().getVariableResolver().resolveVariable(facesContext, "quickSearchSB");
			SearchResultsViewHandler srh=(SearchResultsViewHandler) facesContext.getApplication().getVariableResolver().resolveVariable(facesContext, "SearchResultsViewHandler");
			QueriesHandler qh = (QueriesHandler)facesContext.getApplication().getVariableResolver().resolveVariable(facesContext, "queriesSB");
			ICollectionManager cm = (ICollectionManager)facesContext.getApplication().getVariableResolver().resolveVariable(facesContext, "CollectionManager");
			HighlightDetailHandler hda = (HighlightDetailHandler)facesContext.getApplication().getVariableResolver().resolveVariable(facesContext, "highlightDetailHandler");
			
			// Cleared first so highlight terms from an earlier search do not join those added
			// below from the all and title fields.
			hda.clearHighlighting();
			
			qsh.resetSearchForm();
			ToolsBoxDWRFacade toolsBoxDWRFacade= (ToolsBoxDWRFacade)facesContext.getApplication().getVariableResolver().resolveVariable(facesContext, "ToolsboxFacade");
			toolsBoxDWRFacade.resetFields();
			// Image submit buttons send their click coordinates as name.x and name.y instead of
			// the plain name, so the .x form is the fallback for each button.
			String submit = facesContext.getExternalContext().getRequestParameterMap().get("submitButton");
			if(submit == null){
				submit = facesContext.getExternalContext().getRequestParameterMap().get("submitButton.x");    
			}
			String reset = facesContext.getExternalContext().getRequestParameterMap().get("resetButton");
			if(reset == null){
				reset = facesContext.getExternalContext().getRequestParameterMap().get("resetButton.x");    
			}
			String newQueryName = facesContext.getExternalContext().getRequestParameterMap().get("queryName");
			// Reduces to: no query name, and either reset is present or submit is absent. Example:
			// only submitButton sent gives false, so the search runs; nothing sent gives true and
			// the form is cleared; any request with queryName never enters here.
			if( newQueryName == null && (((reset != null) || (reset == null && submit == null)))){
				bsh.resetSearchForm();
				return new NavigationResult("/menus/search.jsf");
			}

			String all = req.getParameter("all");
			if (all == null) all = "";
			// Turning the string back into ISO-8859-1 bytes and decoding them as UTF-8 restores
			// text whose UTF-8 bytes were read one character per byte: an é that arrives as two
			// characters becomes one again.
			bsh.getFormFields().put("all", new String(all.getBytes("8859_1"), "UTF8").trim());
			// Highlighting gets the raw parameter value, not the recoded and trimmed one stored in
			// the form fields.
			hda.addTextToHighlight(all);
			
			String title = req.getParameter("title");
			if (title == null) title = "";
			bsh.getFormFields().put("title", new String(title.getBytes("8859_1"), "UTF8").trim());
			hda.addTextToHighlight(title);
			
			String author = req.getParameter("author");
			if (author == null) author = "";
			bsh.getFormFields().put("author", new String(author.getBytes("8859_1"), "UTF8").trim());
			
			String journalTitle = req.getParameter("journal");
			if (journalTitle == null) journalTitle = "";
			bsh.getFormFields().put("journal", new String(journalTitle.getBytes("8859_1"), "UTF8").trim());
			
			String dateFrom = req.getParameter("from");
			if (dateFrom == null) dateFrom = "";
			// A missing date reaches DateHandler as the empty string; only its output is trimmed,
			// without the byte recoding the text fields get.
			dateFrom = DateHandler.completeDate(dateFrom);
			bsh.getFormFields().put("from", dateFrom.trim());
			
			String dateTo = req.getParameter("to");
			if (dateTo == null) dateTo = "";
			dateTo = DateHandler.completeAndSuffix(dateTo);
			bsh.getFormFields().put("to", dateTo.trim());
			
			String contr = req.getParameter("contr");
			if (contr == null) contr = "";
			bsh.getFormFields().put("contr", new String(contr.getBytes("8859_1"), "UTF8").trim());
			
			String reference = req.getParameter("reference");
			if (reference == null) reference = "";
			bsh.getFormFields().put("reference", new String(reference.getBytes("8859_1"), "UTF8").trim());
			
			String language = req.getParameter("language");
			if (language == null) language = "";
			// The language option all becomes the empty string, the same value stored for an
			// absent parameter, and that value is also set as the selected language.
			if(language.equals("all")) language = "";
			bsh.getFormFields().put("language", new String(language.getBytes("8859_1"), "UTF8").trim());
			bsh.setSelectedLanguage(language);
			
			// A checkbox parameter is only sent when ticked, so presence alone maps to "true" and
			// absence to null.
			String fullTextOnly = req.getParameter("fulltextonly") != null ? "true" : null;
			bsh.getFormFields().put("fulltextonly", fullTextOnly);

			String keyword = req.getParameter("keyword");
			keyword = keyword != null ? keyword : "";
			bsh.getFormFields().put("keyword", new String(keyword.getBytes("8859_1"), "UTF8").trim());
			
			// A query name without submit saves the current fields as a named query and skips the
			// search; with both a name and submit, the search below runs instead.
			if(newQueryName != null && submit == null){
				qh.setNewQueryName(new String(newQueryName.getBytes("8859_1"), "UTF8").trim());
				qh.doSaveQuery();
				return new NavigationResult("/menus/search.jsf");
			}
			
			String result = bsh.execute();
			if(result.equals("success")){
				// The two bounds together only hold when rows is exactly 0, so only a zero count
				// returns to the menu with a no-results message.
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
	
    /**
     * Registers this navigator for the article search results page
     */ 
	public void setNavigator(NavigationDispatcher navigator) {
		navigator.registerNavigator("/results/element.jsf", this);
	}
}
