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
    "fullTitles",
    "abbrevTitles",
    "issns",
    "coden",
    "doiData"
})
@XmlRootElement(name = "journal_metadata", namespace = "http://www.crossref.org/xschema/1.1")
public class JournalMetadata {

    // Each entry becomes one full_title element, written in list order. The schema requires at
    // least one, but nothing here stops the list from being empty.
    @XmlElement(name = "full_title", namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected List<String> fullTitles;
    // Abbreviated titles are independent of fullTitles. Nothing pairs an entry here with the full
    // title at the same index.
    @XmlElement(name = "abbrev_title", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<String> abbrevTitles;
    // Repeated issn elements bind to this list in document order.
    @XmlElement(name = "issn", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<Issn> issns;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected String coden;
    @XmlElement(name = "doi_data", namespace = "http://www.crossref.org/xschema/1.1")
    protected DoiData doiData;
    // Collapsed like the other language attributes, so " en " binds as "en".
    @XmlAttribute(name = "language")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String language;

    /**
     * Gets the value of the fullTitles property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the fullTitles property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFullTitles().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getFullTitles() {
        // Lazily created, live list. Adding to it changes what is marshalled.
        if (fullTitles == null) {
            fullTitles = new ArrayList<String>();
        }
        return this.fullTitles;
    }

    /**
     * Gets the value of the abbrevTitles property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the abbrevTitles property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAbbrevTitles().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getAbbrevTitles() {
        if (abbrevTitles == null) {
            abbrevTitles = new ArrayList<String>();
        }
        return this.abbrevTitles;
    }

    /**
     * Gets the value of the issns property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the issns property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getIssns().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Issn }
     * 
     * 
     */
    public List<Issn> getIssns() {
        if (issns == null) {
            issns = new ArrayList<Issn>();
        }
        return this.issns;
    }

    /**
     * Gets the value of the coden property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCoden() {
        return coden;
    }

    /**
     * Sets the value of the coden property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCoden(String value) {
        this.coden = value;
    }

    /**
     * Gets the value of the doiData property.
     * 
     * @return
     *     possible object is
     *     {@link DoiData }
     *     
     */
    public DoiData getDoiData() {
        return doiData;
    }

    /**
     * Sets the value of the doiData property.
     * 
     * @param value
     *     allowed object is
     *     {@link DoiData }
     *     
     */
    public void setDoiData(DoiData value) {
        this.doiData = value;
    }

    /**
     * Gets the value of the language property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLanguage() {
        return language;
    }

    /**
     * Sets the value of the language property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLanguage(String value) {
        this.language = value;
    }

}
