/*
 * Builds the one-row-per-page fetcher for the base browse handler, listing the elements whose
 * parentExtId equals parentId, ascending by text sort key.
 */
package pl.edu.sybeto.yadda.ui.view.details.journal;

import java.util.HashMap;
import java.util.Map;

import pl.edu.sybeto.yadda.client.browser.views.element.ElementView;
import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.ui.view.browser.ISorter;

public class ArticleBrowseHandler extends AbstractTreeBrowseHandler {

	/**
	 * Initialize the browse fetcher with browser view; one should run
	 * AbstractTreeBrowseHandler initBrowse() method afterwards
	 */
	@Override
	public void initFetcher() {
		Map<ElementView.Fields, String> filterBy = new HashMap<ElementView.Fields, String>();
		filterBy.put(ElementView.Fields.parentExtId, parentId);
		// Cleared first so a failed browse leaves no fetcher from an earlier parent; initBrowse
		// then returns early and the browse methods do nothing.
		fetcher = null;
		try {
			// Page size 1 matches the base class's single-row paging.
			fetcher = browserViewsDAO.browseElements(1, ElementView.Fields.text_sortkey, ISorter.SortOrder.asceding, filterBy, null);
		} catch (YaddaException e) {
			log.error("Couldn't initialize browseElement fetcher at ArticleHandler for extId=" + parentId, e);
			e.printStackTrace();
		}
	}
}
