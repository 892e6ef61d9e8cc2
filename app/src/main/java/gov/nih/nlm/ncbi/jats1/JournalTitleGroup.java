package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Groups the journal title and related items.  <p type='xref'>Used in: <link type='simple' xref-type='element' xref-target='funding-group'>funding-group</link>, <link type='simple' xref-type='element' xref-target='journal-meta'>journal-meta</link></p>  <p type='content'>Contains: <link type='simple' xref-type='element' xref-target='journal-title'>journal-title</link>, <link type='simple' xref-type='element' xref-target='journal-subtitle'>journal-subtitle</link>, <link type='simple' xref-type='element' xref-target='trans-title-group'>trans-title-group</link>, <link type='simple' xref-type='element' xref-target='abbrev-journal-title'>abbrev-journal-title</link></p>
 *
 * <p>Java class for anonymous complex type.</p>
 *
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}journal-title" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}journal-subtitle" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}trans-title-group" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}abbrev-journal-title" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="content-type" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "journalTitles",
    "journalSubtitles",
    "transTitleGroups",
    "abbrevJournalTitles"
})
@XmlRootElement(name = "journal-title-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class JournalTitleGroup {

    // All four lists are optional, so a journal-title-group with no children is valid. Output
    // order is titles, subtitles, translated groups, then abbreviated titles, as propOrder sets,
    // whatever order items were added in.
    @XmlElement(name = "journal-title", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected List<JournalTitle> journalTitles;
    @XmlElement(name = "journal-subtitle", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected List<JournalSubtitle> journalSubtitles;
    @XmlElement(name = "trans-title-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected List<TransTitleGroup> transTitleGroups;
    @XmlElement(name = "abbrev-journal-title", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected List<AbbrevJournalTitle> abbrevJournalTitles;
    // content-type is an unchecked string. Null omits the attribute.
    @XmlAttribute(name = "content-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String contentType;

    /**
     * Gets the value of the journalTitles property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the journalTitles property.</p>
     *
     * <p>For example, to add a new item, do as follows:</p>
     * <pre>
     * getJournalTitles().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link JournalTitle }
     *
     *
     */
    public List<JournalTitle> getJournalTitles() {
        // The list is created lazily and returned live. An empty list writes no journal-title
        // elements.
        if (journalTitles == null) {
            journalTitles = new ArrayList<JournalTitle>();
        }
        return this.journalTitles;
    }

    /**
     * Gets the value of the journalSubtitles property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the journalSubtitles property.</p>
     *
     * <p>For example, to add a new item, do as follows:</p>
     * <pre>
     * getJournalSubtitles().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link JournalSubtitle }
     *
     *
     */
    public List<JournalSubtitle> getJournalSubtitles() {
        if (journalSubtitles == null) {
            journalSubtitles = new ArrayList<JournalSubtitle>();
        }
        return this.journalSubtitles;
    }

    /**
     * Gets the value of the transTitleGroups property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the transTitleGroups property.</p>
     *
     * <p>For example, to add a new item, do as follows:</p>
     * <pre>
     * getTransTitleGroups().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link TransTitleGroup }
     *
     *
     */
    public List<TransTitleGroup> getTransTitleGroups() {
        // Translated titles are kept in a separate list from the main titles. Their position in
        // the output is fixed by propOrder, not by insertion.
        if (transTitleGroups == null) {
            transTitleGroups = new ArrayList<TransTitleGroup>();
        }
        return this.transTitleGroups;
    }

    /**
     * Gets the value of the abbrevJournalTitles property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the abbrevJournalTitles property.</p>
     *
     * <p>For example, to add a new item, do as follows:</p>
     * <pre>
     * getAbbrevJournalTitles().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link AbbrevJournalTitle }
     *
     *
     */
    public List<AbbrevJournalTitle> getAbbrevJournalTitles() {
        // The list is created on first call, so this getter never returns null. Edits to the
        // returned list change the marshalled output.
        if (abbrevJournalTitles == null) {
            abbrevJournalTitles = new ArrayList<AbbrevJournalTitle>();
        }
        return this.abbrevJournalTitles;
    }

    /**
     * Gets the value of the contentType property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getContentType() {
        return contentType;
    }

    /**
     * Sets the value of the contentType property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setContentType(String value) {
        this.contentType = value;
    }

}
