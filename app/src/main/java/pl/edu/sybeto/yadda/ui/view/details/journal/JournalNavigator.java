/*
 * Handles requests for a journal's detail page, which is registered under
 * "/details/journal/journal.jsf" and bound to the "journalSB" handler and the journal level.
 * navigate lets the shared superNavigate run first and returns its result when it gives one.
 * Otherwise it puts the journal's ext id in the request map, empties the tree node cache and may
 * start the tree browser before sending the view to the journal page. doJournalBrowse starts
 * browsing only for requests that carry both an id and a cid.
 */
package pl.edu.sybeto.yadda.ui.view.details.journal;

import java.util.Map;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.service2.CatalogParamConstants;
import pl.edu.sybeto.yadda.ui.dwr.tree.impl.TreeNodesCache;
import pl.edu.sybeto.yadda.ui.navigation.NavigationDispatcher;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResolver;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResult;

public class JournalNavigator extends AbstractJournalCatalogNavigator implements NavigationResolver, CatalogParamConstants {

	public final static Logger log = Logger.getLogger(JournalNavigator.class);
	
	public final static String PARAM_ID = "id";
	public final static String PARAM_EXTID = "extId";
	
	/**
	 * Request-map key under which navigate publishes the displayed journal's ext id for the page.
	 */
	public final static String JOURNAL_ID_PARAM = "__journal_id__";
	public final static String JOURNAL_EXTID_PARAM = "__journal_ext_id__";
	
	public JournalNavigator() {		
		handlerId = "journalSB";
		supportedLevel = "bwmeta1.level.hierarchy_Journal_Journal";
	}
	
	

	@Override
	public NavigationResult navigate(FacesContext facesContext) {
		// A non-null result means the shared navigation already decided the outcome, and handler
		// and element are not used.
		NavigationResult nr = super.superNavigate(facesContext);
		if (nr != null) return nr;
		
		JournalHandler jh = (JournalHandler)handler;
		facesContext.getExternalContext().getRequestMap().put(JOURNAL_EXTID_PARAM,element.getExtId());	
		TreeNodesCache tnc = (TreeNodesCache)facesContext.getApplication().getVariableResolver().resolveVariable(facesContext, "treeNodesCache");
		// Clears the shared tree node cache on every journal display, so tree nodes are fetched
		// again for this journal.
		tnc.purgeCache();
		
		this.doJournalBrowse(facesContext, jh);
		
		return new NavigationResult("/details/journal/journal.jsf");
	}

	@Override
	public void setNavigator(NavigationDispatcher navigator) {
		navigator.registerNavigator("/details/journal/journal.jsf", this);
	}
	
	void doJournalBrowse(FacesContext facesContext, JournalHandler journalHandler){
		TreeJournalBrowseHandler treeJournalBH = (TreeJournalBrowseHandler)facesContext.getApplication().getVariableResolver().resolveVariable(facesContext, "treeJournalBrowser"); 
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
		// Browsing starts only when the request has both id and cid, the cid equals the tree
		// browser's own cid, and that browser has no fetcher yet. Field 6 of the handler's tuple
		// is passed as the parent id.
		if(extId!=null && cid!=null && !treeJournalBH.hasFetcher() && (treeJournalBH.getCid().equals(cid))){
			String parentId = (String)journalHandler.getTuple()[6];
			treeJournalBH.initBrowse(extId, parentId);
		}

	}
}
