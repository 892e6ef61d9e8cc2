package pl.edu.sybeto.yadda.ui.sitemap;

import java.util.Iterator;

import pl.edu.sybeto.yadda.service2.exception.ServiceException;

/**
 * Interface for an object that reads source document data for a sitemap.xml file
 * 
 */
public interface SitemapDataSource {

    /**
     * Iterates over all data for one sitemap.
     * @throws ServiceException 
     */
	Iterator<SitemapUrlData> getUrlDataIterator() throws ServiceException;

    /**
     * @return Base Url of the sitemap entries
     */
    String getBaseUrl();

    /**
     * Maximum number of urls in one sitemap file.
     */
    Integer getMaxUrls();
    
   
}
