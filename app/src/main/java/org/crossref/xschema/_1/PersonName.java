package org.crossref.xschema._1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "givenName",
    "surname",
    "suffix",
    "affiliations",
    "orcid",
    "altName"
})
@XmlRootElement(name = "person_name", namespace = "http://www.crossref.org/xschema/1.1")
public class PersonName {

    // Here given_name precedes surname, the opposite of the name element. Only surname is required
    // by the schema, and only sequence and contributor_role are required as attributes.
    @XmlElement(name = "given_name", namespace = "http://www.crossref.org/xschema/1.1")
    protected String givenName;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected String surname;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected String suffix;
    // Each entry is one affiliation element, kept in document order. Duplicates are allowed.
    @XmlElement(name = "affiliation", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<String> affiliations;
    // The element name is upper-case ORCID, and the accessors follow it as getORCID and setORCID
    // rather than getOrcid. The value is stored as plain text and its format is not checked.
    @XmlElement(name = "ORCID", namespace = "http://www.crossref.org/xschema/1.1")
    protected String orcid;
    // The element name uses a hyphen, alt-name, unlike the underscore names around it.
    @XmlElement(name = "alt-name", namespace = "http://www.crossref.org/xschema/1.1")
    protected AltName altName;
    // Both attributes are required by the schema and collapsed on input. The setters still accept
    // null.
    @XmlAttribute(name = "sequence", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String sequence;
    @XmlAttribute(name = "contributor_role", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String contributorRole;

    /**
     * Gets the value of the givenName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGivenName() {
        return givenName;
    }

    /**
     * Sets the value of the givenName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGivenName(String value) {
        this.givenName = value;
    }

    /**
     * Gets the value of the surname property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSurname() {
        return surname;
    }

    /**
     * Sets the value of the surname property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSurname(String value) {
        this.surname = value;
    }

    /**
     * Gets the value of the suffix property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSuffix() {
        return suffix;
    }

    /**
     * Sets the value of the suffix property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSuffix(String value) {
        this.suffix = value;
    }

    /**
     * Gets the value of the affiliations property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the affiliations property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAffiliations().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getAffiliations() {
        // The list is created on first access. It is returned live, and an empty list writes no
        // affiliation elements.
        if (affiliations == null) {
            affiliations = new ArrayList<String>();
        }
        return this.affiliations;
    }

    /**
     * Gets the value of the orcid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getORCID() {
        return orcid;
    }

    /**
     * Sets the value of the orcid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setORCID(String value) {
        this.orcid = value;
    }

    /**
     * Gets the value of the altName property.
     * 
     * @return
     *     possible object is
     *     {@link AltName }
     *     
     */
    public AltName getAltName() {
        return altName;
    }

    /**
     * Sets the value of the altName property.
     * 
     * @param value
     *     allowed object is
     *     {@link AltName }
     *     
     */
    public void setAltName(AltName value) {
        this.altName = value;
    }

    /**
     * Gets the value of the sequence property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSequence() {
        return sequence;
    }

    /**
     * Sets the value of the sequence property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSequence(String value) {
        this.sequence = value;
    }

    /**
     * Gets the value of the contributorRole property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getContributorRole() {
        return contributorRole;
    }

    /**
     * Sets the value of the contributorRole property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setContributorRole(String value) {
        this.contributorRole = value;
    }

}
