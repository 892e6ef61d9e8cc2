package pl.edu.sybeto.yadda.ui.view.details.journal;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.client.browser.views.element.ElementView;
import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.service2.CatalogParamConstants;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.ui.navigation.NavigationDispatcher;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResolver;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResult;
import pl.edu.sybeto.yadda.ui.utils.DisplayErrorsHandler;

/**
 * A navigator for the article details page. It lets the superclass handle the catalog,
 * prepares the article handler, displays error messages and initialises the article browse.
 * This navigator is registered for the page '/details/journal/article.jsf'
 * in setNavigator(..) method.
 * 
 */
public class ArticleNavigator extends AbstractJournalCatalogNavigator implements 
			NavigationResolver,	CatalogParamConstants 
{
	/** an internal logger */
	private static final Logger log = Logger.getLogger(ArticleNavigator.class);
	
	/**
	 * Initialization sets proper handler and supported level.
	 */
	public ArticleNavigator() {
		handlerId = "articleSB";
		supportedLevel = "bwmeta1.level.hierarchy_Journal_Article";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public NavigationResult navigate(FacesContext facesContext)  {	
		
		// let the superclass to perform the overall handling of catalog
		// take care only if something was not passed by superclass
		NavigationResult nr = superNavigate(facesContext);
		// A non-null result from the superclass ends navigation here, so the article handler is
		// prepared only when the superclass leaves the page to this navigator.
		if (nr != null)
			return nr;
		
		// set the display article type (fulltext or contentAddress)
		ArticleHandler articleHandler = (ArticleHandler)handler;
		articleHandler.prepareArticleFullTextAndContent();
		// set the display of dates
		articleHandler.setDates();
		
		DisplayErrorsHandler displayErrorsHandler = (DisplayErrorsHandler)facesContext
			.getApplication()
			.getVariableResolver()
			.resolveVariable(facesContext, "displayErrorsHandler");
		
		
		// look maybe this is a return page from the ArticleBrowseHandler
		ArticleBrowseHandler articleBH =(ArticleBrowseHandler)facesContext
			.getApplication()
			.getVariableResolver()
			.resolveVariable(facesContext, "articleBrowser");
		
		HttpServletRequest req = (HttpServletRequest)facesContext.getExternalContext().getRequest();
		HttpServletResponse res = (HttpServletResponse)facesContext.getExternalContext().getResponse();
		Map queries = req.getParameterMap();

		// get an extId (it also is in handler):
		String extId = null;
		// Only the first value of a repeated request parameter is used.
		if (queries.containsKey("id"))
			extId = ((String[])queries.get("id"))[0];
		
		// get the cid:
		String cid = null;
		if (queries.containsKey("cid"))
			cid = ((String[])queries.get("cid"))[0];
		
		// This uses the same id as handlerId set in the constructor, so both must be changed
		// together.
		displayErrorsHandler.displayErrors("articleSB", facesContext);
		
		// if the cid and extId are present, not busy and cid is the same
		// as in handler - then initialise the browse with the parent from the tuple
		if (extId != null && cid != null && !articleBH.hasFetcher() 
				&& articleBH.getCid().equals(cid))
		{	
			// The parent id is read from position 6 of the handler's tuple, so a change in the
			// tuple layout silently changes which id seeds the browse.
			String parentId = (String)articleHandler.getTuple()[6];
			articleBH.initBrowse(extId, parentId);
		}
		
		// We need to get the contentType and contentAddress from the element
		try {
			Map<ElementView.Fields, String> filterBy = new HashMap<ElementView.Fields, String>();
			filterBy.put(ElementView.Fields.extId, articleHandler.getElement().getExtId());
			Fetcher fetcher = daoFactory.getBrowserViewsDAO().browseElements(1, (String[]) null, null, filterBy, 
					new ElementView.Fields[] { ElementView.Fields.contentType, ElementView.Fields.contentAddress });
			// Only the first row is read. Column 0 is contentType and column 1 is contentAddress,
			// in the order of the requested field array.
			if (fetcher.getPage().getData().length > 0) { // we found the element
				articleHandler.setContentType((String)fetcher.getPage().getData()[0][0]);
				articleHandler.setContentAddress(checkHttpPrefix((String)fetcher.getPage().getData()[0][1]));
			}
		} catch (YaddaException ye) {
			// A failed lookup is only logged, and the page below is still returned with whatever
			// content type and address the handler already had.
			log.error("Error getting contentType and contentAddress for article element with extId="+extId);
		}
		return new NavigationResult("/details/journal/article.jsp");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setNavigator(NavigationDispatcher navigator) {
	
		// The navigator is registered for the .jsf request path but answers with the .jsp view in
		// navigate.
		navigator.registerNavigator("/details/journal/article.jsf", this);
	}
	
	/**
	 * Checks if a not-properly prepared URL has a http:// prefix - and adds it in case it does not.
	 * 
	 * @param link a link to be checked
	 * @return proper link
	 */
	private String checkHttpPrefix(String link) {
		if (link != null) {
			Pattern correctHttpPrefix = Pattern.compile("https?://[^/]", Pattern.CASE_INSENSITIVE);//bez wielkosci liter
			Matcher matcher = correctHttpPrefix.matcher(link);
			if (!matcher.find()) {
				Pattern possibleHttpPrefix = Pattern.compile("[htp]*:/*", Pattern.CASE_INSENSITIVE);//bez wielkosci liter
				matcher = possibleHttpPrefix.matcher(link);
				if (matcher.find()) {
					link = "http://" + matcher.replaceFirst("");
				}
			}
		}
		return link;
	}
}
