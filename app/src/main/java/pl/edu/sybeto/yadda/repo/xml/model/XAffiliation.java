/*
 * Holds an affiliation's reference to a person or institution, first as the id string from the
 * document and later as the linked object.
 */
package pl.edu.sybeto.yadda.repo.xml.model;

/**
 * Affiliation of a contributor: the institution it refers to.
 */
public class XAffiliation extends XObject {

    private String personalityRef;
    /**
     * Set by XBwmeta.resolveRefs through a plain lookup; stays null when the id is not defined in
     * the document, while personalityRef keeps the id.
     */
    private XPersonality personality;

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


}
