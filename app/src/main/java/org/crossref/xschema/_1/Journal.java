package org.crossref.xschema._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Binding for journal. Metadata is required; issue and article are optional single elements,
 * written in propOrder order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "journalMetadata",
    "journalIssue",
    "journalArticle"
})
@XmlRootElement(name = "journal",
               namespace = "http://www.crossref.org/xschema/1.1")
public class Journal {

    // Required, but it is not enforced without schema validation; null omits the element.
    @XmlElement(name = "journal_metadata",
                namespace = "http://www.crossref.org/xschema/1.1",
                required = true)
    protected JournalMetadata journalMetadata;
    // Optional single issue; null omits it.
    @XmlElement(name = "journal_issue",
                namespace = "http://www.crossref.org/xschema/1.1")
    protected JournalIssue journalIssue;
    // One article at most per journal element here, because the field is a single value and not a
    // list.
    @XmlElement(name = "journal_article",
                namespace = "http://www.crossref.org/xschema/1.1")
    protected JournalArticle journalArticle;

    /**
     * Gets the value of the journalMetadata property.
     * 
     * @return
     *     possible object is
     *     {@link JournalMetadata }
     *     
     */
    public JournalMetadata getJournalMetadata() {
        return journalMetadata;
    }

    /**
     * Sets the value of the journalMetadata property.
     * 
     * @param value
     *     allowed object is
     *     {@link JournalMetadata }
     *     
     */
    public void setJournalMetadata(JournalMetadata value) {
        this.journalMetadata = value;
    }

    /**
     * Gets the value of the journalIssue property.
     * 
     * @return
     *     possible object is
     *     {@link JournalIssue }
     *     
     */
    public JournalIssue getJournalIssue() {
        return journalIssue;
    }

    /**
     * Sets the value of the journalIssue property.
     * 
     * @param value
     *     allowed object is
     *     {@link JournalIssue }
     *     
     */
    public void setJournalIssue(JournalIssue value) {
        this.journalIssue = value;
    }

    /**
     * Gets the value of the journalArticle property.
     * 
     * @return
     *     possible object is
     *     {@link JournalArticle }
     *     
     */
    public JournalArticle getJournalArticle() {
        return journalArticle;
    }

    /**
     * Sets the value of the journalArticle property.
     * 
     * @param value
     *     allowed object is
     *     {@link JournalArticle }
     *     
     */
    public void setJournalArticle(JournalArticle value) {
        this.journalArticle = value;
    }

}
