/*
 * Answers OAI-PMH list requests by querying a search index. resumptionToken turns request
 * parameters into a first-page SearchTokenInfo. getOaiItems runs getSearchResults for that token's
 * window and, when more hits remain, returns a token whose offset moves past the page just served.
 * resumptionTokenFromString rebuilds such tokens from client strings. getOaiSets separately pages
 * through journal-level documents to list sets, and both search paths share indexName and
 * searchFacade, which must be set through setSearchFacade before any request.
 */
package pl.edu.sybeto.yadda.oaiserver.catalog;

import ORG.oclc.oai.server.verb.BadArgumentException;
import ORG.oclc.oai.server.verb.BadResumptionTokenException;
import ORG.oclc.oai.server.verb.NoItemsMatchException;
import ORG.oclc.oai.server.verb.NoSetHierarchyException;
import ORG.oclc.oai.server.verb.OAIInternalServerError;
import ORG.oclc.oai.util.OAIUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.service.search.query.SearchOperator;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.criteria.BooleanCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldRangeCriterion;
import pl.edu.sybeto.yadda.service.search.searching.FieldRequest;
import pl.edu.sybeto.yadda.service.search.searching.ResultField;
import pl.edu.sybeto.yadda.service.search.searching.ResultsFormat;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service.search.searching.SearchResults;
import pl.edu.sybeto.yadda.service.search.query.additional.AdditionalSearchParameter;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.search.ISearchFacade;

/**
 * Search based OAI bwmeta catalog.
 * 
 */
public class SearchBasedBwmetaCatalog extends AbstractBwmetaCatalogBase<SearchTokenInfo> {
    
    private static final Logger                 log = LoggerFactory.getLogger(SearchBasedBwmetaCatalog.class);
    
    /**
     * Index queried by every search in this class; it can be replaced through setIndexName.
     */
    protected String indexName = "index.all-elements";
    private ISearchFacade searchFacade;


    
    /**
     * Builds one AND-joined criterion from whichever filters are present and fetches a single page
     * of size hits starting at offset, asking only for the modification timestamp field. Any
     * ServiceException is logged and turned into OAIInternalServerError.
     */
    private SearchResults getSearchResults(Date dFrom, Date dUntil, String set, int offset, int size) throws OAIInternalServerError {
        
        SearchQuery query = new SearchQuery();
        
        BooleanCriterion mainBoolCrit = new BooleanCriterion();
        // Accepted levels are OR-ed among themselves and the group is AND-ed with the other
        // filters, so levels A and B give (level=A OR level=B) AND date AND set.
        if(acceptedLevels!=null && acceptedLevels.size() > 0){
            BooleanCriterion levelBoolCrit = new BooleanCriterion();
            levelBoolCrit.setOperator(SearchOperator.OR);
            
            for(String level : acceptedLevels){
                levelBoolCrit.addCriterion(new FieldCriterion("level", level), SearchOperator.OR);
            }
            
            mainBoolCrit.addCriterion(levelBoolCrit, SearchOperator.AND);
        }
        
        // Dates travel as epoch millisecond strings, the same form getOaiItems parses back from
        // the returned field; a missing bound is passed as null.
        String dateFrom = dFrom == null ? null : Long.toString(dFrom.getTime());
        String dateTo = dUntil == null ? null : Long.toString(dUntil.getTime());
        
        // The range filter is added only when at least one bound exists.
        if (dateFrom != null || dateTo != null) {
            FieldRangeCriterion dateCriterion = new FieldRangeCriterion("intModificationTimestamp", dateFrom, dateTo, true);
            mainBoolCrit.addCriterion(dateCriterion, SearchOperator.AND);    
        }
        
        // Blank or whitespace-only set names add no filter, so they behave like no set at all.
        if (StringUtils.isNotBlank(set)) {
            mainBoolCrit.addCriterion(new FieldCriterion("journalExtId", set), SearchOperator.AND);
        }
        
        mainBoolCrit.setOperator(SearchOperator.AND);
        query.addCriterion(mainBoolCrit);
        
        query.setFirst(offset);
        query.setSize(size);
        
        ResultsFormat format = new ResultsFormat(new FieldRequest[] { new FieldRequest("intModificationTimestamp") });
        
        try {
            return searchFacade.search(indexName, query, format, new AdditionalSearchParameter[0]);
        } catch (ServiceException e) {
            log.error("Error during record search", e);
            throw new OAIInternalServerError("Error during record search");
        }
        
    }



    @Override
    protected OaiItems getOaiItems(SearchTokenInfo ti, RetrievalSkipMode retrievalSkipMode) throws NoItemsMatchException, OAIInternalServerError  {
        // The token supplies both the filters and the window, so a resumed request repeats the
        // original query and only the offset differs.
        SearchResults results = getSearchResults(ti.dFrom, ti.dUntil, ti.set, ti.offset, ti.pageSize);

        List<OaiItem> items = new ArrayList<OaiItem>();
        for (SearchResult result : results.getResults()) {
            OaiItem item = new OaiItem();
            item.setId(result.getDocId());
            // The timestamp is taken only when exactly the one requested field came back;
            // otherwise the item has no timestamp. The first value must be a decimal millisecond
            // count, since Long.valueOf throws NumberFormatException otherwise.
            if (result.getFields() != null && result.getFields().size() == 1) {
                item.setTimestamp(new Date(Long.valueOf(result.getFields().iterator().next().getValues()[0])));
            }
            item.setDeleted(false);
            // Each item is tagged with the requested set, or null when none was given.
            item.setSet(ti.set);
            items.add(item);
        }
        
        // Callers that only need identifiers can skip loading the full elements.
        if (!RetrievalSkipMode.SKIP_BWMETA_RETRIEVAL.equals(retrievalSkipMode)) {
            retrieveYElements(items);
        }

        // An empty page, for example offset 300 when only 250 hits exist, is reported as
        // NoItemsMatchException rather than as an empty list.
        if (items.isEmpty()) {
            throw new NoItemsMatchException();
        }
        
        //now we create token for next chunk
        SearchTokenInfo token = null;
        // A next token exists only while hits remain beyond this page. With first 0, size 100 and
        // count 250, the token gets offset 100, then 200. At first 200 with size 50, 250 is not
        // below 250, so no token follows.
        if (results.getFirst() + results.getSize() < results.getCount()) {
            token = new SearchTokenInfo();
            token.dFrom = ti.dFrom;
            token.dUntil = ti.dUntil;
            token.set = ti.set;
            token.metadataPref = ti.metadataPref;
            token.offset = ti.offset + results.getSize();
            token.pageSize = ti.pageSize;
            // A non-positive time to live leaves expirationTime at 0.
            if(resumptionTokenTimeToLiveMillis > 0L) {
                token.setExpirationTime(System.currentTimeMillis() + resumptionTokenTimeToLiveMillis);
            }
        }
        
        return new OaiItems(items, token, results.getCount());
    }
    

    
    @Override
    protected SearchTokenInfo resumptionToken (
            String from, 
            String until,
            String set,
            String metadataPrefix) throws BadArgumentException {
        
        // Dates are parsed only when given; null leaves that bound open.
        Date dfrom = from == null ? null : parseDateParameter(from, "from");
        Date duntil = null;
        if (until!=null){
            duntil = parseDateParameter(until, "until");
            // The end bound is widened by 86,399,999 ms, one day less a millisecond, so an until
            // at midnight of a day includes records modified up to 23:59:59.999 of that day.
            duntil = new Date(duntil.getTime() + 1000*3600*24 - 1);
        }
        SearchTokenInfo result = new SearchTokenInfo();
        result.dFrom = dfrom;
        result.dUntil = duntil;
        result.set = set;
        result.offset = 0;
        // The first page always starts at offset 0 with the configured maximum size.
        result.pageSize = maxListSize;
        result.metadataPref = metadataPrefix;
        return result;
    }

    @Override
    protected SearchTokenInfo resumptionTokenFromString(String token) throws BadResumptionTokenException {
        SearchTokenInfo result = new SearchTokenInfo();
        result.deSerialize(token);
        // Tokens decoded from client input are checked before use. A negative offset or page size
        // is rejected, and an oversized page is cut to maxListSize, so a token never asks for more
        // than a fresh request would.
        if (result.offset < 0 || result.pageSize < 0) {
            throw new BadResumptionTokenException();
        }
        if (result.pageSize > maxListSize) {
            result.pageSize = maxListSize;
        }
        return result;
    }


    
    
    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }



    public void setSearchFacade(ISearchFacade searchFacade) {
        this.searchFacade = searchFacade;
    }



    @Override
    protected List<String> getOaiSets() throws OAIInternalServerError, NoSetHierarchyException {
        // Sets are read in windows of 1000 hits, and the loop stops at the first empty window. A
        // total that is an exact multiple of 1000, such as 2000, therefore costs one extra empty
        // search.
        final int size = 1000;
        int start = 0;
        
        final SearchQuery query = new SearchQuery();
        query.addCriterion(new FieldCriterion("level", "bwmeta1.level.hierarchy_Journal_Journal"));
        query.setSize(size);
        query.setFirst(start);
        
        final ResultsFormat format = new ResultsFormat(new FieldRequest[] { new FieldRequest("defName") });
        
        final List<String> sets = new ArrayList<String>();
        
        try {
            SearchResults searchResults = searchFacade.search(indexName, query, format, new AdditionalSearchParameter[0]);
            
            while (!searchResults.getResults().isEmpty()) {
                for (SearchResult result : searchResults.getResults()) {
                    // The name stays empty when no defName field is returned. With several defName
                    // fields, the last one wins and its first value is used.
                    String name = "";
                    for (ResultField field : result.getFields()) {
                        if (field.getName().equals("defName")) {
                            name = field.getValues()[0];
                        }
                    }
                    
                    // Both the document id, used as setSpec, and the name are XML-escaped before
                    // going into the set fragment.
                    StringBuffer sb = new StringBuffer();
                    sb.append("<set>");
                    sb.append("<setSpec>");
                    sb.append(OAIUtil.xmlEncode(result.getDocId()));
                    sb.append("</setSpec>");
                    sb.append("<setName>");
                    sb.append(OAIUtil.xmlEncode(name));
                    sb.append("</setName>");
                    sb.append("</set>");
                    sets.add(sb.toString());
                }
                
                start += size;
                query.setFirst(start);
                
                searchResults = searchFacade.search(indexName, query, format, new AdditionalSearchParameter[0]);
            }
            
            // An index with no journal-level documents yields NoSetHierarchyException instead of
            // an empty list. It is thrown inside the try but is not a ServiceException, so it
            // passes through unchanged.
            if (sets.isEmpty()) {
                throw new NoSetHierarchyException();
            }
        } catch (ServiceException e) {
            log.error("Error during record search", e);
            throw new OAIInternalServerError("Error during record search");
        }
        
        return sets;
    }
    

}
