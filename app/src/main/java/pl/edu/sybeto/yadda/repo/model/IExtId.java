package pl.edu.sybeto.yadda.repo.model;

/**
 * An object identified by an external id (the id used in BWMETA documents).
 */
public interface IExtId {

    /**
     * Kinds of objects that carry an external id.
     */
    public enum ExtIdType {
        ELEMENT, CATEGORY, CATEGORY_CLASS, LEVEL, HIERARCHY_CLASS, ID_CLASS, LICENSE, PERSON, INSTITUTION
    }

    public String getExtId();

    public void setExtId(String extId);

    /**
     * The shown implementations return a fixed kind per class, e.g. PERSON for every Person.
     */
    public ExtIdType getExtIdType();
}
