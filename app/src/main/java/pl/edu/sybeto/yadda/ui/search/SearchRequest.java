package pl.edu.sybeto.yadda.ui.search;

import java.util.List;

/**
 * Search request of the portal: a search scheme and the field conditions filled in by the user.
 */
public interface SearchRequest {

    String getSearchScheme();

    void setSearchScheme(String searchScheme);

    List<FieldCondition> getFields();

    void addField(FieldCondition condition);

    void addField(String id, FieldCondition condition);

    String getLanguage();

    void setLanguage(String language);

    String getOrderField();

    void setOrderField(String orderField);

    /**
     * No matching setter is declared here; the codec sets ascending order on SimpleSearchRequest
     * directly.
     */
    boolean isOrderAscending();

    void setProperty(String key, String value);
}
