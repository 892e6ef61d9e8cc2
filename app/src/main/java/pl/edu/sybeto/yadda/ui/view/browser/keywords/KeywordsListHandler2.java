/*
 * Subclass of KeywordsListHandler that restarts keyword browsing from a link value. Both
 * alphabetical browsing and going back run the same steps in order: call resetAllBuffers, store
 * the link as baseLink, set a prefix filter, then call initFetcher. getEmptyData and getOneData
 * return fixed lists: one empty and one with a single blank KeywordForBrowse.
 */
package pl.edu.sybeto.yadda.ui.view.browser.keywords;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class KeywordsListHandler2 extends KeywordsListHandler {

    private static final Logger log = Logger.getLogger(KeywordsListHandler2.class);

    public List<KeywordForBrowse> getEmptyData() {
        return new ArrayList<KeywordsListHandler.KeywordForBrowse>();
    }

    public List<KeywordForBrowse> getOneData() {
        ArrayList<KeywordForBrowse> retList = new ArrayList<KeywordsListHandler.KeywordForBrowse>();
        retList.add(new KeywordForBrowse());
        return retList;
    }

    @Override
    public void doBrowseAlphabetically(String link, String fromPage) {
        resetAllBuffers();
        this.baseLink = link;
        if (link != null && link.length() > 0) {
            // The link becomes a prefix pattern, so "ab" gives "ab*". For a null or empty link
            // this method does not assign keywordsStringFilter.
            keywordsStringFilter = link + "*";
        }
        initFetcher();
    }
    
    @Override
    public void doGoBack(String link, String fromPage) {
        resetAllBuffers();
        this.baseLink = link;
        if (link != null && link.length() > 0) {
            keywordsStringFilter = link + "*";
        }
        initFetcher();
    }

    @Override
    public void setKeywordsStringFilter2(String keywordsStringFilter2) {
        super.setKeywordsStringFilter2(keywordsStringFilter2);
        // Setting the second filter also clears baseLink, so a later fetch is not tied to an
        // earlier link.
        this.baseLink = "";
    }
}
