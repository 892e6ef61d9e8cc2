package pl.edu.sybeto.yadda.ui.pager.impl.bibliographic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.InfoService;
import pl.edu.sybeto.yadda.client.hierarchy.ObjectInfo;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service2.mdi.IMetadataIndexFacade;
import pl.edu.sybeto.yadda.service2.mdi.MetadataIndexException;
import pl.edu.sybeto.yadda.service2.search.ISearchFacade;
import pl.edu.sybeto.yadda.tools.metadata.model.DocId;
import pl.edu.sybeto.yadda.tools.metadata.model.DocMetadata;
import pl.edu.sybeto.yadda.ui.dao.browser.BrowserViewsDAO;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;
import pl.edu.sybeto.yadda.ui.pager.impl.search.AbstractSearchPagingContext;
import pl.edu.sybeto.yadda.ui.search.FieldCondition;
import pl.edu.sybeto.yadda.ui.search.SearchRequest;
import pl.edu.sybeto.yadda.ui.search.SimpleSearchRequest;

/**
 * Implementation of {@link IPagingContext} for bibliographic reference searches.
 *
 */
public class BibliographicSearchPagingContext extends
AbstractSearchPagingContext<List<ElementInfo>> {

    /** logger */
    protected static final Logger log = LoggerFactory.getLogger(BibliographicSearchPagingContext.class);

    /**
     * desired search request
     */
    protected SearchRequest searchRequest;
    /**
     * visual representation of results
     */
    protected BrowserViewsDAO browserViewsDao;
    private IMetadataIndexFacade metadataIndexFacade;
    /**
     * search facade used to process actual search
     */
    protected ISearchFacade searcher;
    /**
     * additional search parameters
     */
    protected Map<String,Object> searchParams = new HashMap<String, Object>();

    private InfoService infoService;

    @Override
    protected void performSearch() {

        // The search runs once per context. A non-null result list means it already ran, so later
        // calls do nothing.
        if(getResultList() == null) {
            // The result stays invalid until the page of element infos is built. If extraction
            // fails it remains false and SystemException is thrown.
            setValidResult(false);

            //get first bib. reference in the search request
            SimpleSearchRequest simpleRequest = (SimpleSearchRequest) searchRequest;
            String bibReference = null;
            // Only the first field condition is used as the reference text. With no fields or a
            // null first field nothing is matched and the result list stays empty.
            if(CollectionUtils.isNotEmpty(simpleRequest.getFields()) && simpleRequest.getFields().get(0) != null) {
                bibReference = simpleRequest.getFields().get(0).getValue();
            }

            //match the string using metadata index
            totalResults = 0;
            // Paging always restarts at the first page when the search runs.
            currentPageNumber = 0;
            try {
                // The list is set before matching, so it is non-null even when match throws. In
                // that case totalResults stays 0 and an empty page is built.
                setResultList(new ArrayList<SearchResult>());
                if(bibReference != null) {
                    //list of DocMetadata
                    List<DocMetadata> results = metadataIndexFacade.match(bibReference);

                    //extract the DocId of class 'bwmeta1.id-class.BWMETA1'
                    for(DocMetadata meta : results) {
                        String extId = null;
                        if(meta.getIds() != null) {
                            for(DocId id : meta.getIds()) {
                                // If several ids carry this domain, the last one wins.
                                if("bwmeta1.id-class.BWMETA1".equals(id.getDomain())) {
                                    extId = id.getId();
                                }
                            }
                        }
                        // Every match is added even when no id of that domain was found, in which
                        // case extId is null. totalResults therefore counts all matches.
                        getResultList().add(new SearchResult(extId));
                    }
                }

                totalResults = getResultList().size();
            } catch (MetadataIndexException e) {
                log.error("No bibliographic match available for string="+bibReference);
            }

            //sublist - initialize 'currentPage'
            int endPageIndex = 0;
            // The end index is clamped to the list size. With 10 items per page, page 0 of 25
            // results is 0..10, and page 0 of 7 results is 0..7.
            if(((currentPageNumber + 1) * getItemsPerPage()) < getResultList().size()) {
                endPageIndex = (currentPageNumber + 1) * getItemsPerPage();
            } else {
                endPageIndex = getResultList().size();
            }
            List<SearchResult> pageList = getResultList()
                .subList(currentPageNumber * getItemsPerPage(), endPageIndex);

            //IMPORTANT: here search results are combined with element info service
            List<ElementInfo> infos = new ArrayList<ElementInfo>();
            try {
                // Only ElementInfo entries are kept, so the page can hold fewer entries than
                // pageList.
                for (ObjectInfo info : infoService.extractSearchResults(pageList, ElementInfoFieldData.ALL_FIELDS)) {
                    if(info instanceof ElementInfo) {
                        infos.add((ElementInfo)info);
                    }
                }
                currentPage = infos;
                setValidResult(true);
            } catch (Exception e) {
                // Any failure while building the page is wrapped, leaving validResult false.
                throw new SystemException("search", "Exception when searching", e);
            }
        }
    }

    /** Sets additional search parameters.
     *
     * @param searchParams  a map "param name" =&gt; "param value"
     */
    public void setSearchParams(Map<String,Object> searchParams) {
        this.searchParams = searchParams;
    }

    /** Sets the search request to be executed.
     * @param searchRequest  a search request to be executed
     */
    public void setSearchRequest(SearchRequest searchRequest) {
        this.searchRequest = searchRequest;
    }

    public void setBrowserViewsDao(BrowserViewsDAO browserViewsDao) {
        this.browserViewsDao = browserViewsDao;
    }

    /** Sets the search facade.
     * @param searcher  a search facade
     */
    public void setSearcher(ISearchFacade searcher) {
        this.searcher = searcher;
    }

    /**
     * bibliographic reference search and matching service
     * @param metadataIndexFacade
     */
    public void setMetadataIndexFacade(IMetadataIndexFacade metadataIndexFacade) {
        this.metadataIndexFacade = metadataIndexFacade;
    }

    /** Setter for info service to fetch basic search views from
     *
     * @param infoService  info service to fetch basic search views from
     */
    public void setInfoService(InfoService infoService) {
        this.infoService = infoService;
    }

    @Override
    public void expand(String index) {
        // no-op
    }

    @Override
    public void collapse(String index) {
        // no-op
    }
}
