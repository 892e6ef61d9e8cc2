package org.opensaml.lite.xacml.ctx;

/** A subject of an XACML request: its category and attributes. */
public interface SubjectType extends ActionType {

    /**
     * Besides the attributes it inherits from ActionType, a subject carries a category string.
     */
    String getSubjectCategory();

    void setSubjectCategory(String category);
}
