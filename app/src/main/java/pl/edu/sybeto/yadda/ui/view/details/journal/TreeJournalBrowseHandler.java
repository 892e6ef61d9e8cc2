/*
 * Builds the fetcher that walks the children of parentId one per page, ordered ascending by text
 * sort key.
 */
package pl.edu.sybeto.yadda.ui.view.details.journal;

import java.util.HashMap;
import java.util.Map;

import pl.edu.sybeto.yadda.client.browser.views.element.ElementView;
import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.ui.view.browser.ISorter;

/**
 * Steps through the journals under the parent element (publisher), one per page, sorted ascending by title.
 */
public class TreeJournalBrowseHandler extends AbstractTreeBrowseHandler {

	@Override
	public void initFetcher() {
		Map<ElementView.Fields,String> filterBy = new HashMap<ElementView.Fields,String>();
		filterBy.put(ElementView.Fields.parentExtId, parentId);
		// Cleared first so a failed call leaves no fetcher from an earlier parent; the
		// YaddaException is only logged.
		fetcher = null;
		try {
			fetcher = browserViewsDAO.browseElements(1, ElementView.Fields.text_sortkey, ISorter.SortOrder.asceding, filterBy, null);
		} catch (YaddaException e) {
			log.error("Couldn't initialize browseElement fetcher at TreeJournalBrowseHandler for extId=" + parentId, e);
		}
	}
}
