/*
 * Holds one contributor of an element: role, shown title, ordering index, a person or institution
 * ref and its affiliations. XBwmeta.validate requires a role and a title or ref.
 * XBwmeta.resolveRefs fills the personality objects from the refs.
 */
package pl.edu.sybeto.yadda.repo.xml.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Contributor of an element: role, title (the name as shown), index for ordering, the person or institution it refers to and its affiliations.
 */
public class XContributor extends XObject {

    private String role;
    /**
     * Name as shown. XBwmeta.validate accepts it in place of a person or institution ref.
     */
    private String title;
    /**
     * Kept as a string; nothing here parses or checks it as a number.
     */
    private String index;
    private String personalityRef;
    /**
     * Set by XBwmeta.resolveRefs through a lenient lookup: null when personalityRef is null or
     * names no person or institution in the document, with no error.
     */
    private XPersonality personality;
    /**
     * Each affiliation's person or institution is resolved with the same lenient lookup as the
     * contributor's own.
     */
    private List<XAffiliation> affiliations = new ArrayList<XAffiliation>();

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getPersonalityRef() {
        return personalityRef;
    }

    public void setPersonalityRef(String personalityRef) {
        this.personalityRef = personalityRef;
    }

    public XPersonality getPersonality() {
        return personality;
    }

    public void setPersonality(XPersonality personality) {
        this.personality = personality;
    }

    public List<XAffiliation> getAffiliations() {
        return affiliations;
    }

    public void setAffiliations(List<XAffiliation> affiliations) {
        this.affiliations = affiliations;
    }

    public void addAffiliation(XAffiliation affiliation) {
        affiliations.add(affiliation);
    }

}
