/*
 * Holds the search form's values as a bean that Spring binds request parameters onto, so each
 * property name is also a submitted parameter name. The prefixes are the ones SearchController
 * matches when it builds the query. EQUALS_ gives an equality condition, GREATER_EQUAL_ and
 * LESS_EQUAL_ give range bounds, EQUALSANY_ gives one condition over several values, and PROP_
 * gives a request property. SearchController keeps one instance per conversation id in its form
 * cache and returns it when the same cid comes back.
 */
package pl.edu.sybeto.yadda.ui.view.search;

public class SearchForm {

    private String EQUALS_all;
    private String EQUALS_names;
    private String EQUALS_author;
    private String EQUALS_keywords;
    private String EQUALS_reference;
    /**
     * The two published bounds become the "ge" and "le" conditions. SearchController requires both
     * to parse as integers, with the lower no greater than the upper; otherwise it reports invalid
     * dates and redirects back.
     */
    private String GREATER_EQUAL_published;
    private String LESS_EQUAL_published;
    private String EQUALS_language;
    private String EQUALS_fulltext;
    /**
     * Bound as a boolean, so it reads false when no value is submitted. The controller passes the
     * non-empty raw parameter on as the request property fulltextOnly.
     */
    private boolean PROP_fulltextOnly;
    private String EQUALS_journalName;
    private String EQUALS_institutionEntity;
    private String EQUALS_isbn;
    /**
     * Holds every selected value of the multi-valued parameter. The controller joins them with a
     * trailing bar into one equality condition, so values a and b give "a|b|".
     */
    private String EQUALSANY_collection[];
    /**
     * Conversation id under which the form is cached. formBackingObject sets it when a cid arrives
     * but no cached form exists for it.
     */
    private String cid;
    
    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String[] getEQUALSANY_collection() {
        return EQUALSANY_collection;
    }

    public void setEQUALSANY_collection(String[] eQUALSANY_collection) {
        EQUALSANY_collection = eQUALSANY_collection;
    }

    public String getEQUALS_all() {
        return EQUALS_all;
    }

    public void setEQUALS_all(String eQUALS_all) {
        EQUALS_all = eQUALS_all;
    }

    public String getEQUALS_names() {
        return EQUALS_names;
    }

    public void setEQUALS_names(String eQUALS_names) {
        EQUALS_names = eQUALS_names;
    }

    public String getEQUALS_author() {
        return EQUALS_author;
    }

    public void setEQUALS_author(String eQUALS_author) {
        EQUALS_author = eQUALS_author;
    }

    public String getEQUALS_keywords() {
        return EQUALS_keywords;
    }

    public void setEQUALS_keywords(String eQUALS_keywords) {
        EQUALS_keywords = eQUALS_keywords;
    }

    public String getEQUALS_reference() {
        return EQUALS_reference;
    }

    public void setEQUALS_reference(String eQUALS_reference) {
        EQUALS_reference = eQUALS_reference;
    }

    public String getGREATER_EQUAL_published() {
        return GREATER_EQUAL_published;
    }

    public void setGREATER_EQUAL_published(String gREATER_EQUAL_published) {
        GREATER_EQUAL_published = gREATER_EQUAL_published;
    }

    public String getLESS_EQUAL_published() {
        return LESS_EQUAL_published;
    }

    public void setLESS_EQUAL_published(String lESS_EQUAL_published) {
        LESS_EQUAL_published = lESS_EQUAL_published;
    }

    public String getEQUALS_language() {
        return EQUALS_language;
    }

    public void setEQUALS_language(String eQUALS_language) {
        EQUALS_language = eQUALS_language;
    }

    public boolean getPROP_fulltextOnly() {
        return PROP_fulltextOnly;
    }

    public void setPROP_fulltextOnly(boolean pROP_fulltextOnly) {
        PROP_fulltextOnly = pROP_fulltextOnly;
    }

    public String getEQUALS_journalName() {
        return EQUALS_journalName;
    }

    public void setEQUALS_journalName(String eQUALS_journalName) {
        EQUALS_journalName = eQUALS_journalName;
    }

    public String getEQUALS_institutionEntity() {
        return EQUALS_institutionEntity;
    }

    public void setEQUALS_institutionEntity(String eQUALS_institutionEntity) {
        EQUALS_institutionEntity = eQUALS_institutionEntity;
    }

    public String getEQUALS_isbn() {
        return EQUALS_isbn;
    }

    public void setEQUALS_isbn(String eQUALS_isbn) {
        EQUALS_isbn = eQUALS_isbn;
    }

    public String getEQUALS_fulltext() {
        return EQUALS_fulltext;
    }

    public void setEQUALS_fulltext(String eQUALS_fulltext) {
        EQUALS_fulltext = eQUALS_fulltext;
    }
    
    
}
