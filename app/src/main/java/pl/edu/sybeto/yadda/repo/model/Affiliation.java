/*
 * Links a contributor to an institution. The institution is held both as a Personality object and
 * as a plain ext id string; the attributes and the descriptable come from AttributableObject,
 * which keeps the attributes serialized.
 */
package pl.edu.sybeto.yadda.repo.model;

import java.io.Serializable;

/**
 * Affiliation of a contributor to an institution; its attributes may hold the affiliation text.
 */
public class Affiliation extends AttributableObject implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * -1 until an id is assigned.
     */
    private long id = -1L;
    private Contributor contributor;
    private Personality institution;
    /**
     * Kept apart from institution: neither setter touches the other field, so one may be set while
     * the other stays null.
     */
    private String institutionExtId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Contributor getContributor() {
        return contributor;
    }

    public void setContributor(Contributor contributor) {
        this.contributor = contributor;
    }

    public Personality getInstitution() {
        return institution;
    }

    public void setInstitution(Personality institution) {
        this.institution = institution;
    }

    public String getInstitutionExtId() {
        return institutionExtId;
    }

    public void setInstitutionExtId(String institutionExtId) {
        this.institutionExtId = institutionExtId;
    }


}
