/*
 * Imports a plain-text keyword dictionary from a Spring Resource into the keyword service through
 * IKeywordFacade, as part of prepare(). performImport first scans existing collections for the
 * configured name and either removes each match or stops. Otherwise it skips lines up to the
 * initializing marker, creates a collection and a dictionary for the language read from that
 * marker line, and sends every later non-blank line as a keyword in batches. The resource and
 * keywordFacade have no defaults, so both setters must be called before prepare().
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
import pl.edu.sybeto.yadda.service2.keyword.KeywordCollection;
import pl.edu.sybeto.yadda.service2.keyword.facade.IKeywordFacade;

public class BaztechDictionaryImporter implements Configurable {
    
    protected final Logger log = LoggerFactory.getLogger(this.getClass());
    
    /**
     * Lines before the first line starting with this marker are skipped; the marker line also
     * carries the dictionary language.
     */
    protected final String INIT_LINE = "[[KeywordsDictionary";
    
    public final String DEFAULT_COLL_NAME = "Baztech";
    
    protected String predefinedCollectionName = DEFAULT_COLL_NAME;
    
    protected String predefinedCollectionDecr = null;
    
    protected String predefinedCollectionAttrs = null;
    
    protected Resource resource;
    
    protected boolean removeExistingCollectionsOfPredefinedName = false;
    
    protected IKeywordFacade keywordFacade;
    
    /**
     * Number of buffered keywords that triggers one addKeywords call; any remainder is sent after
     * the read loop.
     */
    protected int keywordsMaxPackageSize = 1000;
    
    protected boolean stripQuotes = true;
    
    /**
     * Set only after performImport returns normally, so a failed import leaves isPrepared
     * reporting a problem.
     */
    protected boolean wasPrepared = false;

    protected String predefinedEncoding="UTF-8";
    
    
    
    @Override
    public void prepare() throws Exception {

        performImport();
        
        wasPrepared = true;
    }

    @Override
    public void destroy() throws Exception {
        
    }

    @Override
    public Problem[] isPrepared() {
        
        // A null result means there are no problems.
        return wasPrepared ? null : new Problem[] { new Problem("wasn't prepared yet!") } ;
    }

    public void performImport() throws Exception {
        
        // first, check if we are not performing this import for 2nd time
        List<String> collIds = keywordFacade.listCollectionsIds(null);
        if (collIds != null) {
            for (String currentId : collIds) {
                KeywordCollection currentColl = keywordFacade.getCollection(currentId);
                // Every existing collection is fetched and compared by name, so the check costs
                // one lookup per collection.
                if (predefinedCollectionName.equals(currentColl.getName())) {
                    if (removeExistingCollectionsOfPredefinedName) {

                        log.info("collection " + predefinedCollectionName + " already exists, removing...");
                        keywordFacade.removeCollection(currentId);
                        
                        // Scanning continues, so every collection with this name is removed, not
                        // just the first.
                        continue;
                    } else {
                        log.info("collection " + predefinedCollectionName + " already exists, interrupting...");
                        // The import is skipped entirely, yet prepare() still marks the bean as
                        // prepared.
                        return;
                    }
                }
            }
        }
        
        
        // read the dictionary in the configured encoding (UTF-8 by default)
        BufferedReader reader = new BufferedReader(new InputStreamReader(resource.getInputStream(), Charset.forName(predefinedEncoding)));
        
        // Heap use and start time are sampled here, so the figures logged at the end cover both
        // reading and storing.
        System.gc();
        long memBegin = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory(); // in bytes
        long startTime = System.currentTimeMillis();
        
        String line = null;
        String dictId = null;
        // find initializing line
        while ((line = reader.readLine()) != null) {
            
            if (line.startsWith(INIT_LINE)) {
                
                log.debug("creating collection, name: " + predefinedCollectionName + ", descr: " + predefinedCollectionDecr + ", attrs: " + predefinedCollectionAttrs);
                // A blank description or attribute string is passed as null; attributes are split
                // on commas, so "a,b" gives ["a", "b"].
                String collId = keywordFacade.createCollection(
                        predefinedCollectionName, predefinedCollectionDecr != null && predefinedCollectionDecr.trim().length() > 0 ? predefinedCollectionDecr : null, 
                                null, predefinedCollectionAttrs != null && predefinedCollectionAttrs.trim().length() > 0 ? StringUtils.split(predefinedCollectionAttrs, ',') : null);
                
                String lang = getLang(line);
                if (lang == null) {
                    throw new RuntimeException("unable to read language from line " + line);
                }
                // The dictionary is attached to the collection just created, using the language
                // parsed from the marker line.
                dictId = keywordFacade.createDictionary(lang, collId, null);
                
                // Breaking here leaves the reader on the line after the marker, where the keyword
                // loop picks up.
                break;
            }
        }

        if (dictId == null) {
            throw new RuntimeException("invalid dictionary format: unable to find initializing line!");
        }
        
        int count = 0;

        
        List<String> keywords = new ArrayList<String>();
        while ((line = reader.readLine()) != null) {
            
            // With stripQuotes on, a line such as "\"steel pipe \"" is stored as "steel pipe"; the
            // inner text is trimmed after the quotes are removed.
            if (line.length() > 0 && line.charAt(0) == '\"' && line.charAt(line.length() - 1) == '\"' && stripQuotes) {
                
                log.debug("stripping quotes from line: " + line);
                String trimmed = line.substring(1, line.length() - 1).trim();
                
                if (trimmed.length() > 0) {
                    keywords.add(trimmed);
                }
                
            } else {
                
                String trimmed = line.trim();
                if (trimmed.length() > 0) {
                    keywords.add(trimmed);
                }
            }
            
            // Every line read after the marker is counted, including blank ones, so the logged
            // total is lines rather than stored keywords.
            count++;
            
            // For example, with the default size of 1000 and 2500 keywords, two full batches go
            // out here and the last 500 go out after the loop.
            if (keywords.size() == keywordsMaxPackageSize) {

                keywordFacade.addKeywords(dictId, keywords, false);
                
                keywords.clear();
            }
            
            // Progress is logged every 10000 lines.
            if (count%10000 == 0) {
                log.info(count + " keywords stored so far");
            }
        }
        
        // there are some keywords
        if (keywords.size() > 0) {

            keywordFacade.addKeywords(dictId, keywords, false);
        }
        
        log.info("import process has finished after storing " + count + " keywords");
        
        System.gc();
        long memEnd = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory(); // in bytes
        long endTime = System.currentTimeMillis();
        // Integer division truncates to whole megabytes, and the value can be negative if garbage
        // collection freed more than the import used.
        log.info("memory taken [runtime memory]: " + (memEnd - memBegin)/1024/1024 + " MB.");
        log.info("time taken: " + (endTime - startTime) + " ms");
    }

    /**
     * Returns the text between the first colon and the next ']' after it, so
     * "[[KeywordsDictionary:pl]]" gives "pl"; with no colon, or a colon at index 0, it returns
     * null.
     */
    protected String getLang(String line) {
        
        int idx = line.indexOf(":");
        if (idx > 0) {
            return line.substring(idx+1, line.indexOf(']', idx));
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

    public void setRemoveExistingCollectionsOfPredefinedName(
            boolean removeExistingCollectionsOfPredefinedName) {
        this.removeExistingCollectionsOfPredefinedName = removeExistingCollectionsOfPredefinedName;
    }

    /**
     * The name is resolved with Charset.forName only when performImport runs, so an unknown
     * encoding fails at that point.
     */
    public void setPredefinedEncoding(String predefinedEncoding) {
        this.predefinedEncoding = predefinedEncoding;
    }
    

}
