/*
 * Holds one contact entry of a personality as a free type string with its text, plus a
 * back-reference to the personality.
 */
package pl.edu.sybeto.yadda.repo.model;

import java.io.Serializable;

/**
 * Contact of a personality, e.g. an e-mail or a WWW address (see ContactConstants).
 */
public class Contact implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * -1 until an id is assigned.
     */
    private long id = -1L;
    private String type;
    private String text;
    private Personality personality;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Personality getPersonality() {
        return personality;
    }

    /**
     * Sets only this side of the link; the contact is not added to any collection of the
     * personality.
     */
    public void setPersonality(Personality personality) {
        this.personality = personality;
    }


}
