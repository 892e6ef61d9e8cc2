/*
 * Builds sitemap entries from search hits. Each entry gets a browse URL made from the configured
 * base and the document id, a last-modification date from the hit's intModificationTimestamp
 * field, and a fixed weekly change frequency. setBaseUrlSlash must be called before any
 * conversion, because the URL is joined by plain string appends.
 */
package pl.edu.sybeto.yadda.ui.sitemap;

import com.redfin.sitemapgenerator.ChangeFreq;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.service.search.searching.ResultField;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;

/**
 *  Converts {@link SearchResult} to {@link SitemapUrlData} object.
 */
public class SearchResultToSitemapUrlDataConverter {
    
    private static final Logger log = LoggerFactory.getLogger(SearchResultToSitemapUrlDataConverter.class);
    
    private static final String SLASH = "/";
    private String baseUrlSlash;

    public SitemapUrlData convertSearchResultToUrlData(SearchResult searchResult) {
        SitemapUrlData result = new SitemapUrlData();
        
        result.setUrl(prepareElementBrowseUrl(searchResult.getDocId()));
        
        // A missing field, or a field with no values, leaves the date unset.
        ResultField lastModDateField = getLastModificationDateField(searchResult);
        if (lastModDateField != null && lastModDateField.getValues().length > 0) {
            try {
                // Only the first value is used, read as milliseconds since the epoch, which is
                // what Date(long) expects. A non-numeric value clears the date and is logged.
                long modificationDate = Long.parseLong(lastModDateField.getValues()[0]);
                result.setLastModificationDate(new Date(modificationDate));
            } catch (NumberFormatException e) {
                result.setLastModificationDate(null);
                log.error("Last modification date '{}' conversion error during sitemap generation.", lastModDateField.getValues()[0],e);
            }
        }
        
        result.setChangeFrequency(ChangeFreq.WEEKLY);
        
        return result;
    }

    private ResultField getLastModificationDateField(SearchResult searchResult) {
        // The first field with exactly this name wins, and null is returned when there is none. It
        // is the only field the web-search data source asks the index for.
        for(ResultField field : searchResult.getFields()) {
            if (field.getName().equals("intModificationTimestamp")) {
                return field;
            }
        }
        return null;
    }
    
    public String prepareElementBrowseUrl(String documentId) {
        // With a base of "root" the setter stores "root/", so id "d1" gives "root/element/d1".
        return new StringBuilder()
                .append(baseUrlSlash)
                .append("element")
                .append(SLASH)
                .append(documentId)
                .toString();
    }

    public String getBaseUrlSlash() {
        return baseUrlSlash;
    }

    public void setBaseUrlSlash(String baseUrlSlash) {
        // Adding the slash here lets prepareElementBrowseUrl append without checking. A null
        // argument throws NullPointerException.
        if (!baseUrlSlash.endsWith(SLASH)) {
            baseUrlSlash += SLASH;
        }
        this.baseUrlSlash = baseUrlSlash;
    }
    
    
}
