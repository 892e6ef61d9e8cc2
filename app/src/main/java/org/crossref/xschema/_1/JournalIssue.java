package org.crossref.xschema._1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "contributors",
    "publicationDates",
    "journalVolume",
    "issue",
    "specialNumbering",
    "doiData"
})
@XmlRootElement(name = "journal_issue", namespace = "http://www.crossref.org/xschema/1.1")
public class JournalIssue {

    // Unlike journal_article, publication_date and doi_data are optional here. After
    // unmarshalling, doiData may be null and the date list may be empty.
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Contributors contributors;
    @XmlElement(name = "publication_date", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<PublicationDate> publicationDates;
    @XmlElement(name = "journal_volume", namespace = "http://www.crossref.org/xschema/1.1")
    protected JournalVolume journalVolume;
    // issue and special_numbering are plain text with no adapter. No numeric format is checked, so
    // labels such as "3-4" or "Suppl" are kept with their whitespace.
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected String issue;
    @XmlElement(name = "special_numbering", namespace = "http://www.crossref.org/xschema/1.1")
    protected String specialNumbering;
    @XmlElement(name = "doi_data", namespace = "http://www.crossref.org/xschema/1.1")
    protected DoiData doiData;

    /**
     * Gets the value of the contributors property.
     * 
     * @return
     *     possible object is
     *     {@link Contributors }
     *     
     */
    public Contributors getContributors() {
        return contributors;
    }

    /**
     * Sets the value of the contributors property.
     * 
     * @param value
     *     allowed object is
     *     {@link Contributors }
     *     
     */
    public void setContributors(Contributors value) {
        this.contributors = value;
    }

    /**
     * Gets the value of the publicationDates property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the publicationDates property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPublicationDates().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PublicationDate }
     * 
     * 
     */
    public List<PublicationDate> getPublicationDates() {
        // The list is created on first access. The field stays null until this getter runs, and an
        // empty list writes no publication_date elements.
        if (publicationDates == null) {
            publicationDates = new ArrayList<PublicationDate>();
        }
        return this.publicationDates;
    }

    /**
     * Gets the value of the journalVolume property.
     * 
     * @return
     *     possible object is
     *     {@link JournalVolume }
     *     
     */
    public JournalVolume getJournalVolume() {
        return journalVolume;
    }

    /**
     * Sets the value of the journalVolume property.
     * 
     * @param value
     *     allowed object is
     *     {@link JournalVolume }
     *     
     */
    public void setJournalVolume(JournalVolume value) {
        this.journalVolume = value;
    }

    /**
     * Gets the value of the issue property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIssue() {
        return issue;
    }

    /**
     * Sets the value of the issue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIssue(String value) {
        this.issue = value;
    }

    /**
     * Gets the value of the specialNumbering property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSpecialNumbering() {
        return specialNumbering;
    }

    /**
     * Sets the value of the specialNumbering property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSpecialNumbering(String value) {
        this.specialNumbering = value;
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

}
