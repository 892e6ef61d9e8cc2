package pl.edu.sybeto.yadda.repo.model;

/**
 * An object whose parent is named by its external id until the parent is resolved.
 */
public interface IExtIdParent {

    /**
     * Names the parent by ext id, usable while the parent object is not resolved.
     */
    public String getParentExtId();

    public void setParentExtId(String extId);
}
