/*
 * Supplies the browser fetcher for the children of the element named by parentId, so that a tree
 * browser can page through them.
 */
package pl.edu.sybeto.yadda.ui.view.details.journal;

import java.util.HashMap;
import java.util.Map;

import pl.edu.sybeto.yadda.client.browser.views.element.ElementView;
import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.ui.view.browser.ISorter;

/**
 * Fetcher elementow podrzednych numeru, sortowanych rosnaco po tytule.
 *
 */
public class NumberBrowseHandler extends AbstractTreeBrowseHandler {
	
	
	
	public NumberBrowseHandler(){
		
	}

	@Override
	public void initFetcher() {
		Map<ElementView.Fields,String> filterBy = new HashMap<ElementView.Fields,String>();
		filterBy.put(ElementView.Fields.parentExtId, parentId);
		fetcher=null;
		try{
			fetcher = browserViewsDAO.browseElements(1, ElementView.Fields.text_sortkey, ISorter.SortOrder.asceding, filterBy, null);
		} catch (YaddaException e) {
			log.error("Couldn't initialize browseElement fetcher at NumberBrowseHandler for extId=" + parentId, e);
			e.printStackTrace();
		}
		
	}
}
