/*
 * Serializable author record whose two name parts are fixed at construction, while its
 * affiliations can be set later. DocMetadata.toBibTeX writes the surname first, then the
 * forenames.
 */
package pl.edu.sybeto.yadda.tools.metadata.model;

import java.io.Serializable;
import java.util.List;

/** An author of a document: forenames, surname and affiliations. */
public class DocAuthor implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String forenames;
    private final String surname;
    /**
     * Null until setAffiliations runs. The list is stored as passed, so later changes to it by the
     * caller show here.
     */
    private List<DocAffiliation> affiliations;

    public DocAuthor(String forenames, String surname) {
        this.forenames = forenames;
        this.surname = surname;
    }

    public String getForenames() {
        return forenames;
    }

    public String getSurname() {
        return surname;
    }

    public List<DocAffiliation> getAffiliations() {
        return affiliations;
    }

    public void setAffiliations(List<DocAffiliation> affiliations) {
        this.affiliations = affiliations;
    }
}
