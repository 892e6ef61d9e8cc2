/*
 * Pages through the keywords of one dictionary chosen at construction time and turns each page
 * into single-column rows for the browse view. The constructor reads every collection's
 * dictionaries from the keyword facade and picks the dictionary for the requested language,
 * preferring a collection whose name matches the configured preferred collection, then stores that
 * dictionary's id. The navigation methods only move currentPageNumber. getPage converts that index
 * to a start position, asks the facade for keywords (following next-page tokens until a page is
 * full) and resolves each keyword's relations. The keyword total is counted once and cached, and
 * facade failures are rethrown as SystemException.
 */
package pl.edu.sybeto.yadda.ui.dao.browser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.service2.browse.BrowseException;
import pl.edu.sybeto.yadda.service2.browse.Cookie;
import pl.edu.sybeto.yadda.service2.browse.InvalidCookieException;
import pl.edu.sybeto.yadda.service2.browse.NoSuchRelationException;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.service2.browse.facade.ResultPage;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.keyword.IKeywordDictionaryMeta;
import pl.edu.sybeto.yadda.service2.keyword.Keyword;
import pl.edu.sybeto.yadda.service2.keyword.KeywordCollection;
import pl.edu.sybeto.yadda.service2.keyword.KeywordRelation;
import pl.edu.sybeto.yadda.service2.keyword.facade.DataPage;
import pl.edu.sybeto.yadda.service2.keyword.facade.IKeywordFacade;
import pl.edu.sybeto.yadda.service2.keyword.filter.IKeywordFilter;
import pl.edu.sybeto.yadda.service2.keyword.filter.RegexpKeywordFilter;
import pl.edu.sybeto.yadda.service2.keyword.filter.TokenFilter;
import pl.edu.sybeto.yadda.service2.keyword.ref.IKeywordReference;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationService;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;
import pl.edu.sybeto.yadda.ui.view.browser.keywords.KeywordsPage;

/**
 * Fetcher for lists of keywords from keyword collections
 * @see IKeywordFacade
 * @see DataPage
 * @see ResultPage
 */
public class KeywordsBrowseFetcher implements Fetcher {
    private static final Logger log = LoggerFactory.getLogger(KeywordsBrowseFetcher.class);
    
    /**
     * Id of the dictionary being browsed, set only by the constructor. It stays null when no
     * collection has a dictionary for the language, and then counts are 0 and pages are empty.
     */
    private String dictId = null;
    private final IKeywordFacade keywordFacade;
    /**
     * Cached keyword total, null until first needed and then reused for the life of the object;
     * dictId and filter do not change after construction.
     */
    private Integer keywordsCount;
    private int pageSize;
    /**
     * Zero-based page index moved by the fetch methods; getPage multiplies it by pageSize to get
     * the start position.
     */
    private int currentPageNumber;
    /**
     * Prefix for the message key stored as the third element of each relation entry, for example
     * browsing.keyword.type.translation.
     */
    private static String KEYWORD_TYPE_LABEL_PREFIX = "browsing.keyword.type.";
    /**
     * When not blank, this is wrapped in a RegexpKeywordFilter both for counting and for listing,
     * so both calls see the same filter.
     */
    private final String filter;
    private final ConfigurationService configurationService;
    private final boolean ascendingOrder;

    /**
     * KeywordsBrowseFetcher constructor
     * 
     * @param keywordFacade keyword fetcher object
     * @param pageSize
     * @param lang
     * @param filter
     * @param ascendingOrder order of listing Keywords
     * @param configurationService
     */
    public KeywordsBrowseFetcher(IKeywordFacade keywordFacade, int pageSize,
            String lang, String filter, boolean ascendingOrder, ConfigurationService configurationService) {
        this.keywordFacade = keywordFacade;
        this.pageSize = pageSize;
        this.filter = filter;
        this.configurationService = configurationService;
        this.ascendingOrder = ascendingOrder;
        currentPageNumber = 0;
        // getKeywordMap uses keywordFacade, so this call must stay after the field assignments
        // above.
        Map<String, Map<String, String>> keywordMap = getKeywordMap();
        if (!keywordMap.isEmpty()) {
            for (Map<String, String> dictMap : keywordMap.values()) {
                try {
                    // The inner map is keyed by dictionary key, so the language code selects this
                    // collection's dictionary for that language; collections without one are
                    // skipped.
                    String dictEntryId = dictMap.get(lang);
                    if (dictEntryId != null) {
                        IKeywordDictionaryMeta meta =
                                keywordFacade.getDictionary(dictEntryId);
                        if (meta != null) {
                            // check if it is preferred collection
                            KeywordCollection col =
                                keywordFacade.getCollection(meta.getCollectionId());
                            if (col != null) {
                                // The configured preferred name is read again for each collection.
                                // If several collections carry that name, the last one visited in
                                // HashMap order wins because each match overwrites dictId.
                                if (col.getName().equals(getPreferredCollection())) {
                                    dictId = dictMap.get(lang);
                                }
                            }
                        }
                    }
                } catch (ServiceException e) {
                    throw new SystemException("browser", e.getMessage());
                }
            }
            // The fallback takes the first collection in HashMap order that has a dictionary for
            // the language. If none has one, dictId stays null.
            if (StringUtils.isBlank(dictId)) {
                for (Map<String, String> dictMap : keywordMap.values()) {
                    if (StringUtils.isBlank(dictId)) {
                        dictId = dictMap.get(lang);
                    }
                }
            }
        }
    }

    @Override
    public void fetchFirst() throws NoSuchRelationException, InvalidCookieException {
        currentPageNumber = 0;
    }

    @Override
    public void fetchLast() throws NoSuchRelationException, InvalidCookieException {
        // The page index is (count - 1)/pageSize, so with 25 keywords and 10 per page it is 2. This
        // divides by pageSize, so pageSize must not be zero.
        currentPageNumber = (getEstimatedCount() - 1)/pageSize;
    }

    @Override
    public void fetchNext() throws NoSuchRelationException, InvalidCookieException {
        currentPageNumber++;
    }
    
    @Override
    public void fetchNext(int skip) throws NoSuchRelationException, InvalidCookieException {
        // Skips whole pages, skip/pageSize plus one: a skip of 25 with 10 per page advances 3
        // pages, and a skip of 0 advances 1.
        int pagesToSkip = skip / pageSize + 1;
        currentPageNumber += pagesToSkip;
    }
    
    @Override
    public ResultPage fetchAndGetNextPage() throws BrowseException {
        // The index is advanced first, so the returned page is the one after the current one.
        fetchNext();
        return getPage();
    }
    
    @Override
    public void fetchPrevious() throws NoSuchRelationException, InvalidCookieException {
        currentPageNumber--;
    }

    @Override
    public void fetchPrevious(int skip) throws NoSuchRelationException, InvalidCookieException {
        // Same page arithmetic as fetchNext(int), applied backwards: a skip of 25 with 10 per page
        // moves back 3 pages.
        int pagesToSkip = skip / pageSize + 1;
        currentPageNumber -= pagesToSkip;
    }
    
    @Override
    public int getEstimatedCount() {
        return getKeywordsCount();
    }

    @Override
    public boolean isEstimatedCountAvailable() {
        return true;
    }

    @Override
    public ResultPage getPage() {
        // Converts the page index to a start offset: page 2 with 10 per page starts at keyword 20.
        // Each row holds only the keyword text; the relations gathered for each keyword are not
        // copied into the rows.
        List<KeywordForBrowse> keywords = getKeywordForBrowseFromDictionary(currentPageNumber * pageSize);
        List<String[]> rows = new ArrayList<String[]>();
        for (KeywordForBrowse k : keywords) {
            rows.add(new String[] {k.getKeyword()});
        }
        return new KeywordsPage(rows);
    }
    
    private int getKeywordsCount() {
        // The timing also covers the cached path, so later calls log only the lookup of the stored
        // value.
        long start = System.currentTimeMillis();
        if (keywordsCount == null) {
            // Counted once here; every later call returns this stored value without asking the
            // facade.
            keywordsCount = countKeywords();
        }
        log.debug("Keywords count retrieved in "
                  + (System.currentTimeMillis() - start) + " ms");
        return keywordsCount;
    }
    
    private int countKeywords() {
        // Without a dictionary there is nothing to count, and the facade is not called.
        if (StringUtils.isBlank(dictId)) {
            return 0;
        }
        // A blank filter is passed to the facade as null.
        IKeywordFilter keywordFilter = StringUtils.isBlank(filter) ? null
                : new RegexpKeywordFilter(filter, false);
        try {
            return keywordFacade.countKeywords(dictId, keywordFilter);
        } catch (ServiceException e) {
            throw new SystemException("browser", e.getMessage(), e);
        }
    }

    /**
     * Retrieve a subset of all the terms from dictionary (given by dictId)
     * 
     * @param startPosition
     * @return list of keywords with their relations, at most one page long
     */
    private List<KeywordForBrowse> getKeywordForBrowseFromDictionary(int startPosition) {
        List<KeywordForBrowse> keywordForBrowseList = new ArrayList<KeywordForBrowse>();
        // The total bounds how far position may run, so keywords beyond the counted ones are never
        // added.
        int count = this.getKeywordsCount();
        IKeywordFilter keywordFilter = null;
        if (StringUtils.isNotBlank(filter)) {
            keywordFilter = new RegexpKeywordFilter(filter, false);
        }
        // A zero count or a missing dictionary returns an empty list without calling the facade.
        if (count > 0 && dictId != null) {
            DataPage<Keyword> dataPage = null;
            // position is the absolute index of the keyword being read. It starts at startPosition
            // because the first request begins there, and it rises by one for each keyword that
            // passes the emptiness check and is not cut off by a full page.
            int position = startPosition;
            try {
                dataPage = keywordFacade.listKeywords(dictId, keywordFilter,
                        ascendingOrder, startPosition);
            } catch (ServiceException e) {
                throw new SystemException("browser", e.getMessage(), e);
            }
            
            // Keeps reading batches until pageSize keywords are collected, position reaches the
            // count, or the facade returns a null or empty page.
            while (keywordForBrowseList.size() < pageSize && position < count
                    && dataPage != null
                    && dataPage.getPage().size() > 0) {
                Iterator<Keyword> iterator = dataPage.getPage().iterator();
                while (iterator.hasNext()) {
                    Keyword keyword = iterator.next();
                    // Strips leading and trailing ASCII control characters, spaces and
                    // non-breaking spaces only to test for emptiness; the stored keyword keeps its
                    // untrimmed value.
                    String value = keyword.getValue()
                            .replaceFirst("^[\\x00-\\x20\\xA0]+", "")
                            .replaceFirst("[\\x00-\\x20\\xA0]+$", "");
                    if (value.isEmpty()) {
                        // an empty keyword ends processing of the current page
                        break;
                    }
                    // Keywords outside startPosition to count - 1 are passed over but still
                    // advance position.
                    if (position >= startPosition && position < count) {
                        if (keywordForBrowseList.size() < pageSize) {
                            KeywordForBrowse _k = new KeywordForBrowse();
                            _k.setKeyword(keyword.getValue());
                            List<KeywordRelation> relations = keyword.getRelations();
                            if (relations != null) {
                                for (KeywordRelation relation : relations) {
                                    KeywordRelation.RelationType type = relation.getRelationType();
                                    IKeywordReference reference = relation.getKeywordReference();
                                    if (reference != null) {
                                        Keyword referencedKeyword = null;
                                        try {
                                            // Each relation costs a separate facade call to
                                            // resolve its target keyword. A null reference, target
                                            // or target value drops the relation without error.
                                            referencedKeyword =
                                                keywordFacade.resolveReferencedObject(reference);
                                        } catch (ServiceException e) {
                                            throw new SystemException("browser",
                                                    e.getMessage(), e);
                                        }
                                        if (referencedKeyword != null) {
                                            String referencedValue =
                                                referencedKeyword.getValue();
                                            if (referencedValue != null) {
                                                String t = null;
                                                // Only OTHER, THEZARUS and TRANSLATION are kept,
                                                // under the labels other, thesaurus and translation;
                                                // any other type leaves t null and the relation is
                                                // dropped.
                                                if (type == KeywordRelation.RelationType.OTHER) {
                                                    t = "other";
                                                } else if (type == KeywordRelation.RelationType.THEZARUS) {
                                                    t = "thesaurus";
                                                } else if (type == KeywordRelation.RelationType.TRANSLATION) {
                                                    t = "translation";
                                                }
                                                if (t != null) {
                                                    // Each entry is label, referenced value and message
                                                    // key, for example translation, the referenced
                                                    // value, browsing.keyword.type.translation.
                                                    _k.getRelationsList()
                                                            .add(new String[] {
                                                                    t,
                                                                    referencedValue,
                                                                    KEYWORD_TYPE_LABEL_PREFIX
                                                                            + t });
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            keywordForBrowseList.add(_k);
                        } else {
                            // The page is full, so the rest of this batch is left unread.
                            break;
                        }
                    }
                    position++;
                }
                // For the next batch, the token replaces the regexp filter and the offset passed
                // is 0. Without a next-page token, the list is returned as it stands.
                if (dataPage.getToken() != null && dataPage.getToken().isHasNextPage()) {
                    keywordFilter = new TokenFilter(dataPage.getToken());
                    try {
                        dataPage = keywordFacade.listKeywords(dictId, keywordFilter,
                                ascendingOrder, 0);
                    } catch (ServiceException e) {
                        throw new SystemException("browser", e.getMessage(), e);
                    }
                } else {
                    return keywordForBrowseList;
                }
            }
        }
        return keywordForBrowseList;
    }
    
    @Override
    public Cookie getCookie() {
        return null;
    }
    
    /**
     * Class representing keywords view for Browse page
     */
    public static class KeywordForBrowse {
        /**
         * Only keyword and relationsList are filled by getKeywordForBrowseFromDictionary; lang,
         * collection and attributes stay null unless a caller sets them.
         */
        private String keyword;
        private String lang;
        private String collection;
        /**
         * Holds three-element arrays of label, referenced value and message key. It starts empty,
         * so isEmptyRelations works before any set call.
         */
        private List<String[]> relationsList = new ArrayList<String[]>();
        private String[] attributes;

        /**
         * Get keyword
         * 
         * @return value of keyword
         * @see Keyword
         */
        public String getKeyword() {
            return keyword;
        }

        /**
         * Set keyword
         * @param keyword
         */
        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        /**
         * @return keyword's language
         * @see Keyword
         */
        public String getLang() {
            return lang;
        }

        /**
         * Set keyword's language
         * @param lang
         */
        public void setLang(String lang) {
            this.lang = lang;
        }
        
        /**
         * @return collection name
         * @see Keyword
         * @see KeywordCollection
         */
        public String getCollection() {
            return collection;
        }

        /**
         * Set collectionName
         * @param collection
         */
        public void setCollection(String collection) {
            this.collection = collection;
        }

        /**
         * Returns attributes associated with Keyword
         * @return keyword attributes
         */
        public String[] getAttributes() {
            return attributes;
        }
        
        public void setAttributes(String[] attributes) {
            this.attributes = attributes;
        }

        // Begin GET and SET generic getters and setters for UI
        // presentation
        public List<String[]> getRelationsList() {
            return relationsList;
        }

        public void setRelationsList(List<String[]> relationsList) {
            this.relationsList = relationsList;
        }

        public boolean isEmptyRelations() {
            return relationsList.size() == 0;
        }
        // End of tailored GETters and SETters
    }

    /**
     * Retrieves all available keyword collections and their dictionaries from
     * keywords manager.
     * 
     * @return Map where key is a collection id and value is a map from
     *         dictionary key to dictionary id.
     * @see IKeywordDictionaryMeta
     */
    public Map<String, Map<String, String>> getKeywordMap() {
        Map<String, Map<String, String>> keywordMap = new HashMap<String, Map<String, String>>();

        for (String collectionId : getKeywordCollectionIds()) {
            Map<String, String> dictMap = getKeywordDictionaryMap(collectionId);
            // Collections with no dictionary that has an id come back as null and are left out of
            // the map.
            if (dictMap != null) {
                keywordMap.put(collectionId, dictMap);
            }
        }
        return keywordMap;
    }

    private List<String> getKeywordCollectionIds() {
        List<String> collectionIds = null;
        try {
            collectionIds = keywordFacade.listCollectionsIds(null);
        } catch (ServiceException e) {
            throw new SystemException("browser", e.getMessage(), e);
        }
        // A null result from the facade becomes an empty list, so getKeywordMap can loop without a
        // check.
        if (collectionIds != null) {
            return collectionIds;
        }
        return new ArrayList<String>();
    }

    private Map<String, String> getKeywordDictionaryMap(String collectionId) {
        Map<String, String> keywordDictionaryMap = new HashMap<String, String>();
        KeywordCollection keywordCollection = null;
        try {
            keywordCollection =
                keywordFacade.getCollection(collectionId);
        } catch (ServiceException e) {
            throw new SystemException("browser", e.getMessage(), e);
        }

        if (keywordCollection != null) {
            Map<String, IKeywordDictionaryMeta> dictionaryMap =
                keywordCollection.getDictionaryMap();
            if (dictionaryMap != null) {
                // Entries with a null meta or a null id are skipped, so every value in the result
                // is a non-null dictionary id.
                for (Map.Entry<String, IKeywordDictionaryMeta> entry : dictionaryMap.entrySet()) {
                    if (entry.getValue() != null) {
                        String id = entry.getValue().getId();
                        if (id != null) {
                            keywordDictionaryMap.put(entry.getKey(), id);
                        }
                    }
                }
            }
        }

        // An empty map is turned into null, which getKeywordMap uses to drop the collection.
        if (keywordDictionaryMap.size() > 0) {
            return keywordDictionaryMap;
        }
        return null;
    }
    
    private String getPreferredCollection() {
        try {
            // Read from configuration on every call; any exception, checked or not, becomes a
            // SystemException carrying only the message.
            return configurationService.getParameter("keywords/preferredCollection");
        } catch (Exception e) {
            throw new SystemException("browser", e.getMessage());
        }
    }
    
    @Override
    public void setPageSize(int pageSize) {
        // A new size changes later page offsets and fetchLast. The cached count is kept because
        // counting does not depend on page size.
        this.pageSize = pageSize;
    }
    
}
