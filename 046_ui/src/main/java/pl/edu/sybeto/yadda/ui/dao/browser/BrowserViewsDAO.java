package pl.edu.sybeto.yadda.ui.dao.browser;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.ui.view.browser.ISorter;

/**
 * Data access for browse views; the browse methods hand back Fetcher cursors rather than loaded
 * pages.
 */
public interface BrowserViewsDAO {

	public Fetcher browseSubscribedItems(String userId, Map<String,String> bwmetaEnum);

	public Map<String, Serializable[]> getContributorWithRoles(String id);

	public Fetcher browseRepository(String baseRelation,  List<String> constraints,
			int pageSize,  String[] orderedFields, ISorter.SortOrder sortOrder, Map<String, String> paramsMap);

	public Fetcher getTreeFetcher(String baseRelation, Fetcher fetcher);


}
