/*
 * Plain holder for a postal address: post code, city and country as separate strings, and the
 * whole address as one text. Every field may be null.
 */
package pl.edu.sybeto.yadda.repo.xml.model;

/**
 * Postal address of a person or institution.
 */
public class XAddress {

    private String postCode;
    private String city;
    private String country;
    /**
     * Whole address as free text, kept beside the separate parts; nothing here keeps it consistent
     * with them.
     */
    private String text;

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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }


}
