/*
 * Reads a text resource line by line into one new keyword collection, creating a dictionary for
 * each header line that starts with INIT_LINE and adding every non-blank line after it as a
 * keyword of that dictionary. Keywords are sent to the facade in batches of
 * keywordsMaxPackageSize, and any partial batch is sent before a new header or at the end of
 * input. isPrepared must run before prepare, because it builds collIdsToRemove. It also decides
 * through the returned problems whether an import is wanted. prepare then deletes those
 * collections and calls performImport.
 */
package pl.edu.sybeto.yadda.service2.keyword.importer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.Resource;

import pl.edu.sybeto.yadda.bean.Configurable;
import pl.edu.sybeto.yadda.bean.Problem;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.keyword.facade.IKeywordFacade;

/**
 * An importer of keywords dictionary that reads a predefined resource in special format and imports its contents into the module's store. Keywords are grouped into dictionaries which are grouped
 * into collections. Dictionaries in the file are separated by lines looking like this:
 * 
 * <pre>
 * [[KeywordsDictionary:en]] 
 * " apple " 
 * " strawberry " 
 * "banana"
 * " pear" 
 * apple
 * [[KeywordsDictionary:pl]] 
 * " jabłko " 
 * " truskawka " 
 * "banan"
 * " gruška" 
 * </pre>
 * 
 * where a name has a following format: <code>[[KeywordsDictionary:{LANGUAGE_CODE}]]</code>
 */
public class BootstrapDictionaryImporter implements Configurable {

    protected final Logger log = LoggerFactory.getLogger(this.getClass());

    /**
     * Header lines are matched by prefix only; the language after the colon is parsed by getLang.
     */
    protected final String INIT_LINE = "[[KeywordsDictionary";

    protected String predefinedCollectionName;

    /**
     * Passed to createCollection only when it has non-whitespace text; otherwise null is passed.
     */
    protected String predefinedCollectionDecr = null;

    /**
     * A comma-separated list, split into an array for createCollection; a blank value becomes
     * null.
     */
    protected String predefinedCollectionAttrs = null;

    protected Resource resource;

    /**
     * When true, isPrepared schedules existing collections with the predefined name for deletion
     * so the import replaces them.
     */
    protected boolean removeExistingCollectionsOfPredefinedName = false;
    
    /**
     * When true, isPrepared reports a problem if no collection carries the predefined name.
     */
    private boolean addPredefinedCollection = false;
    
    /**
     * Written by isPrepared and read by prepare; it stays empty unless existing collections are to
     * be replaced.
     */
    private ArrayList<String> collIdsToRemove;

    protected IKeywordFacade keywordFacade;

    /**
     * A batch is flushed when the pending list reaches exactly this size.
     */
    protected int keywordsMaxPackageSize = 1000;

    /**
     * When true, a line that both starts and ends with a double quote loses those two characters
     * before trimming; when false, the quotes stay part of the keyword.
     */
    protected boolean stripQuotes = true;

    /**
     * Charset name resolved with Charset.forName, which throws for an unknown or unsupported name.
     */
    protected String predefinedEncoding = "UTF-8";
    
    protected boolean isEnabled = true;

    /**
     * Does not check what isPrepared returned; whenever enabled, it deletes the scheduled
     * collections and imports.
     */
    public void prepare() throws Exception {
        if (isEnabled) {
            // first remove existing collections of required pre-defined name
            for (String id : collIdsToRemove){
                // Deletion comes before the import, so old collections with the predefined name do
                // not remain beside the new one.
                keywordFacade.removeCollection(id);
            }
            
            performImport();
        } else {
            log.info("Keyword dictionary bootstrap is disabled");
        }

    }

    public void destroy() throws Exception {
    }

    /**
     * Example with addPredefinedCollection true and removeExisting false: if a collection with the
     * predefined name exists, null is returned and nothing is imported; if none exists, the "must
     * be added" problem is returned.
     */
    public Problem[] isPrepared() {
        ArrayList<String> predefIds = new ArrayList<String>();
        // Reset on every call, so ids found by an earlier check are never deleted by a later
        // prepare.
        collIdsToRemove = new ArrayList<String>();
        try {
            List<String> collIds = keywordFacade.listCollectionsIds(null);
            if (collIds == null || collIds.isEmpty()) {
                // no collection exists, import is to be performed
                return new Problem[] { new Problem("No keyword collection exists") };
            } else if (removeExistingCollectionsOfPredefinedName || addPredefinedCollection) {
                for (String currentId : collIds) {
                    // Fetches each existing collection once to compare its name with the
                    // predefined one.
                    if (predefinedCollectionName.equals(keywordFacade.getCollection(currentId).getName()))
                        predefIds.add(currentId);
                }
                if (predefIds.isEmpty() && addPredefinedCollection){
                    return new Problem[] { new Problem("Keyword collection '" + predefinedCollectionName + "' must be added") };
                } else if (predefIds.isEmpty() || !removeExistingCollectionsOfPredefinedName){
                    return null;
                } else {
                    collIdsToRemove = predefIds;
                    return new Problem[] { new Problem("Existing keyword collections named '" + predefinedCollectionName + "' must be replaced") };
                }
            } else
                return null;
        } catch (ServiceException e) {
            // A facade failure counts as prepared, so no import runs and collIdsToRemove stays
            // empty.
            log.error("Cannot check if the keywords dictionary is prepared, assuming yes", e);
            return null; // assuming db is in correct state, no import is
                         // necessary
        }
    }

    public void performImport() throws Exception {
        // The reader is opened before the try block, and the finally block closes it even if
        // collection creation or parsing fails.
        BufferedReader reader = new BufferedReader(new InputStreamReader(resource.getInputStream(), Charset.forName(predefinedEncoding)));

        // we're starting the clear heap needed so that we can mesaure
        // realistically the amount of memory needed by the importer
        System.gc();
        // Heap in use is total minus free memory after a GC request; the end value minus this one
        // is a rough figure only.
        long memBegin = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        long startTime = System.currentTimeMillis();

        try {
            // creating target collection
            log.debug("creating collection, name: " + predefinedCollectionName + ", descr: " + predefinedCollectionDecr + ", attrs: " + predefinedCollectionAttrs);
            // Example: attrs "a,b" becomes {"a","b"}; commons-lang split treats adjacent commas as
            // one separator.
            String collId = keywordFacade.createCollection(predefinedCollectionName, (predefinedCollectionDecr != null && predefinedCollectionDecr.trim().length() > 0) ? predefinedCollectionDecr : null,
                    null, (predefinedCollectionAttrs != null && predefinedCollectionAttrs.trim().length() > 0) ? StringUtils.split(predefinedCollectionAttrs, ',') : null);

            String line = null;
            String currentDictId = null;
            // Counts every non-header line, blank ones included, because the header branch leaves
            // through continue before the increment.
            int count = 0; // number of processed keyword lines
            List<String> keywords = new ArrayList<String>();

            while ((line = reader.readLine()) != null) {
                if (line.startsWith(INIT_LINE)) {
                    // storing remaining, collected keywords
                    if (currentDictId != null && keywords.size() > 0) {
                        // Pending keywords are flushed to the previous dictionary before the
                        // switch, so no keyword is filed under the next language.
                        log.debug("writing remaining " + keywords.size() + " keywords for the dict " + currentDictId + " before creating new dict entry");
                        keywordFacade.addKeywords(currentDictId, keywords, false);
                        keywords = new ArrayList<String>();
                    }

                    // this is a new dictionary, detect language and create it

                    String lang = getLang(line);
                    // Example: "[[KeywordsDictionary:en]]" gives "en". A header without a colon
                    // aborts the import with a RuntimeException, and the collection created above
                    // is kept.
                    if (lang != null) {
                        currentDictId = keywordFacade.createDictionary(lang, collId, null);
                        log.debug("new dictionary created: " + currentDictId);
                        // Skips the counter, batch check and progress log for header lines.
                        continue;
                    } else {
                        throw new RuntimeException("unable to read language from line " + line);
                    }
                } else if (line.length() > 0 && line.charAt(0) == '"' && line.charAt(line.length() - 1) == '"' && stripQuotes) {
                    log.debug("stripping quotes from line: " + line);
                    // Example: the line `" apple "` becomes ` apple ` and, after trimming,
                    // "apple"; a line that is empty after this is skipped.
                    String trimmed = line.substring(1, line.length() - 1).trim();
                    if (trimmed.length() > 0) {
                        keywords.add(trimmed);
                    }
                } else {
                    // Handles unquoted lines and all lines when stripQuotes is false; only
                    // surrounding whitespace is removed.
                    String trimmed = line.trim();
                    if (trimmed.length() > 0) {
                        keywords.add(trimmed);
                    }
                }
                count++;

                // After addKeywords returns, the same list is emptied in place rather than
                // replaced.
                if (keywords.size() == keywordsMaxPackageSize) {
                    keywordFacade.addKeywords(currentDictId, keywords, false);
                    keywords.clear();
                }

                // Logs progress every 10000 non-header lines, e.g. at counts 10000 and 20000.
                if (count % 10000 == 0) {
                    log.info(count + " keywords stored so far");
                }

            }

            // storing remaining keywords
            if (keywords.size() > 0) {
                // Sends the last partial batch, which holds fewer than keywordsMaxPackageSize
                // entries.
                keywordFacade.addKeywords(currentDictId, keywords, false);
            }

            log.info("import process has finished after storing " + count + " keywords");
            System.gc();
            long memEnd = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
            long endTime = System.currentTimeMillis();
            // Integer division truncates, so growth under 1 MB reports 0, and a shrinking heap
            // gives a negative value.
            log.info("memory taken [runtime memory]: " + (memEnd - memBegin) / 1024 / 1024 + " MB.");
            log.info("time taken: " + (endTime - startTime) + " ms");
        } finally {
            reader.close();
        }

    }

    /**
     * Returns the text between the first colon and the first ']' after it. A colon at index 0 or
     * no colon gives null. A colon with no later ']' makes substring throw
     * StringIndexOutOfBoundsException.
     */
    protected String getLang(String line) {
        int idx = line.indexOf(":");
        if (idx > 0) {
            return line.substring(idx + 1, line.indexOf(']', idx));
        }
        return null;
    }

    public void setResource(Resource resource) {
        this.resource = resource;
    }

    public void setKeywordFacade(IKeywordFacade keywordFacade) {
        this.keywordFacade = keywordFacade;
    }

    public void setPredefinedCollectionName(String predefinedCollectionName) {
        this.predefinedCollectionName = predefinedCollectionName;
    }

    public void setKeywordsMaxPackageSize(int keywordsMaxPackageSize) {
        this.keywordsMaxPackageSize = keywordsMaxPackageSize;
    }

    public void setStripQuotes(boolean stripQuotes) {
        this.stripQuotes = stripQuotes;
    }

    public void setPredefinedCollectionDecr(String predefinedCollectionDecr) {
        this.predefinedCollectionDecr = predefinedCollectionDecr;
    }

    public void setPredefinedCollectionAttrs(String predefinedCollectionAttrs) {
        this.predefinedCollectionAttrs = predefinedCollectionAttrs;
    }

    public void setRemoveExistingCollectionsOfPredefinedName(boolean removeExistingCollectionsOfPredefinedName) {
        this.removeExistingCollectionsOfPredefinedName = removeExistingCollectionsOfPredefinedName;
    }

    public void setPredefinedEncoding(String predefinedEncoding) {
        this.predefinedEncoding = predefinedEncoding;
    }

    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void setAddPredefinedCollection(boolean addPredefinedCollection) {
        this.addPredefinedCollection = addPredefinedCollection;
    }
    
}
