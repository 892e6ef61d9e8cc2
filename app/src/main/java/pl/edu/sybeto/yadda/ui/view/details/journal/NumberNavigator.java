/*
 * Handles requests for a journal number, bound to the "numberDetailsBRSB" handler and the number
 * level, and registered under "/details/journal/number.jsf". When superNavigate returns null,
 * navigate publishes the number's ext id and loads every child row into a full catalog element. It
 * then hands that list to NumberHandler and may start the number browser. The URL checks in
 * doNumberBrowse match those JournalNavigator applies to the tree browser.
 */
package pl.edu.sybeto.yadda.ui.view.details.journal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.repo.model.Element;
import pl.edu.sybeto.yadda.service2.CatalogParamConstants;
import pl.edu.sybeto.yadda.ui.filters.referer.UrlReferer;
import pl.edu.sybeto.yadda.ui.navigation.NavigationDispatcher;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResolver;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResult;

/**
 * Navigator for displaying number of journal
 *
 */
public class NumberNavigator extends AbstractJournalCatalogNavigator implements NavigationResolver, CatalogParamConstants{

	private static final Logger log = Logger.getLogger(NumberNavigator.class);
	
	
	/**
	 * Request-map key under which navigate publishes the displayed number's ext id.
	 */
	public static final String NUMBER_EXTID_PARAM = "__number_ext_id__";
	
	public NumberNavigator(){
		handlerId = "numberDetailsBRSB";
		supportedLevel = "bwmeta1.level.hierarchy_Journal_Number";
	}

	@Override
	public NavigationResult navigate(FacesContext facesContext) {
		
		NavigationResult nr = super.superNavigate(facesContext);
		if(nr!=null)
			return nr;


		NumberHandler nh =(NumberHandler)handler;
		facesContext.getExternalContext().getRequestMap().put(NUMBER_EXTID_PARAM, element.getExtId());	
		// the number's articles: its children in the browser (read by superNavigate), read from the catalog
		List<Element> articles = new ArrayList<Element>();
		try {
			// Column 1 of each child row is used as the catalog id, and the "BWMETA1" form is
			// read. Any exception ends the loop after logging, and the articles read so far are
			// still passed on.
			for (Serializable[] child : childRows) {
				articles.add((Element) daoFactory.getCatalogDAO().getObjects((String) child[1], new String[] { "BWMETA1" }).get("BWMETA1"));
			}
		} catch (Exception e) {
			log.error("Couldn't read the articles of number " + element.getExtId(), e);
		}
		nh.setArticles(articles);
		
		this.doNumberBrowse(facesContext, nh);
		
		return new NavigationResult("/details/journal/number.jsp");
	}

	@Override
	public void setNavigator(NavigationDispatcher navigator) {
		navigator.registerNavigator("/details/journal/number.jsf", this);
	}
	
	private void doNumberBrowse(FacesContext facesContext, NumberHandler numberHandler){
		UrlReferer urlReferer = (UrlReferer)facesContext.getApplication().getVariableResolver().resolveVariable(facesContext, "UrlRefererSB");	
		
		NumberBrowseHandler numberBH = (NumberBrowseHandler)facesContext.getApplication().getVariableResolver().resolveVariable(facesContext, "numberBrowser");
		
		HttpServletRequest req = (HttpServletRequest) facesContext.getExternalContext().getRequest();
        HttpServletResponse res = (HttpServletResponse) facesContext.getExternalContext().getResponse();
		
		Map queries = req.getParameterMap();
		String extId=null;
		if(queries.containsKey("id")){
			extId = ((String[])queries.get("id"))[0];
		}
		String cid=null;
		if(queries.containsKey("cid")){
			cid = ((String[])queries.get("cid"))[0];
		}
		// Browsing starts only when the request has both id and cid, the cid equals the number
		// browser's cid, and that browser has no fetcher yet. Field 6 of the handler's tuple
		// becomes the parent id.
		if(extId!=null && cid!=null && !numberBH.hasFetcher() && (numberBH.getCid().equals(cid))){
			String parentId = (String)numberHandler.getTuple()[6];
			numberBH.initBrowse(extId,parentId);
		}

	}

}
