/*
 * Item-info request over search hits, backed by either a plain or a filtered search request. Each
 * page's infos are built from its ids and then given their matching search results. The locale is
 * the JVM default at construction time.
 */
package pl.edu.sybeto.yadda.desklight.services.search;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.desklight.model.relations.InfoCreator;
import pl.edu.sybeto.yadda.desklight.services.Catalog;
import pl.edu.sybeto.yadda.desklight.services.Searcher;
import pl.edu.sybeto.yadda.desklight.services.browse.ItemInfo;
import pl.edu.sybeto.yadda.desklight.services.query.ItemInfoRequest;

public class SearchItemInfoRequest extends ItemInfoRequest<SearchResult> {

    public SearchItemInfoRequest(SearcherQuery query, Searcher searcher, InfoCreator infoCreator) {
        super(new SearcherRequest(query, searcher), infoCreator);
        this.desiredLocale = Locale.getDefault().toString();
    }

    public SearchItemInfoRequest(FilteredSearcherQuery query, Searcher searcher, Catalog catalog, InfoCreator infoCreator) {
        super(new FilteredSearcherRequest(query, searcher, catalog), infoCreator);
        this.desiredLocale = Locale.getDefault().toString();
    }

    
    @Override
    public List<ItemInfo> getCurrentPage() throws Exception {
        // Infos and hits are paired by position, so fetchInfos must return one info per id in the
        // same order.
        List<ItemInfo> page = fetchInfos(request.getIdsPage());
        mergeSearchInfo(page,request.getCurrentPage());
        return page;
    }
    
        private void mergeSearchInfo(List<ItemInfo> ifos, List<SearchResult> sres) {
        if (sres==null) {
            return;
        }
        // Checked only with assertions enabled. Otherwise a shorter hit list makes sri.next throw,
        // and a longer one leaves the extra hits unused.
        assert sres.size()==ifos.size();
        Iterator<ItemInfo> ii = ifos.iterator();
        Iterator<SearchResult> sri = sres.iterator();
        while (ii.hasNext()) {
            ii.next().setSearchResult(sri.next());
        }
    }


}
