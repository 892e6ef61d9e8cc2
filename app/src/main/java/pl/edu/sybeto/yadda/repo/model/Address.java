/*
 * Plain serializable holder of a postal address, with its free-text part, post code, city and
 * country, and a link back to the Personality it belongs to. It has no logic beyond getters and
 * setters.
 */
package pl.edu.sybeto.yadda.repo.model;

import java.io.Serializable;

/**
 * Postal address of a personality.
 */
public class Address implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Starts at -1 for an address that has no id assigned yet; setId replaces it.
     */
    private long id = -1L;
    private String text;
    private String postCode;
    private String city;
    private String country;
    private Personality personality;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Personality getPersonality() {
        return personality;
    }

    /**
     * Only stores the owner. It does not add this address to any collection of the personality, so
     * only this side of the link is set.
     */
    public void setPersonality(Personality personality) {
        this.personality = personality;
    }


}
