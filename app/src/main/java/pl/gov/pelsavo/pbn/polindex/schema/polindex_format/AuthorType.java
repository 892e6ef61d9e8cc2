/*
 * JAXB-bound name of one author, split into optional forenames and a required surname, written in
 * that order.
 */
package pl.gov.pelsavo.pbn.polindex.schema.polindex_format;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for the complex type author_type: one author.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "author_type", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", propOrder = {
    "forenames",
    "surname"
})
public class AuthorType {

    // All forenames stay in one string, so several given names are not split; a null value leaves
    // the element out when marshalled.
    @XmlElement(name = "forenames", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format")
    protected String forenames;
    // Required in the schema model, but the setter accepts null without complaint.
    @XmlElement(name = "surname", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", required = true)
    protected String surname;

    public String getForenames() {
        return forenames;
    }

    public void setForenames(String value) {
        this.forenames = value;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String value) {
        this.surname = value;
    }

}
