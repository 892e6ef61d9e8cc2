package pl.edu.sybeto.yadda.ui.view.details.bibliographic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.model.ListDataModel;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.search.model.SElementContributor;
import pl.edu.sybeto.yadda.search.model.SModelUtils;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldCriterion;
import pl.edu.sybeto.yadda.service.search.searching.FieldRequest;
import pl.edu.sybeto.yadda.service.search.searching.ResultField;
import pl.edu.sybeto.yadda.service.search.searching.ResultsFormat;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service2.browse.InvalidCookieException;
import pl.edu.sybeto.yadda.service2.browse.NoSuchRelationException;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.service2.browse.facade.ResultPage;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.mdi.IMetadataIndexFacade;
import pl.edu.sybeto.yadda.service2.mdi.MetadataIndexException;
import pl.edu.sybeto.yadda.tools.metadata.model.DocAuthor;
import pl.edu.sybeto.yadda.tools.metadata.model.DocId;
import pl.edu.sybeto.yadda.tools.metadata.model.DocMetadata;
import pl.edu.sybeto.yadda.ui.view.results.wrapper.BibliographicWrapper;
import pl.edu.sybeto.yadda.ui.view.results.wrapper.ISearchableWrapper;
import pl.edu.sybeto.yadda.ui.view.search.AbstractSearchHandler;

/**
 * Handles a free-text bibliographic reference search: matches the reference against the metadata
 * index, enriches each match from the browser and the search index where possible, and hands the
 * wrappers to the view handler.
 */
public class BibliographicSearchHandler extends AbstractSearchHandler {
    
    /**
     * class logger
     */
    protected static final Logger log = Logger.getLogger(BibliographicSearchHandler.class);
    
    private IMetadataIndexFacade metadataIndexFacade;
    
    public BibliographicSearchHandler() {
        super();
    }
    
    /**
     * @see pl.edu.sybeto.yadda.ui.view.search.AbstractSearchHandler#resetSearchForm()
     */
    public void resetSearchForm() {
        super.resetSearchForm();
        // The same key is read by execute() and filled by BibliographicSearchNavigator, so all
        // three must stay in step.
        formFields.put("bibliographicreference", "");
    }
    
    /**
     * @see pl.edu.sybeto.yadda.ui.view.search.AbstractSearchHandler#execute()
     */
    @Override
    public String execute() {
        // Cleared here because initializeWrapper overwrites it once per enriched match. Afterwards
        // it holds the last such query, or stays null if no match had an extId.
        searchQuery = null;
        viewHandler.resetAllBuffers();
        initDefaultSearchParams();        
        
        // get a reference
        String bibReference = formFields.get("bibliographicreference");

        // query for the DocMetas
        List<DocMetadata> docMetas = null;
        try {
            // If this throws, docMetas stays null and the method returns "failure". An empty list
            // still returns "success" with zero rows.
            docMetas = metadataIndexFacade.match(bibReference);
        } catch (MetadataIndexException e) {
            log.error("No bibliographic match available for string=" + bibReference);
        }

        // prepare wrappers and put in Viewhandler
        if (docMetas != null) {
           List<ISearchableWrapper> results = new ArrayList<ISearchableWrapper>();
           
           for (DocMetadata meta : docMetas) {
               BibliographicWrapper wrapper = null;
               
               // find the extId
               String extId = null;
               if (meta.getIds() != null) {
                   // The first id in the BWMETA1 domain wins; any later ones are ignored.
                   for (DocId id : meta.getIds()) {
                       
                       // we need an id to query the index with; only the
                       // "bwmeta1.id-class.BWMETA1" id domain is used for that
                       if ("bwmeta1.id-class.BWMETA1".equals(id.getDomain())) {
                           extId = id.getId();
                           break;
                       }
                   }
               }
               
               // if there's an extId, query browser and search index to get
               // a full fledged wrapper
               if (extId != null) {
                   Serializable[] elementTuple = getElementTupleFromBrowser(extId);
                   List<Serializable[]> contributors = getContributorsFromBrowse(extId);
                   wrapper = new BibliographicWrapper(elementTuple, true);
                   initializeWrapper(extId, wrapper, contributors);
               }

               // if there was no extId, a minimal version of the Wrapper is created
               if (wrapper == null) {
                    // Without an extId the wrapper carries only the DocMetadata values set below.
                    wrapper = new BibliographicWrapper();   
               }

               // data is taken from the DocMeta object
               wrapper.setTitle(meta.getTitle());
               wrapper.setBookTitle(meta.getBookTitle());
               wrapper.setTextAbstract(meta.getAbstract());
               wrapper.setPublisher(meta.getPublisher());
               
               String authors = "";
               
               for (DocAuthor author : meta.getAuthors()) {
                    // Authors are joined as "forenames surname" with ", ", e.g. "Anna Nowak, Jan
                    // Kowalski".
                    authors += (authors.length() > 0 ? ", " : "") + author.getForenames() + " " + author.getSurname();
               }
               authors = authors != null ? authors : null; 
               wrapper.setAuthorsAsString(authors);
               
               results.add(wrapper);
           }   
           
           // The row count is the number of DocMetadata matches, one wrapper each, enriched or
           // not.
           viewHandler.setUp(results.size(), new ListDataModel(results), this.getClass());
           viewHandler.setFormFields(formFields);
           return "success";
        }
        
        return "failure";
    }

        /**
         * Fetches the tuple of the element with the given extId from the browser.
         * @param extId
         * @return the element tuple, or null if there is no single result
         */
        private Serializable[] getElementTupleFromBrowser(String extId) {
            List<String> idList = new ArrayList<String>();
            idList.add(extId);
            
            Fetcher fetcher = null;
            try {
                fetcher = daoFactory.getBrowserViewsDAO().browseElements(1, idList);
            } catch (YaddaException e) {
                log.error("Couldn't fetch an element from browser at BibliographicSearchHandler, extId=" + extId);
            }
            
            if (fetcher != null) {
                ResultPage page = fetcher.getPage();
    
                if (page != null) {
                    if (page.getData() != null) {
                        // Only exactly one row is accepted; zero or several rows give null.
                        if (page.getData().length == 1) {  
                            return page.getData()[0];
                        }
                    }
                }
            }

            return null;            
        }
        
        /**
         * Queries the index for the element and sets selected fields
         * and authors on the wrapper.
         * @see pl.edu.sybeto.yadda.ui.view.results.wrapper.BibliographicWrapper#initAuthors(String[], Serializable[][])
         * @param extId
         * @param wrapper
         * @param contributorTuples
         */
        private void initializeWrapper(String extId, BibliographicWrapper wrapper, List<Serializable[]> contributorTuples) {

            // create and parameterize a search query
            searchQuery = new SearchQuery();
            searchQuery.setFirst(0);
            // Only the best-scoring hit for the identifier is used.
            searchQuery.setSize(1);
            searchQuery.addCriterion(new FieldCriterion("identifier", extId));

            // list of fields we need to have, for the sake of 
            // interoperability with Wrappers
            List<FieldRequest> fields = new ArrayList<FieldRequest>();
            fields.add(new FieldRequest("authorCoauthorSerialized"));
            fields.add(new FieldRequest("authorCoauthorName"));
            fields.add(new FieldRequest("defName"));
            fields.add(new FieldRequest("defDescription"));
            fields.add(new FieldRequest("journalName"));
            
            // query the index
            CountingIterator<SearchResult> queryResults = null;
            try {
                // If the query fails, queryResults stays null and the wrapper is left unchanged.
                queryResults = searcher.query("index.all-elements", searchQuery, new ResultsFormat(fields));
            } catch (ServiceException e) {
                log.error("Couldn't query at BibliographicSearchHandler, extId=" + extId);
            }
            
            List<SElementContributor> contributorList = null;
            
            // get the first element, if any
            if (queryResults != null && queryResults.hasNext()) {
                // create a map name => ResultField
                SearchResult searchResult = queryResults.next();
                Map<String, ResultField> mappedFields = mapsResultFieldsByName(searchResult.getFields());

                // set wrapper fields and default authors
                wrapper.setHitRatio(searchResult.getScore());
                // checkEmpty guarantees index 0 exists, so missing or empty values become null
                // instead of an index error.
                wrapper.setTitle(checkEmpty(mappedFields.get("defName").getValues())[0]);
                wrapper.setTitleHighlightedValue(checkEmpty(mappedFields.get("defName").getHighlightedValues())[0]);
                wrapper.setDescription(checkEmpty(mappedFields.get("defDescription").getValues())[0]);
                wrapper.setDescriptionHighlightedValue(checkEmpty(mappedFields.get("defDescription").getHighlightedValues())[0]);
                wrapper.setJournalTitle(checkEmpty(mappedFields.get("journalName").getValues())[0]);
                wrapper.setJournalTitleHighlightedValue(checkEmpty(mappedFields.get("journalName").getHighlightedValues())[0]);
                String[] authorsNames = mappedFields.get("authorCoauthorName").getValues();
                String[] authorsSerialized = mappedFields.get("authorCoauthorSerialized").getValues();

                // add "default" authors to the wrapper in case there are no Roles
                for (int idx = 0; authorsNames != null && idx < authorsNames.length; idx++) {
                    // The serialized list may be shorter than the names; surplus names get no
                    // default contributor.
                    if (idx < authorsSerialized.length) {
                        SElementContributor contributor = SModelUtils.deserializeElementContributor(authorsSerialized[idx]);
                        wrapper.getAuthors().add(contributor);
                    }
                    
                    // contributors are missing when browsing them failed
                    if (contributorTuples == null) {
                        continue;
                    }
                    
                    String[] values = checkEmpty(mappedFields.get("authorCoauthorName").getHighlightedValues());
                    // initAuthors is handed arrays of equal length; when the highlighted names
                    // don't line up with the tuples, an all-null array of the tuples' size is
                    // used.
                    if (values.length != contributorTuples.size()) {
                        values = new String[contributorTuples.size()];
                    }

                    // add roles and affiliations, so that "the magic can happen"
                    wrapper.initAuthors(values, contributorTuples.toArray(new Serializable[contributorTuples.size()][]));
                }
            }
        }

    /**
     * Queries browser module for contributor's tuples for the specified
     * element.
     * @param extId
     * @return the contributor tuples, or null on failure
     */
    private List<Serializable[]> getContributorsFromBrowse(String extId) {
        List<Serializable[]> contributors = new ArrayList<Serializable[]>();
        Fetcher fetcher = null;

        List<String> idList = new ArrayList<String>();
        idList.add(extId);

        try {
            // size of page while fetching all contributors
            int fetchSize = 200;
            
            // Each call returns at most 200 contributor tuples per page.
            fetcher = daoFactory.getBrowserViewsDAO().browseContributorsByElementId(fetchSize, idList, null, null);
            
            if (fetcher == null) {
                return null;
            }

            
            // fetching pages of contributors one after another, until no more are available
            while (fetcher.getPage().size() != 0) {
                // getting all contributors in a given page
                for (Serializable[] tuple : fetcher.getPage().getData()) {
                    contributors.add(tuple);
                }
                fetcher.fetchNext(fetchSize);
            }
            
        } catch (YaddaException e) {
            log.error("Couldn't fetch contributors from browser in BibliographicSearchHandler, extId=" + extId);
            return null;
        } catch (NoSuchRelationException e) {
            log.error("Couldn't fetch contributors from browser in BibliographicSearchHandler, extId=" + extId);
            return null;
        } catch (InvalidCookieException e) {
            log.error("Couldn't fetch contributors from browser in BibliographicSearchHandler, extId=" + extId);
            return null;
        }
        return contributors;
    }
    
    /**
     * @see pl.edu.sybeto.yadda.ui.view.search.AbstractSearchHandler#prepareSearchableWrappers(pl.edu.sybeto.yadda.service2.catalog.CountingIterator, java.util.Map)
     */
    @Override
    public List<ISearchableWrapper> prepareSearchableWrappers(CountingIterator<SearchResult> res, Map<String, Object> params) throws Exception {
        return null;
    }

    /**
     * @return the metadataIndexFacade
     */
    public IMetadataIndexFacade getMetadataIndexFacade() {
        return metadataIndexFacade;
    }

    /**
     * @param metadataIndexFacade the metadataIndexFacade to set
     */
    public void setMetadataIndexFacade(IMetadataIndexFacade metadataIndexFacade) {
        this.metadataIndexFacade = metadataIndexFacade;
    }

    /**
     * returns a hashmap mapping "resultFieldName" => ResultField.
     * @param fields
     */
    private Map<String, ResultField> mapsResultFieldsByName(List<ResultField> fields) {
        Map<String, ResultField> fieldsMap = new HashMap<String, ResultField>();
        
        for (ResultField field : fields) {
            // If two fields share a name, the later one replaces the earlier.
            fieldsMap.put(field.getName(), field);
        }        
        
        return fieldsMap;
    }
    
    /**
     * Checks if array is not null and not empty, if it is, an array with null as a
     * single element is returned. Handy while setting values on wrappers with
     * whatever's there in the resultFields.
     * @param array
     */
    private String[] checkEmpty(String[] array) {
        // Returns {null} rather than an empty array, so callers can always read element 0.
        if (array == null || array.length <= 0) { 
            return new String[] {null};
        }
        
        return array;
    }    
}
