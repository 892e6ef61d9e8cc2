package org.crossref.xschema._1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.crossref.fundref.Program;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.crossref.org/xschema/1.1}contributors" minOccurs="0"/>
 *         &lt;choice maxOccurs="unbounded" minOccurs="0">
 *           &lt;element ref="{http://www.crossref.org/xschema/1.1}series_metadata"/>
 *           &lt;element ref="{http://www.crossref.org/xschema/1.1}titles"/>
 *         &lt;/choice>
 *         &lt;element ref="{http://www.crossref.org/xschema/1.1}designators" minOccurs="0"/>
 *         &lt;element ref="{http://www.crossref.org/xschema/1.1}standard_designator" minOccurs="0"/>
 *         &lt;element ref="{http://www.crossref.org/xschema/1.1}volume" minOccurs="0"/>
 *         &lt;element ref="{http://www.crossref.org/xschema/1.1}edition_number" minOccurs="0"/>
 *         &lt;element ref="{http://www.crossref.org/xschema/1.1}publication_date" maxOccurs="unbounded"/>
 *         &lt;element ref="{http://www.crossref.org/xschema/1.1}approval_date" maxOccurs="unbounded"/>
 *         &lt;element ref="{http://www.crossref.org/xschema/1.1}isbn" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.crossref.org/xschema/1.1}issn" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.crossref.org/xschema/1.1}publisher" minOccurs="0"/>
 *         &lt;element ref="{http://www.crossref.org/xschema/1.1}institution" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.crossref.org/xschema/1.1}standards_body" minOccurs="0"/>
 *         &lt;element ref="{http://www.crossref.org/xschema/1.1}publisher_item" minOccurs="0"/>
 *         &lt;element ref="{http://www.crossref.org/xschema/1.1}crossmark" minOccurs="0"/>
 *         &lt;element ref="{http://www.crossref.org/fundref.xsd}program" minOccurs="0"/>
 *         &lt;element ref="{http://www.crossref.org/AccessIndicators.xsd}program" minOccurs="0"/>
 *         &lt;element ref="{http://www.crossref.org/relations.xsd}program" minOccurs="0"/>
 *         &lt;element ref="{http://www.crossref.org/xschema/1.1}archive_locations" minOccurs="0"/>
 *         &lt;element ref="{http://www.crossref.org/xschema/1.1}doi_data"/>
 *         &lt;element ref="{http://www.crossref.org/xschema/1.1}citation_list" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="metadata_distribution_opts" type="{http://www.w3.org/2001/XMLSchema}string" default="query" />
 *       &lt;attribute name="language" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="reference_distribution_opts" type="{http://www.w3.org/2001/XMLSchema}string" default="none" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "contributors",
    "seriesMetadatasAndTitles",
    "designators",
    "standardDesignator",
    "volume",
    "editionNumber",
    "publicationDates",
    "approvalDates",
    "isbns",
    "issns",
    "publisher",
    "institutions",
    "standardsBody",
    "publisherItem",
    "crossmark",
    "frProgram",
    "aiProgram",
    "relProgram",
    "archiveLocations",
    "doiData",
    "citationList"
})
@XmlRootElement(name = "standard_metadata", namespace = "http://www.crossref.org/xschema/1.1")
public class StandardMetadata {

    // Field order must match the propOrder list on the class, because JAXB writes child elements
    // in that order and the schema declares them as a sequence.
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Contributors contributors;
    // This mixed list holds the repeatable series_metadata or titles choice in document order, so
    // reading and writing it keeps the interleaving of the two element kinds.
    @XmlElements({
        // The type on each mapping lets JAXB pick the element name from the runtime class, so only
        // SeriesMetadata or Titles instances may go in the list; any other type cannot be
        // marshalled.
        @XmlElement(name = "series_metadata", namespace = "http://www.crossref.org/xschema/1.1", type = SeriesMetadata.class),
        @XmlElement(name = "titles", namespace = "http://www.crossref.org/xschema/1.1", type = Titles.class)
    })
    protected List<Object> seriesMetadatasAndTitles;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Designators designators;
    @XmlElement(name = "standard_designator", namespace = "http://www.crossref.org/xschema/1.1")
    protected StandardDesignator standardDesignator;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected String volume;
    @XmlElement(name = "edition_number", namespace = "http://www.crossref.org/xschema/1.1")
    protected String editionNumber;
    // The required flag makes the schema expect at least one publication_date, but an empty list
    // is still accepted here, and nothing is written unless the caller adds an entry.
    @XmlElement(name = "publication_date", namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected List<PublicationDate> publicationDates;
    // Like publication dates, at least one approval_date is expected by the schema, and the list
    // starts empty until filled.
    @XmlElement(name = "approval_date", namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected List<ApprovalDate> approvalDates;
    @XmlElement(name = "isbn", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<Isbn> isbns;
    @XmlElement(name = "issn", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<Issn> issns;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Publisher publisher;
    @XmlElement(name = "institution", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<Institution> institutions;
    @XmlElement(name = "standards_body", namespace = "http://www.crossref.org/xschema/1.1")
    protected StandardsBody standardsBody;
    @XmlElement(name = "publisher_item", namespace = "http://www.crossref.org/xschema/1.1")
    protected PublisherItem publisherItem;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Crossmark crossmark;
    // Three fields share the element name program and differ only by namespace, so the namespace
    // is what tells fundref, access indicator and relations data apart.
    @XmlElement(name = "program", namespace = "http://www.crossref.org/fundref.xsd")
    protected Program frProgram;
    // This field uses the fully qualified type because Program is already imported for the fundref
    // namespace.
    @XmlElement(name = "program", namespace = "http://www.crossref.org/AccessIndicators.xsd")
    protected org.crossref.accessindicators.Program aiProgram;
    @XmlElement(name = "program", namespace = "http://www.crossref.org/relations.xsd")
    protected org.crossref.relations.Program relProgram;
    @XmlElement(name = "archive_locations", namespace = "http://www.crossref.org/xschema/1.1")
    protected ArchiveLocations archiveLocations;
    // The doi_data element is required by the schema, but a null field just leaves the element out
    // when marshalling; the schema check is what rejects it.
    @XmlElement(name = "doi_data", namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected DoiData doiData;
    @XmlElement(name = "citation_list", namespace = "http://www.crossref.org/xschema/1.1")
    protected CitationList citationList;
    // This field stays null when the attribute is absent, which lets the getter tell "not given"
    // apart from an explicit value while still reporting the schema default.
    @XmlAttribute(name = "metadata_distribution_opts")
    protected String metadataDistributionOpts;
    // The collapsing adapter trims leading and trailing whitespace and turns runs of inner
    // whitespace into single spaces when reading the language attribute.
    @XmlAttribute(name = "language")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String language;
    @XmlAttribute(name = "reference_distribution_opts")
    protected String referenceDistributionOpts;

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
     * Gets the value of the seriesMetadatasAndTitles property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the seriesMetadatasAndTitles property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSeriesMetadatasAndTitles().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SeriesMetadata }
     * {@link Titles }
     * 
     * 
     */
    public List<Object> getSeriesMetadatasAndTitles() {
        // The list is created lazily, so this getter never returns null. An element that is never
        // read or filled stays null, and JAXB then writes nothing for it.
        if (seriesMetadatasAndTitles == null) {
            seriesMetadatasAndTitles = new ArrayList<Object>();
        }
        return this.seriesMetadatasAndTitles;
    }

    /**
     * Gets the value of the designators property.
     * 
     * @return
     *     possible object is
     *     {@link Designators }
     *     
     */
    public Designators getDesignators() {
        return designators;
    }

    /**
     * Sets the value of the designators property.
     * 
     * @param value
     *     allowed object is
     *     {@link Designators }
     *     
     */
    public void setDesignators(Designators value) {
        this.designators = value;
    }

    /**
     * Gets the value of the standardDesignator property.
     * 
     * @return
     *     possible object is
     *     {@link StandardDesignator }
     *     
     */
    public StandardDesignator getStandardDesignator() {
        return standardDesignator;
    }

    /**
     * Sets the value of the standardDesignator property.
     * 
     * @param value
     *     allowed object is
     *     {@link StandardDesignator }
     *     
     */
    public void setStandardDesignator(StandardDesignator value) {
        this.standardDesignator = value;
    }

    /**
     * Gets the value of the volume property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVolume() {
        return volume;
    }

    /**
     * Sets the value of the volume property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVolume(String value) {
        this.volume = value;
    }

    /**
     * Gets the value of the editionNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEditionNumber() {
        return editionNumber;
    }

    /**
     * Sets the value of the editionNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEditionNumber(String value) {
        this.editionNumber = value;
    }

    /**
     * Gets the value of the publicationDates property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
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
        // A lazily created empty list means no publication_date elements are written, even though
        // the schema needs one or more.
        if (publicationDates == null) {
            publicationDates = new ArrayList<PublicationDate>();
        }
        return this.publicationDates;
    }

    /**
     * Gets the value of the approvalDates property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the approvalDates property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getApprovalDates().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ApprovalDate }
     * 
     * 
     */
    public List<ApprovalDate> getApprovalDates() {
        if (approvalDates == null) {
            approvalDates = new ArrayList<ApprovalDate>();
        }
        return this.approvalDates;
    }

    /**
     * Gets the value of the isbns property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the isbns property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getIsbns().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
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
     * Gets the value of the issns property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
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
     * Gets the value of the publisher property.
     * 
     * @return
     *     possible object is
     *     {@link Publisher }
     *     
     */
    public Publisher getPublisher() {
        return publisher;
    }

    /**
     * Sets the value of the publisher property.
     * 
     * @param value
     *     allowed object is
     *     {@link Publisher }
     *     
     */
    public void setPublisher(Publisher value) {
        this.publisher = value;
    }

    /**
     * Gets the value of the institutions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the institutions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInstitutions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Institution }
     * 
     * 
     */
    public List<Institution> getInstitutions() {
        if (institutions == null) {
            institutions = new ArrayList<Institution>();
        }
        return this.institutions;
    }

    /**
     * Gets the value of the standardsBody property.
     * 
     * @return
     *     possible object is
     *     {@link StandardsBody }
     *     
     */
    public StandardsBody getStandardsBody() {
        return standardsBody;
    }

    /**
     * Sets the value of the standardsBody property.
     * 
     * @param value
     *     allowed object is
     *     {@link StandardsBody }
     *     
     */
    public void setStandardsBody(StandardsBody value) {
        this.standardsBody = value;
    }

    /**
     * Gets the value of the publisherItem property.
     * 
     * @return
     *     possible object is
     *     {@link PublisherItem }
     *     
     */
    public PublisherItem getPublisherItem() {
        return publisherItem;
    }

    /**
     * Sets the value of the publisherItem property.
     * 
     * @param value
     *     allowed object is
     *     {@link PublisherItem }
     *     
     */
    public void setPublisherItem(PublisherItem value) {
        this.publisherItem = value;
    }

    /**
     * Gets the value of the crossmark property.
     * 
     * @return
     *     possible object is
     *     {@link Crossmark }
     *     
     */
    public Crossmark getCrossmark() {
        return crossmark;
    }

    /**
     * Sets the value of the crossmark property.
     * 
     * @param value
     *     allowed object is
     *     {@link Crossmark }
     *     
     */
    public void setCrossmark(Crossmark value) {
        this.crossmark = value;
    }

    /**
     * Gets the value of the frProgram property.
     * 
     * @return
     *     possible object is
     *     {@link Program }
     *     
     */
    public Program getFrProgram() {
        return frProgram;
    }

    /**
     * Sets the value of the frProgram property.
     * 
     * @param value
     *     allowed object is
     *     {@link Program }
     *     
     */
    public void setFrProgram(Program value) {
        this.frProgram = value;
    }

    /**
     * Gets the value of the aiProgram property.
     * 
     * @return
     *     possible object is
     *     {@link org.crossref.accessindicators.Program }
     *     
     */
    public org.crossref.accessindicators.Program getAiProgram() {
        return aiProgram;
    }

    /**
     * Sets the value of the aiProgram property.
     * 
     * @param value
     *     allowed object is
     *     {@link org.crossref.accessindicators.Program }
     *     
     */
    public void setAiProgram(org.crossref.accessindicators.Program value) {
        this.aiProgram = value;
    }

    /**
     * Gets the value of the relProgram property.
     * 
     * @return
     *     possible object is
     *     {@link org.crossref.relations.Program }
     *     
     */
    public org.crossref.relations.Program getRelProgram() {
        return relProgram;
    }

    /**
     * Sets the value of the relProgram property.
     * 
     * @param value
     *     allowed object is
     *     {@link org.crossref.relations.Program }
     *     
     */
    public void setRelProgram(org.crossref.relations.Program value) {
        this.relProgram = value;
    }

    /**
     * Gets the value of the archiveLocations property.
     * 
     * @return
     *     possible object is
     *     {@link ArchiveLocations }
     *     
     */
    public ArchiveLocations getArchiveLocations() {
        return archiveLocations;
    }

    /**
     * Sets the value of the archiveLocations property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArchiveLocations }
     *     
     */
    public void setArchiveLocations(ArchiveLocations value) {
        this.archiveLocations = value;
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
     * Gets the value of the citationList property.
     * 
     * @return
     *     possible object is
     *     {@link CitationList }
     *     
     */
    public CitationList getCitationList() {
        return citationList;
    }

    /**
     * Sets the value of the citationList property.
     * 
     * @param value
     *     allowed object is
     *     {@link CitationList }
     *     
     */
    public void setCitationList(CitationList value) {
        this.citationList = value;
    }

    /**
     * Gets the value of the metadataDistributionOpts property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMetadataDistributionOpts() {
        // Null means the attribute was absent, so the schema default "query" is returned. The
        // field itself stays null, so marshalling still leaves the attribute out.
        if (metadataDistributionOpts == null) {
            return "query";
        } else {
            return metadataDistributionOpts;
        }
    }

    /**
     * Sets the value of the metadataDistributionOpts property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMetadataDistributionOpts(String value) {
        // Passing null here clears the attribute, and the getter then reports "query" again.
        this.metadataDistributionOpts = value;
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

    /**
     * Gets the value of the referenceDistributionOpts property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReferenceDistributionOpts() {
        // An absent attribute reads as the schema default "none", without storing it in the field.
        if (referenceDistributionOpts == null) {
            return "none";
        } else {
            return referenceDistributionOpts;
        }
    }

    /**
     * Sets the value of the referenceDistributionOpts property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReferenceDistributionOpts(String value) {
        this.referenceDistributionOpts = value;
    }

}
