package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This wrapper element contains identifying information about the journal.  <p type='xref'>Used in: <link type='simple' xref-type='element' xref-target='front'>front</link>&lt;br/&gt;Used in: <link type='simple' xref-type='element' xref-target='front-stub'>front-stub</link></p>  <p type='content'>Contains: <link type='simple' xref-type='element' xref-target='journal-id'>journal-id</link>, <link type='simple' xref-type='element' xref-target='journal-title-group'>journal-title-group</link>, <link type='simple' xref-type='element' xref-target='contrib-group'>contrib-group</link>, <link type='simple' xref-type='element' xref-target='aff'>aff</link>, <link type='simple' xref-type='element' xref-target='aff-alternatives'>aff-alternatives</link>, <link type='simple' xref-type='element' xref-target='issn'>issn</link>, <link type='simple' xref-type='element' xref-target='issn-l'>issn-l</link>, <link type='simple' xref-type='element' xref-target='isbn'>isbn</link>, <link type='simple' xref-type='element' xref-target='publisher'>publisher</link>, <link type='simple' xref-type='element' xref-target='notes'>notes</link>, <link type='simple' xref-type='element' xref-target='self-uri'>self-uri</link></p>  <p type='citation'>Cited in: <link type='simple' xref-type='element' xref-target='pmc-sec-meta'>pmc-sec-meta</link></p>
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
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}journal-id" maxOccurs="unbounded"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}journal-title-group" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;choice maxOccurs="unbounded" minOccurs="0">
 *           &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}contrib-group"/>
 *           &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}aff"/>
 *           &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}aff-alternatives"/>
 *         &lt;/choice>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}issn" maxOccurs="unbounded"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}issn-l" minOccurs="0"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}isbn" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}publisher" minOccurs="0"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}notes" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}self-uri" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "journalIds",
    "journalTitleGroups",
    "contribGroupsAndAfvesAndAffAlternatives",
    "issns",
    "issnL",
    "isbns",
    "publisher",
    "notes",
    "selfUris"
})
@XmlRootElement(name = "journal-meta", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class JournalMeta {

    // required = true only marks the element as mandatory in the schema. An empty list is still
    // accepted here and marshals no journal-id.
    @XmlElement(name = "journal-id", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", required = true)
    protected List<JournalId> journalIds;
    @XmlElement(name = "journal-title-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected List<JournalTitleGroup> journalTitleGroups;
    // The three element kinds share one list, so their relative order, as allowed by the repeating
    // choice, is kept. Entries are the bare ContribGroup, Aff or AffAlternatives objects, and the
    // element name is chosen from the object's class. An object of any other type cannot be
    // marshalled.
    @XmlElements({
        @XmlElement(name = "contrib-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ContribGroup.class),
        @XmlElement(name = "aff", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Aff.class),
        @XmlElement(name = "aff-alternatives", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = AffAlternatives.class)
    })
    protected List<Object> contribGroupsAndAfvesAndAffAlternatives;
    // The issn element is required by the schema but is not enforced when building the object, so
    // an empty issns list is accepted.
    @XmlElement(name = "issn", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", required = true)
    protected List<Issn> issns;
    // At most one issn-l is allowed, so it is a single field rather than a list. Null omits the
    // element.
    @XmlElement(name = "issn-l", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected IssnL issnL;
    @XmlElement(name = "isbn", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected List<Isbn> isbns;
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Publisher publisher;
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected List<Notes> notes;
    @XmlElement(name = "self-uri", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected List<SelfUri> selfUris;

    /**
     * Gets the value of the journalIds property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the journalIds property.</p>
     *
     * <p>For example, to add a new item, do as follows:</p>
     * <pre>
     * getJournalIds().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link JournalId }
     *
     *
     */
    public List<JournalId> getJournalIds() {
        // Every list getter creates its list on first call and returns the live list. No getter
        // returns null, and there are no setters for the lists.
        if (journalIds == null) {
            journalIds = new ArrayList<JournalId>();
        }
        return this.journalIds;
    }

    /**
     * Gets the value of the journalTitleGroups property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the journalTitleGroups property.</p>
     *
     * <p>For example, to add a new item, do as follows:</p>
     * <pre>
     * getJournalTitleGroups().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link JournalTitleGroup }
     *
     *
     */
    public List<JournalTitleGroup> getJournalTitleGroups() {
        if (journalTitleGroups == null) {
            journalTitleGroups = new ArrayList<JournalTitleGroup>();
        }
        return this.journalTitleGroups;
    }

    /**
     * Gets the value of the contribGroupsAndAfvesAndAffAlternatives property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the contribGroupsAndAfvesAndAffAlternatives property.</p>
     *
     * <p>For example, to add a new item, do as follows:</p>
     * <pre>
     * getContribGroupsAndAfvesAndAffAlternatives().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link ContribGroup }
     * {@link Aff }
     * {@link AffAlternatives }
     *
     *
     */
    public List<Object> getContribGroupsAndAfvesAndAffAlternatives() {
        // Items must be ContribGroup, Aff or AffAlternatives. Anything else added to this list
        // will fail at marshal time.
        if (contribGroupsAndAfvesAndAffAlternatives == null) {
            contribGroupsAndAfvesAndAffAlternatives = new ArrayList<Object>();
        }
        return this.contribGroupsAndAfvesAndAffAlternatives;
    }

    /**
     * Gets the value of the issns property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the issns property.</p>
     *
     * <p>For example, to add a new item, do as follows:</p>
     * <pre>
     * getIssns().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link Issn }
     *
     *
     */
    public List<Issn> getIssns() {
        // Adding Issn objects here is the only way to populate issns. On output they follow the
        // contrib, aff and alternatives items, as propOrder sets.
        if (issns == null) {
            issns = new ArrayList<Issn>();
        }
        return this.issns;
    }

    /**
     * Gets the value of the issnL property.
     *
     * @return possible object is
     * {@link IssnL }
     */
    public IssnL getIssnL() {
        return issnL;
    }

    /**
     * Sets the value of the issnL property.
     *
     * @param value allowed object is
     * {@link IssnL }
     */
    public void setIssnL(IssnL value) {
        this.issnL = value;
    }

    /**
     * Gets the value of the isbns property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the isbns property.</p>
     *
     * <p>For example, to add a new item, do as follows:</p>
     * <pre>
     * getIsbns().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link Isbn }
     *
     *
     */
    public List<Isbn> getIsbns() {
        if (isbns == null) {
            isbns = new ArrayList<Isbn>();
        }
        return this.isbns;
    }

    /**
     * Gets the value of the publisher property.
     *
     * @return possible object is
     * {@link Publisher }
     */
    public Publisher getPublisher() {
        return publisher;
    }

    /**
     * Sets the value of the publisher property.
     *
     * @param value allowed object is
     * {@link Publisher }
     */
    public void setPublisher(Publisher value) {
        this.publisher = value;
    }

    /**
     * Gets the value of the notes property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the notes property.</p>
     *
     * <p>For example, to add a new item, do as follows:</p>
     * <pre>
     * getNotes().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link Notes }
     *
     *
     */
    public List<Notes> getNotes() {
        if (notes == null) {
            notes = new ArrayList<Notes>();
        }
        return this.notes;
    }

    /**
     * Gets the value of the selfUris property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the selfUris property.</p>
     *
     * <p>For example, to add a new item, do as follows:</p>
     * <pre>
     * getSelfUris().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link SelfUri }
     *
     *
     */
    public List<SelfUri> getSelfUris() {
        if (selfUris == null) {
            selfUris = new ArrayList<SelfUri>();
        }
        return this.selfUris;
    }

}
