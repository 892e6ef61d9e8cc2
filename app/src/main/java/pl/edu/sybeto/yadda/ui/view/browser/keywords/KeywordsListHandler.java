/*
 * Backs a paged, filterable keyword browser over dictionaries served by an IKeywordFacade.
 * Collections are narrowed by the session's selection or a configured collection name, then mapped
 * to language-to-dictionary ids. prepareFetcher picks the selected dictionary or the first one
 * found, and can import a dictionary from a configured path when none exists. The inner fetcher
 * does nothing in its fetch methods: each getPage or getKeywords call re-reads the dictionary
 * through the facade, follows continuation tokens and slices out the current page using the
 * inherited page number and size. The user's filter text becomes an anchored regular expression
 * whose capture groups later drive HTML highlighting in KeywordForBrowse, and unfiltered
 * dictionary lengths are cached in a static map.
 */
package pl.edu.sybeto.yadda.ui.view.browser.keywords;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;

import pl.edu.sybeto.yadda.common.YaddaException;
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
import pl.edu.sybeto.yadda.service2.keyword.filter.WildcardKeywordFilter;
import pl.edu.sybeto.yadda.service2.keyword.importer.BaztechDictionaryImporter;
import pl.edu.sybeto.yadda.service2.keyword.ref.IKeywordReference;
import pl.edu.sybeto.yadda.ui.collections.UserSessionCollectionHandler;
import pl.edu.sybeto.yadda.ui.configuration.ConfigurationManager;
import pl.edu.sybeto.yadda.ui.dao.rep.DAOFactory;
import pl.edu.sybeto.yadda.ui.view.browse.AbstractFetcherBasedAjaxListHandler;

public class KeywordsListHandler extends AbstractFetcherBasedAjaxListHandler<Serializable[]> {



    private static final Logger log = Logger.getLogger(KeywordsListHandler.class);

	private DAOFactory daoFactory;
    /**
     * Backend for every collection, dictionary, keyword and relation lookup; it must be injected
     * before any data method or prepareFetcher runs, since none of them check it for null.
     */
    private IKeywordFacade keywordFacade;
    private UserSessionCollectionHandler userSessionCollectionHandler;

    
    /**
     * Prefix for message keys of relation types; the third element of each relation row is this
     * prefix plus "other", "thesaurus" or "translation".
     */
    private static String KEYWORD_TYPE_LABEL_PREFIX = "browsing.keyword.type.";

	/**
	 * Static, so it is shared by every handler instance: once any instance imports the path-based
	 * dictionary successfully, no instance imports it again.
	 */
	private static boolean initializedKeywordFacade=false;
    /**
     * Static cache from dictionary id to total keyword count, shared by all instances; it is read
     * and written only while no string filter is set, because a filtered count would differ.
     */
    private static Map<String,Integer> keywordDictionaryLengthCache=new HashMap<String,Integer>();

    /**
     * A value starting with "file:/" is read from the file system with the "file:" scheme
     * stripped; any other value is a classpath location.
     */
    private String pathToKeywordDictionary=null;
    /**
     * When true, prepareFetcher tries importDictionary if the facade reports no dictionary.
     */
    private boolean fallbackToPathBasedDictionary=false;
    /**
     * Name of a collection that overrides the session-based choice in getKeywordCollectionIds; it
     * must be non-null before that method runs, and an empty string disables the override.
     */
    private String nameDictionaryCollection = null;

    /**
     * Dictionary chosen by the user; prepareFetcher clears it when it no longer names a known
     * dictionary.
     */
    private String selectedDictionaryId=null;

    protected String keywordsStringFilter=null;
    /**
     * Regular expression derived from keywordsStringFilter by prepareRegexpFilter, with one
     * capture group per filter word for highlighting; null until that method runs after a filter
     * change.
     */
    protected String keywordsRegexFilter=null;



    /**
     * Copies the current page rows into a fresh list, or returns an empty list when there is no
     * fetcher, page or page data. Each row is a one-element array holding the keyword value.
     */
    @Override
    public List<Serializable[]> getData() {

        List<Serializable[]> data=new ArrayList<Serializable[]>();

        ResultPage page=null;
        // The page is assigned inside the condition so getPage, which re-reads the dictionary,
        // runs only once here.
        if(getFetcher()!=null&&(page=getFetcher().getPage())!=null&&page.getData()!=null) {
            for(Serializable[] s:page.getData()) {
                data.add(s);
            }
        }
        return data;
    }

    /**
     * Returns the fetcher's keyword objects for the current page, or an empty list without a
     * fetcher. It first counts the first dictionary found, so an unfiltered count lands in the
     * static cache; if getKeywordMap is empty, the iterator calls throw NoSuchElementException.
     * The cast relies on the fetcher coming from prepareFetcher.
     */
    public List<KeywordForBrowse> getData2() {
    	Map<String,Map<String,String>> keysDicts = getKeywordMap();
    	String firstDictId = keysDicts.values().iterator().next().values().iterator().next();
    	keywordDictionaryLength(firstDictId);
    	
    	if(getFetcher()!=null) {
    		@SuppressWarnings("unchecked")
			List<KeywordForBrowse> keywords = ((FetcherFromKeywordDictionary)getFetcher()).getKeywords();    		
			return keywords;
    	} 		
        return new ArrayList<KeywordForBrowse>();
    }
    
    /**
     * Counts keywords by reading the dictionary page by page, replacing the filter with a
     * TokenFilter from each continuation token until hasNextPage is false. Example: pages of 100,
     * 100 and 37 keywords give 237. Returns -1 when the first request fails; a failure after some
     * pages ends the loop with the pages counted so far.
     */
    private int keywordDictionaryLength(String dictId) {
        // The cache is consulted only without a filter, since cached counts cover the whole
        // dictionary.
        if(keywordsStringFilter==null&&keywordDictionaryLengthCache!=null&&keywordDictionaryLengthCache.containsKey(dictId)) {
            Integer len=keywordDictionaryLengthCache.get(dictId);
            if(len!=null) return len;
        }

        DataPage<Keyword> dataPageKeyword=null;
        IKeywordFilter tokenFilter=null;;

        // Also sets keywordsRegexFilter as a side effect; the result is null when no filter text
        // is set.
        IKeywordFilter filter=prepareFilter();

        Integer length=null;
        do {
            dataPageKeyword=null;
            try{
                dataPageKeyword=keywordFacade.listKeywords(dictId, filter);
            } catch (ServiceException e) {
            	e.printStackTrace();
            } 

            if(dataPageKeyword==null) break;
            // length stays null until a page arrives, which tells a failed first request apart
            // from an empty dictionary counted as 0.
            if(length==null) length=0;

            length+=dataPageKeyword.getPage().size();

            if(dataPageKeyword.getToken()!=null&&dataPageKeyword.getToken().isHasNextPage())
                filter=new TokenFilter(dataPageKeyword.getToken());
            else break;

        } while(true);
        if(keywordsStringFilter==null&&length!=null) {
        	if(keywordDictionaryLengthCache!=null) {
        		keywordDictionaryLengthCache.put(dictId, length);
        	}
            return length;
        }
        
        return length!=null?length:-1;
    }


    /**
     * Runs the dictionary importer at most until one import succeeds, guarded by the static flag.
     * Returns false only when no path is configured and nothing was imported yet; it returns true
     * after an attempt even if prepare throws, in which case the error is logged and the flag
     * stays false so a later call retries.
     */
    private boolean importDictionary() {
        if(!initializedKeywordFacade) {
            Resource resource=null;
            if(pathToKeywordDictionary!=null) {
                if(pathToKeywordDictionary.startsWith("file:/")) {
                    // Example: "file:/data/dict.xml" becomes the file-system path
                    // "/data/dict.xml".
                    resource=new FileSystemResource(pathToKeywordDictionary.substring("file:".length()));
                } else {
                    resource=new ClassPathResource(pathToKeywordDictionary);
                }
            }

            if(resource!=null) {
                BaztechDictionaryImporter importer = new BaztechDictionaryImporter();
                importer.setResource(resource);
                importer.setKeywordFacade(keywordFacade);
                try {
                    importer.prepare();
                    initializedKeywordFacade=true;
                } catch (Exception e) {
                    log.error("Error at reading dictionary with keywords. "+e.toString());
                }
                return true;
            } else return false;
        } else return true;
    }

	/**
	 * Chooses the dictionary to browse: a selected id still among the known dictionaries wins;
	 * otherwise the first id in the iteration order of getKeywordMap's hash maps is used. When
	 * none exists and the fallback is enabled, a dictionary is imported and the lookup repeated.
	 * Returns null when no dictionary is found.
	 */
	@Override
	protected Fetcher prepareFetcher() throws YaddaException {
	    if(selectedDictionaryId!=null&&getAllDictionaryIds().contains(selectedDictionaryId))
	        return new FetcherFromKeywordDictionary(selectedDictionaryId);

	    // Drops a selection that no longer names a known dictionary, so later calls do not test it
	    // again.
	    selectedDictionaryId=null;

	    // getting id from Keyword Dictionary
	    String dictId=null;


	    try{
	    	// Throws NoSuchElementException when no collection has a dictionary; it is caught so
	    	// the fallback below can still run.
	    	dictId = this.getKeywordMap().values().iterator().next().values().iterator().next();
	    }catch(NoSuchElementException e){
	    	log.error("Failed to get dictionary id in KeywordsListHandler. Looks like the KeywordFacade wasn't initialized properly.");
	    }

	    if(dictId!=null) {
	        return new FetcherFromKeywordDictionary(dictId);
	    } else if(fallbackToPathBasedDictionary&&importDictionary()) {
	        try{
	        	// Second lookup after the import, which may have created a collection with a
	        	// dictionary.
	        	dictId = this.getKeywordMap().values().iterator().next().values().iterator().next();
	        } catch(NoSuchElementException e){
		    	log.error("Failed to get dictionary id in KeywordsListHandler. Looks like the KeywordFacade wasn't initialized properly.");
		    }
	        if(dictId!=null) {
	            return new FetcherFromKeywordDictionary(dictId);
	        }
	    }
	    return null;
	}



	/**
	 * Fetcher over one dictionary whose navigation is driven by the handler's currentPageNumber
	 * and pageSize rather than by its fetch methods; every getPage or getKeywords call re-reads
	 * the dictionary through the facade. It reports no cookie, is always up to date and never
	 * claims a next or previous page.
	 */
	private class FetcherFromKeywordDictionary implements Fetcher {

        private String dictId=null;

        public FetcherFromKeywordDictionary(String dictId) {
            this.dictId=dictId;
        }

        /**
         * All fetch methods are no-ops; page content is computed when getPage is called.
         */
        @Override
        public void fetchCurrent(int limit) throws NoSuchRelationException,InvalidCookieException {
        }

        @Override
        public void fetchFirst(int limit) throws NoSuchRelationException,InvalidCookieException {
        }

        @Override
        public void fetchLast(int limit) throws NoSuchRelationException,InvalidCookieException {
        }

        @Override
        public void fetchNext(int limit) throws NoSuchRelationException,InvalidCookieException {
        }

        @Override
        public void fetchNext(int limit, int skip) throws NoSuchRelationException,InvalidCookieException {
        }

        @Override
        public void fetchPrevious(int limit) throws NoSuchRelationException,InvalidCookieException {
        }

        @Override
        public void fetchPrevious(int limit, int skip) throws NoSuchRelationException, InvalidCookieException {
        }

        @Override
        public Cookie getCookie() {
            return null;
        }

        @Override
        public int getEstimatedCount() {
            // Pages through the whole dictionary on each call unless an unfiltered count is
            // already cached.
            return keywordDictionaryLength(dictId);
        }

        @Override
        public ResultPage getPage() {
            // Wraps each keyword value in a one-column row for the generic list view; relations
            // are dropped here and are reachable only through getKeywords.
            List<KeywordForBrowse> keywords=getKeywordForBrowseFromDictionary(dictId);
            List<String[]> rows=new ArrayList<String[]>();
            for(KeywordForBrowse k:keywords) {
                rows.add(new String[] {k.getKeyword()});
            }
            return new KeywordsPage(rows);
        }

        @Override
        public boolean isUpToDate() {
            return true;
        }

        @Override
        public boolean likelyHasNext() {
            return false;
        }

        @Override
        public boolean likelyHasPrevious() {
            return false;
        }




        /**
         * Used by getData2 to expose the full KeywordForBrowse objects, including relations.
         */
        public List<KeywordForBrowse> getKeywords() {
            return getKeywordForBrowseFromDictionary(dictId);
        }
        
        
    }




    /**
     * Maps language to dictionary id for one collection, skipping languages whose metadata or id
     * is null. Returns null, not an empty map, when the collection is missing, the service call
     * fails (the stack trace is printed) or no dictionary has an id; getKeywordMap uses that null
     * to skip the collection.
     */
    public Map<String, String> getKeywordDictionaryMap(String collectionId){
		Map<String, String> keywordDictionaryMap = new HashMap<String, String>();
	    KeywordCollection keywordCollection = null;

	    try {
	    	keywordCollection = keywordFacade.getCollection(collectionId);
	    } catch (ServiceException e) {
	    	e.printStackTrace();
	    } 
		if(keywordCollection != null){
		    Map<String,IKeywordDictionaryMeta> dictionaryMap = keywordCollection.getDictionaryMap();
			if(dictionaryMap != null){
				for(String lang : dictionaryMap.keySet()){
					IKeywordDictionaryMeta dictionaryMeta = dictionaryMap.get(lang);
					if(dictionaryMeta != null){
						String id = dictionaryMeta.getId();
						if(id != null){
							keywordDictionaryMap.put(lang, id);
						}	
					}
				}
			}
		}

		if(keywordDictionaryMap.size() > 0){
			return keywordDictionaryMap;
		}else{
			return null;
		}
	}


	/**
	 * Lists all keyword collection ids, then may narrow the list to one id by name. With exactly
	 * one session-selected collection name, the collection of that name is kept; a non-empty
	 * nameDictionaryCollection then takes precedence with its own name match. Without a name match
	 * the full list stays. On ServiceException the error is logged and the list obtained so far,
	 * or an empty list, is returned.
	 */
	public List<String> getKeywordCollectionIds(){
		List<String> collectionIds = null;
		List<KeywordCollection> collections = new ArrayList<KeywordCollection>();
        List<String> collectionIdsWithName = new ArrayList<String>();
        ConfigurationManager configurationManager = null;
	    try {
	    	collectionIds=keywordFacade.listCollectionsIds(null);
            for(String collectionId:collectionIds){
                // Every collection is loaded so its name can be compared, costing one facade call
                // per collection on each invocation.
                collections.add(keywordFacade.getCollection(collectionId));
            }

            // userSessionCollectionHandler must be injected; its selection matters only when
            // exactly one collection is selected.
            if(this.userSessionCollectionHandler.getSelectedCollectionNames().size()==1){
                for(KeywordCollection keywordCollection:collections){
                    if(keywordCollection.getName().equals(this.userSessionCollectionHandler.getSelectedCollectionNames().get(0).toString())){
                        collectionIds.clear();
                        collectionIds.add(keywordCollection.getId());
                        break;
                    }
                }
            }
            // Runs after the session check, so a configured name overrides the session choice.
            if (!this.getNameDictionaryCollection().equals("")){
                String collectionName = this.getNameDictionaryCollection();
                for(KeywordCollection keywordCollection:collections){
                    if(keywordCollection.getName().equals(collectionName)){
                        collectionIds.clear();
                        collectionIds.add(keywordCollection.getId());
                        break;
                    }

                }
            }

            if(!collectionIds.isEmpty())
                log.info("Get KeywordCollectionId by id "+collectionIds.get(0).toString());
	    } catch (ServiceException e) {
	    	
	    	log.error("Get ServiceException at getKeywordCollectionIds method in KeywordListHandler. ", e);
	    	
	    } 
	    
	    if (collectionIds != null){
	    	return collectionIds;
	    } else {
	    	return new ArrayList<String>();
	    }
	}


	/**
	 * Builds collection id to (language to dictionary id), leaving out collections without
	 * dictionaries. Nothing is cached, so each call repeats all facade lookups of
	 * getKeywordCollectionIds and getKeywordDictionaryMap.
	 */
	public Map<String, Map<String, String>> getKeywordMap(){
		Map<String, Map<String, String>> keywordMap = new HashMap<String, Map<String, String>>();
		
		List<String> collectionIds = getKeywordCollectionIds();
		for(String collectionId: collectionIds){
			Map<String, String> dictMap = getKeywordDictionaryMap(collectionId);
			if(dictMap != null){
				keywordMap.put(collectionId, dictMap);
			}
		}
		return keywordMap;
	}

	/**
	 * Returns [label, dictionary id] pairs for a language list. A language found in several
	 * collections gets numbered labels: collections with "en" and with "en" and "pl" yield "en -
	 * 1", "en - 2" and "pl", numbered in map iteration order.
	 */
	public List<String[]> getDictionariesLanguages(){
	    List<String[]> dictLangs=new ArrayList<String[]>();

	    for(Map<String,String> dict:this.getKeywordMap().values()) {
	        for(String lang:dict.keySet()) {
	            String dictId=dict.get(lang);
	            String[] langAndId=new String[] {lang,dictId};
	            dictLangs.add(langAndId);
	        }
	    }

	    if(dictLangs.size()>0){

	        // The first pass counts each language; only languages seen more than once are numbered
	        // in the second pass.
	        Map<String,Integer> langCounts=new HashMap<String,Integer>();
	        for(String[] tuple:dictLangs) {
	            if(!langCounts.containsKey(tuple[0])) {
	                langCounts.put(tuple[0], 1);
	            } else {
	                langCounts.put(tuple[0],langCounts.get(tuple[0])+1);
	            }
	        }

	        Map<String,Integer> langCounters=new HashMap<String,Integer>();
	        for(String[] tuple:dictLangs) {
	            if(langCounts.get(tuple[0])>1) {
	                if(!langCounters.containsKey(tuple[0])) {
	                    langCounters.put(tuple[0], 0);
	                }
	                langCounters.put(tuple[0],langCounters.get(tuple[0])+1);

	                // The right side reads the counter under the original language before tuple[0]
	                // is overwritten with the numbered label.
	                tuple[0]=tuple[0]+" - "+langCounters.get(tuple[0]);
	            }
	        }
    	}
	    return dictLangs;
	}

     /**
      * Flattens every dictionary id of every collection; prepareFetcher uses it to check that the
      * selected id still exists.
      */
     private List<String> getAllDictionaryIds() {

    	 List<String> dictIds=new ArrayList<String>();
 		
    	 for(Map<String, String> dict : this.getKeywordMap().values()){
    		 for (String dictId : dict.values()){
    			 dictIds.add(dictId);
    		 }
    	 }
    	 return dictIds;
     }




    /**
     * Turns the handler's page into a start offset: currentPageNumber 2 with pageSize 20 skips the
     * first 40 matching keywords.
     */
    private List<KeywordForBrowse> getKeywordForBrowseFromDictionary(String dictId) {
        return getKeywordForBrowseFromDictionary(dictId,currentPageNumber*pageSize);
    }

    /**
     * Single place that picks the filter kind, so counting and listing apply the same filter.
     */
    private IKeywordFilter prepareFilter() {
        return prepareRegexpFilter();
    }

    @Deprecated
    private WildcardKeywordFilter prepareWildCardFilter() {
        if(keywordsStringFilter!=null) {
            String[] splitted=keywordsStringFilter.split("[* ]");
            String wildcardString=keywordsStringFilter.startsWith("*")?"*":"";
            int count=0;
            for(String split:splitted) {
                if(split.length()>0) {
                    wildcardString=wildcardString+split+"*";
                    count++;
                }
            }

            if(count>0) {
            	return new WildcardKeywordFilter(wildcardString, false);
            }
        }
        return null;
    }

    /**
     * Turns filter text into an anchored regex, stores it in keywordsRegexFilter and returns it as
     * a filter, or null with no filter text or no words. Words split on spaces; a '*' ends a word
     * and stays attached, and a leading '*' opens one. Each word becomes a quoted capture group; a
     * '*' at its edge allows any text there, otherwise only quotes and spaces. Example: "ab cd*"
     * gives ^[" ]*(ab)[" ]*(cd).*$.
     */
    private RegexpKeywordFilter prepareRegexpFilter() {
        if(keywordsStringFilter!=null) {
            List<String> wordList=new ArrayList<String>();
            boolean finishWord=false;
            String word=null;

            for(char c:keywordsStringFilter.toCharArray()) {
                if(word==null) {
                    // Spaces before a word are skipped; any other character, including '*', starts
                    // a new word.
                    if(c!=' ')
                        word=""+c;
                } else {
                    if(c=='*') {
                        word+=c;
                        finishWord=true;
                    } else if(c==' ') {
                        finishWord=true;
                    } else {
                        word+=c;
                    }
                }

                if(finishWord&&word!=null) {
                    wordList.add(word);
                    finishWord=false;
                    word=null;
                }
            }

            // Flushes the last word when the text does not end with a space or '*'.
            if(word!=null) {
                wordList.add(word);
                word=null;
            }

            String fullRegex="";
            for(int idx=0;idx<wordList.size();idx++) {
                String word1=wordList.get(idx);
                boolean hasPrefix=word1.startsWith("*");
                boolean hasPostfix=word1.endsWith("*");

                String prefix=hasPrefix?".*":"[\" ]*";
                String postfix=hasPostfix?".*":"[\" ]*";

                String regex="";
                // Avoids repeating the separator already appended as the previous word's postfix.
                if(!fullRegex.endsWith(prefix))
                    regex+=prefix;
                regex+="(";
                // Strips a leading and trailing '*' before quoting; the length check keeps a lone
                // "*" from giving a reversed substring range, leaving an empty group.
                regex+=quoteRegex(word1.substring(hasPrefix?1:0, hasPostfix&&word1.length()>1?word1.length()-1:word1.length()));
                regex+=")";
                // No postfix after the last word, since the trailing .*$ added below accepts any
                // rest.
                if(idx<wordList.size()-1)
                    regex+=postfix;

                fullRegex+=regex;
            }


            if(fullRegex.length()>0) {
                if(wordList.get(0).startsWith("*"))
                    fullRegex="^.*"+fullRegex;
                else
                    fullRegex="^[\" ]*"+fullRegex;

                fullRegex=fullRegex+".*$";
                // Collapses runs made by adjacent prefixes and postfixes, such as .*.* into .*,
                // without changing what matches.
                fullRegex=fullRegex.replaceAll("(\\.\\*)+", ".*");
                fullRegex=fullRegex.replaceAll("(\\[\" \\]\\*)+", "[\" ]*");
                keywordsRegexFilter=fullRegex;
                return new RegexpKeywordFilter(fullRegex, true);
            }

        }
        return null;
    }

    /**
     * Backslash-escapes regex metacharacters so filter words match literally; "a.b" becomes
     * "a\.b".
     */
    private static String quoteRegex(String text) {
        StringBuilder sb=new StringBuilder();
        for(char c:text.toCharArray()) {
            if("\\^$.|?*+()[]{}".indexOf(c)>=0) {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Escapes the five HTML-special characters; null in gives null out. The highlighter passes
     * every emitted piece of text through it, matched parts included.
     */
    private static String escapeHtml(String text) {
        if(text==null) return null;
        StringBuilder sb=new StringBuilder();
        for(char c:text.toCharArray()) {
            switch(c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Collects up to pageSize keywords from the given match position on, re-reading the dictionary
     * from its first page through continuation tokens and counting every returned keyword.
     * Example: start 40, pageSize 20, service pages of 30: positions 0-29 are skipped and
     * positions 40-59 of the second page fill the list. Stops early on an empty page or a failed
     * request.
     */
    private List<KeywordForBrowse> getKeywordForBrowseFromDictionary(String dictId, int startPosition) {

        List<KeywordForBrowse> keywordForBrowseList=new ArrayList<KeywordForBrowse>();;
        DataPage<Keyword> dataPage=null;
        IKeywordFilter tokenFilter=null;;

        int position=0;

        // Counting pages through the whole dictionary unless cached; a failure (-1) or a count of
        // 0 becomes null, meaning no upper bound.
        Integer length=keywordDictionaryLength(dictId);
        length=length!=null&&length>=1?length:null;


        IKeywordFilter filter=prepareFilter();

        while(keywordForBrowseList.size()<pageSize&&(length==null||position<length)) {
            dataPage=null;
            try{
                dataPage=keywordFacade.listKeywords(dictId, filter);
            } catch (ServiceException e) {
            	e.printStackTrace();
            } 

            if(dataPage!=null&&dataPage.getPage().size()>0) {

                for(Keyword keyword:dataPage.getPage()) {
                    // Only positions from startPosition up to the known length are kept; skipped
                    // keywords still advance position.
                    if(position>=startPosition&&(length==null||position<length)) {
                        if(keywordForBrowseList.size()>=pageSize) {
                            break;
                        }

                        KeywordForBrowse keywordForBrowse=new KeywordForBrowse();
                        keywordForBrowse.setKeyword(keyword.getValue());
                        List<KeywordRelation> relations=keyword.getRelations();

                        if(relations!=null) {
                            for(KeywordRelation relation:relations){
                                // Each relation is resolved to its target keyword; relations whose
                                // reference, target or target value is null, or whose type is not
                                // one of the three below, are left out. Added rows are [type,
                                // target value, message key].
                                KeywordRelation.RelationType type=relation.getRelationType();
                                IKeywordReference reference=relation.getKeywordReference();
                                if(reference!=null){
                                    Keyword referencedKeyword=null;
                                    try {
										referencedKeyword=keywordFacade.resolveReferencedObject(reference);
									} catch (ServiceException e) {
										e.printStackTrace();
									}
                                    if(referencedKeyword!=null) {
                                        String referencedValue=referencedKeyword.getValue();

                                        if(referencedValue!=null) {
                                            String t=null;
                                            if(type==KeywordRelation.RelationType.OTHER) {
                                                t="other";
                                            } else if(type==KeywordRelation.RelationType.THEZARUS) {
                                                t="thesaurus";
                                            } else if(type==KeywordRelation.RelationType.TRANSLATION) {
                                                t="translation";
                                            }
                                            if(t!=null) {
                                                keywordForBrowse.getRelationsList().add(new String[] {t,referencedValue,KEYWORD_TYPE_LABEL_PREFIX+t});
                                            }
                                        }

                                    }
                                }
                            }
                        }


                        keywordForBrowseList.add(keywordForBrowse);
                    }
                    position++;
                }



                // Later requests continue from the next page through the token instead of the text
                // filter.
                if(dataPage.getToken()!=null&&dataPage.getToken().isHasNextPage())
                    filter=new TokenFilter(dataPage.getToken());
            } else break;


        }

        return keywordForBrowseList;
    }



    /**
     * Inner rather than static so getKeywordHighlighted can read the handler's current filter
     * fields; getKeywordForBrowseFromDictionary fills only the keyword and relations.
     */
    public class KeywordForBrowse {
        private String keyword;
        private String lang;

        private String collection;
        private String keywordHighlighted;
        /**
         * Rows of [relation type, related keyword, message key]; starts as an empty list.
         */
        private List<String[]> relationsList=new ArrayList<String[]>();
        private String[] attributes;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public String getCollection() {
            return collection;
        }

        public void setCollection(String collection) {
            this.collection = collection;
        }

        public String[] getAttributes() {
            return attributes;
        }

        public void setAttributes(String[] attributes) {
            this.attributes = attributes;
        }

        public List<String[]> getRelationsList() {
            return relationsList;
        }

        public void setRelationsList(List<String[]> relationsList) {
            this.relationsList = relationsList;
        }

        public boolean isEmptyRelations() {
            return relationsList.size()==0;
        }


        /**
         * Returns the keyword as escaped HTML with filter matches wrapped in highlight spans,
         * cached once computed. With a regex filter each capture group is wrapped, and a group
         * starting before the previous group's end is skipped. Example: ^[" ]*(ab)[" ]*(cd).*$ on
         * "ab cdef" gives <span class="highlight">ab</span> <span class="highlight">cd</span>ef.
         */
        public String getKeywordHighlighted() {

            if(keywordHighlighted==null) {
                if(keywordsRegexFilter!=null){
                    Pattern pattern=Pattern.compile(keywordsRegexFilter);
                    Matcher matcher=pattern.matcher(keyword);
                    if(matcher.find()) {
                        StringBuilder sb=new StringBuilder();
                        int last=0;
                        int count=matcher.groupCount()+1;
                        for(int idx=1;idx<count;idx++) {
                            int start=matcher.start(idx);
                            if(start<last) continue;
                            sb.append(escapeHtml(keyword.substring(last, start)));
                            sb.append("<span class=\"highlight\">").append(escapeHtml(matcher.group(idx))).append("</span>");
                            last=matcher.end(idx);
                        }
                        sb.append(escapeHtml(keyword.substring(last)));
                        keywordHighlighted=sb.toString();
                    } else {
                        keywordHighlighted=escapeHtml(keyword);
                    }
                } else if(keywordsStringFilter!=null){
                    String[] splitted=keywordsStringFilter.split("[ *]");

                    String regex="";
                    for(String split:splitted) {
                        regex+=(regex.length()>0?".*":"")+Pattern.quote(split.toLowerCase());
                    }

                    Pattern pattern=Pattern.compile(regex,Pattern.CASE_INSENSITIVE);
                    Matcher matcher=pattern.matcher(keyword);
                    if(matcher.find()) {
                        String highlight="<span class=\"highlight\">"+escapeHtml(matcher.group())+"</span>";
                        StringBuilder sb=new StringBuilder();
                        int last=0;
                        do {
                            sb.append(escapeHtml(keyword.substring(last, matcher.start())));
                            sb.append(highlight);
                            last=matcher.end();
                        } while(matcher.find());
                        sb.append(escapeHtml(keyword.substring(last)));
                        keywordHighlighted=sb.toString();
                    } else keywordHighlighted=null;
                }
            }


            // Falls back to the plain escaped keyword when nothing was highlighted.
            return keywordHighlighted!=null?keywordHighlighted:escapeHtml(keyword);
        }
    }


    public DAOFactory getDaoFactory() {
        return daoFactory;
    }

    public void setDaoFactory(DAOFactory daoFactory) {
        this.daoFactory = daoFactory;
    }

    public String getPathToKeywordDictionary() {
        return pathToKeywordDictionary;
    }

    public void setPathToKeywordDictionary(String pathToKeywordDictionary) {
        this.pathToKeywordDictionary = pathToKeywordDictionary;
    }



    public String getSelectedDictionaryId() {
        return selectedDictionaryId;
    }

    /**
     * force keyword dictionary to be set if different than previously
     */
    public void setSelectedDictionaryId(String selectedDictionaryId) {
        // A null id is ignored too, leaving the previous selection and fetcher in place.
        if(selectedDictionaryId!=null&&!selectedDictionaryId.equals(this.selectedDictionaryId)) {
            this.selectedDictionaryId=selectedDictionaryId;
            this.initFetcher();
        }
    }

    /**
     * Never returns null; an unset filter reads as "".
     */
    public String getKeywordsStringFilter() {
        return keywordsStringFilter!=null?keywordsStringFilter:"";
    }

    /**
     * True for any non-empty text, so a filter of only spaces still counts as enabled.
     */
    public boolean isKeywordsFilterEnabled() {
    	if (keywordsStringFilter!=null&&keywordsStringFilter.length()>0){
    		return true;
    	} else {
    		return false;
    	}
    }

    public void setKeywordsStringFilter(String keywordsStringFilter) {
        // intentionally ignored; the filter is set through setKeywordsStringFilter2
    }

    /**
     * Sets the keywords filter and clears the derived regex filter.
     */
    public void setKeywordsStringFilter2(String keywordsStringFilter) {
        this.keywordsStringFilter = keywordsStringFilter;
        // With the regex cleared, getKeywordHighlighted uses the plain-text fallback until
        // prepareRegexpFilter rebuilds it from the new text.
        keywordsRegexFilter=null;
    }


    /**
     * Adds one to getPageIdx, so index 0 is shown as 1.
     */
    public int getPageIdxCountedFromOne() {
        return getPageIdx()+1;
    }

    public void setPageIdxCountedFromOne(int pageNumber) {
    }

    public boolean isFallbackToPathBasedDictionary() {
        return fallbackToPathBasedDictionary;
    }

    public void setFallbackToPathBasedDictionary(boolean fallbackToPathBasedDictionary) {
        this.fallbackToPathBasedDictionary = fallbackToPathBasedDictionary;
    }

    public IKeywordFacade getKeywordFacade() {
        return keywordFacade;
    }

    public void setKeywordFacade(IKeywordFacade keywordFacade) {
        this.keywordFacade = keywordFacade;
    }

    public void setUserSessionCollectionHandler(UserSessionCollectionHandler userSessionCollectionHandler) {
        this.userSessionCollectionHandler = userSessionCollectionHandler;
    }

    public UserSessionCollectionHandler getUserSessionCollectionHandler() {
        return userSessionCollectionHandler;
    }

    public void setNameDictionaryCollection(String nameDictionaryCollection) {
        this.nameDictionaryCollection = nameDictionaryCollection;
    }

    public String getNameDictionaryCollection() {
        return nameDictionaryCollection;
    }
}
