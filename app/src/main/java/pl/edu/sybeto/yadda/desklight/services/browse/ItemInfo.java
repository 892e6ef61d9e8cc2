package pl.edu.sybeto.yadda.desklight.services.browse;

import java.io.Serializable;

import pl.edu.sybeto.yadda.service.search.searching.SearchResult;

/**
 * What a result list shows of one repository object: its id, name and level, and the search
 * result it was found by (when it comes from a search).
 */
public class ItemInfo implements Serializable {

    private String extId;
    private String name;
    private String levelId;
    private SearchResult searchResult;

    /**
     * This constructor leaves every field null, so toString returns null until a name or an id is
     * set.
     */
    public ItemInfo() {
    }

    public ItemInfo(String extId, String name, String levelId) {
        this.extId = extId;
        this.name = name;
        this.levelId = levelId;
    }

    public String getExtId() {
        return extId;
    }

    public void setExtId(String extId) {
        this.extId = extId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    /**
     * This is null for items that did not come from a search.
     */
    public SearchResult getSearchResult() {
        return searchResult;
    }

    public void setSearchResult(SearchResult searchResult) {
        this.searchResult = searchResult;
    }

    @Override
    public String toString() {
        // This falls back to the id when there is no name. When both are null it returns null, not
        // the text "null".
        return name != null ? name : extId;
    }
}
