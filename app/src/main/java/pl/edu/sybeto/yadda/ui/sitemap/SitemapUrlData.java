/*
 * Carries one sitemap entry: the address, its last change date and its change frequency, all unset
 * until their setters are called.
 */
package pl.edu.sybeto.yadda.ui.sitemap;

import java.util.Date;

import com.redfin.sitemapgenerator.ChangeFreq;

/**
 * One address of the sitemap: the URL, when it last changed and how often it changes.
 */
public class SitemapUrlData {

    private String url;

    private Date lastModificationDate;

    /**
     * Uses the sitemap generator library's ChangeFreq values, such as daily or monthly.
     */
    private ChangeFreq changeFrequency;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Date getLastModificationDate() {
        return lastModificationDate;
    }

    public void setLastModificationDate(Date lastModificationDate) {
        this.lastModificationDate = lastModificationDate;
    }

    public ChangeFreq getChangeFrequency() {
        return changeFrequency;
    }

    public void setChangeFrequency(ChangeFreq changeFrequency) {
        this.changeFrequency = changeFrequency;
    }
}
