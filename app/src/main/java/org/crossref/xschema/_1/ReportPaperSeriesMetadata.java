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

import org.crossref.relations.Program;

/**
 * Maps the report-paper_series_metadata element. Field access means JAXB reads and writes the
 * fields directly, so the getters below are never used during binding; propOrder fixes the order
 * of child elements, and reordering it changes the XML that is written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "seriesMetadata",
    "contributors",
    "titles",
    "volume",
    "editionNumber",
    "publicationDates",
    "approvalDates",
    "isbns",
    "publisher",
    "institutions",
    "publisherItem",
    "contractNumber",
    "doiData",
    "citationList",
    "program"
})
@XmlRootElement(name = "report-paper_series_metadata", namespace = "http://www.crossref.org/xschema/1.1")
public class ReportPaperSeriesMetadata {

    // Marked required, but JAXB does not reject a missing element when unmarshalling unless a
    // schema is set, so this field can still be null after reading a document.
    @XmlElement(name = "series_metadata", namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected SeriesMetadata seriesMetadata;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Contributors contributors;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Titles titles;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected String volume;
    @XmlElement(name = "edition_number", namespace = "http://www.crossref.org/xschema/1.1")
    protected String editionNumber;
    // A list with required = true: a document with no publication_date leaves the list empty or
    // null, never absent from the object model once the getter is called.
    @XmlElement(name = "publication_date", namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected List<PublicationDate> publicationDates;
    @XmlElement(name = "approval_date", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<ApprovalDate> approvalDates;
    // Required ISBN entries; as with publicationDates, nothing here enforces at least one entry.
    @XmlElement(name = "isbn", namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected List<Isbn> isbns;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Publisher publisher;
    @XmlElement(name = "institution", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<Institution> institutions;
    @XmlElement(name = "publisher_item", namespace = "http://www.crossref.org/xschema/1.1")
    protected PublisherItem publisherItem;
    @XmlElement(name = "contract_number", namespace = "http://www.crossref.org/xschema/1.1")
    protected String contractNumber;
    @XmlElement(name = "doi_data", namespace = "http://www.crossref.org/xschema/1.1")
    protected DoiData doiData;
    @XmlElement(name = "citation_list", namespace = "http://www.crossref.org/xschema/1.1")
    protected CitationList citationList;
    // This element lives in the relations namespace, not the xschema one, so it must keep its own
    // namespace or it will not match on read.
    @XmlElement(namespace = "http://www.crossref.org/relations.xsd")
    protected Program program;
    // When the attribute is absent the field stays null; the getter reports the default instead of
    // null.
    @XmlAttribute(name = "reference_distribution_opts")
    protected String referenceDistributionOpts;
    @XmlAttribute(name = "metadata_distribution_opts")
    protected String metadataDistributionOpts;
    // CollapsedStringAdapter trims the value and folds inner whitespace runs to one space on read,
    // so a value read back may differ from the one written.
    @XmlAttribute(name = "language")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String language;

    /**
     * Gets the value of the seriesMetadata property.
     *
     * @return
     *     possible object is
     *     {@link SeriesMetadata }
     *
     */
    public SeriesMetadata getSeriesMetadata() {
        return seriesMetadata;
    }

    /**
     * Sets the value of the seriesMetadata property.
     *
     * @param value
     *     allowed object is
     *     {@link SeriesMetadata }
     *
     */
    public void setSeriesMetadata(SeriesMetadata value) {
        this.seriesMetadata = value;
    }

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
     * Gets the value of the titles property.
     *
     * @return
     *     possible object is
     *     {@link Titles }
     *
     */
    public Titles getTitles() {
        return titles;
    }

    /**
     * Sets the value of the titles property.
     *
     * @param value
     *     allowed object is
     *     {@link Titles }
     *
     */
    public void setTitles(Titles value) {
        this.titles = value;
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
        // Created lazily, so a field left null by JAXB when no element appears still gives callers
        // an empty, live list; adding to it changes what is marshalled.
        if (publicationDates == null) {
            publicationDates = new ArrayList<>();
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
            approvalDates = new ArrayList<>();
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
            isbns = new ArrayList<>();
        }
        return this.isbns;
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
            institutions = new ArrayList<>();
        }
        return this.institutions;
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
     * Gets the value of the contractNumber property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getContractNumber() {
        return contractNumber;
    }

    /**
     * Sets the value of the contractNumber property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setContractNumber(String value) {
        this.contractNumber = value;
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
     * Gets the value of the program property.
     *
     * @return
     *     possible object is
     *     {@link org.crossref.relations.Program }
     *
     */
    public Program getProgram() {
        return program;
    }

    /**
     * Sets the value of the program property.
     *
     * @param value
     *     allowed object is
     *     {@link org.crossref.relations.Program }
     *
     */
    public void setProgram(Program value) {
        this.program = value;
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
        // A null field reads as "none", but the field itself stays null, so marshalling omits the
        // attribute rather than writing "none". Setting null restores the default.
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

    /**
     * Gets the value of the metadataDistributionOpts property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getMetadataDistributionOpts() {
        // Same rule as referenceDistributionOpts, with "query" as the reported default; the
        // attribute is only written when set explicitly.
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

}
