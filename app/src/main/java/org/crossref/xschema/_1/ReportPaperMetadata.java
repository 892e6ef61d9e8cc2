/*
 * Binds report-paper_metadata, the paper-level record. It holds contributors, titles or series
 * data, dates, identifiers, publisher and institutions, programs from three other namespaces,
 * archive locations, DOI data and citations. JAXB reads and writes the fields directly in
 * propOrder sequence, and repeating elements sit in live lists that are created on the first
 * getter call and have no setters. The series_metadata and titles elements share one mixed list,
 * where each entry's class decides its XML name. The two distribution-option attributes report
 * defaults through their getters without storing them, and nothing in the class enforces required
 * elements.
 */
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
 * Every element field appears here once, in write order. seriesMetadatasAndTitles is a single
 * entry although it maps two element names, and the three program fields are separate entries
 * because they differ by namespace.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "contributors",
    "seriesMetadatasAndTitles",
    "editionNumber",
    "publicationDates",
    "approvalDates",
    "isbns",
    "issns",
    "publisher",
    "institutions",
    "publisherItem",
    "contractNumber",
    "crossmark",
    "frProgram",
    "aiProgram",
    "relProgram",
    "archiveLocations",
    "doiData",
    "citationList"
})
@XmlRootElement(name = "report-paper_metadata", namespace = "http://www.crossref.org/xschema/1.1")
public class ReportPaperMetadata {

    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Contributors contributors;
    // One list holds both choices in document order. Unmarshalling adds a SeriesMetadata for each
    // series_metadata element and a Titles for each titles element. Marshalling picks the element
    // name from each object's class, so a list of [Titles, SeriesMetadata] writes titles and then
    // series_metadata.
    @XmlElements({
        @XmlElement(name = "series_metadata", namespace = "http://www.crossref.org/xschema/1.1", type = SeriesMetadata.class),
        @XmlElement(name = "titles", namespace = "http://www.crossref.org/xschema/1.1", type = Titles.class)
    })
    protected List<Object> seriesMetadatasAndTitles;
    @XmlElement(name = "edition_number", namespace = "http://www.crossref.org/xschema/1.1")
    protected String editionNumber;
    // Required in the derived schema but may be empty; the class itself does not check that any
    // publication date is present.
    @XmlElement(name = "publication_date", namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected List<PublicationDate> publicationDates;
    @XmlElement(name = "approval_date", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<ApprovalDate> approvalDates;
    @XmlElement(name = "isbn", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<Isbn> isbns;
    @XmlElement(name = "issn", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<Issn> issns;
    // A single publisher, unlike the publisher lists of the proceedings classes.
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Publisher publisher;
    // Repeatable institution elements, written after publisher and before publisher_item.
    @XmlElement(name = "institution", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<Institution> institutions;
    @XmlElement(name = "publisher_item", namespace = "http://www.crossref.org/xschema/1.1")
    protected PublisherItem publisherItem;
    @XmlElement(name = "contract_number", namespace = "http://www.crossref.org/xschema/1.1")
    protected String contractNumber;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Crossmark crossmark;
    // Three fields share the local name program and are told apart only by namespace; this one
    // uses the fundref type imported above.
    @XmlElement(name = "program", namespace = "http://www.crossref.org/fundref.xsd")
    protected Program frProgram;
    // The access indicators and relations Program classes are written fully qualified because the
    // simple name Program is already taken by the fundref import.
    @XmlElement(name = "program", namespace = "http://www.crossref.org/AccessIndicators.xsd")
    protected org.crossref.accessindicators.Program aiProgram;
    @XmlElement(name = "program", namespace = "http://www.crossref.org/relations.xsd")
    protected org.crossref.relations.Program relProgram;
    @XmlElement(name = "archive_locations", namespace = "http://www.crossref.org/xschema/1.1")
    protected ArchiveLocations archiveLocations;
    // Marked required, yet nothing here prevents it staying null.
    @XmlElement(name = "doi_data", namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected DoiData doiData;
    @XmlElement(name = "citation_list", namespace = "http://www.crossref.org/xschema/1.1")
    protected CitationList citationList;
    @XmlAttribute(name = "reference_distribution_opts")
    protected String referenceDistributionOpts;
    // Whitespace is collapsed when the value is read, e.g. " en " is stored as "en".
    @XmlAttribute(name = "language")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String language;
    @XmlAttribute(name = "metadata_distribution_opts")
    protected String metadataDistributionOpts;

    public Contributors getContributors() {
        return contributors;
    }

    public void setContributors(Contributors value) {
        this.contributors = value;
    }

    /**
     * Gets the value of the seriesMetadatasAndTitles property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the seriesMetadatasAndTitles property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSeriesMetadatasAndTitles().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link SeriesMetadata }
     * {@link Titles }
     * <p/>
     * <p/>
     */
    public List<Object> getSeriesMetadatasAndTitles() {
        if (seriesMetadatasAndTitles == null) {
            seriesMetadatasAndTitles = new ArrayList<Object>();
        }
        return this.seriesMetadatasAndTitles;
    }

    public String getEditionNumber() {
        return editionNumber;
    }

    public void setEditionNumber(String value) {
        this.editionNumber = value;
    }

    // Lazily created live list; add PublicationDate objects through it, since there is no setter.
    public List<PublicationDate> getPublicationDates() {
        if (publicationDates == null) {
            publicationDates = new ArrayList<PublicationDate>();
        }
        return this.publicationDates;
    }

    // Same pattern; approval_date elements are written after the publication_date ones.
    public List<ApprovalDate> getApprovalDates() {
        if (approvalDates == null) {
            approvalDates = new ArrayList<ApprovalDate>();
        }
        return this.approvalDates;
    }

    public List<Isbn> getIsbns() {
        if (isbns == null) {
            isbns = new ArrayList<Isbn>();
        }
        return this.isbns;
    }

    public List<Issn> getIssns() {
        if (issns == null) {
            issns = new ArrayList<Issn>();
        }
        return this.issns;
    }

    public Publisher getPublisher() {
        return publisher;
    }

    public void setPublisher(Publisher value) {
        this.publisher = value;
    }

    // Returns the live institution list, created on the first call.
    public List<Institution> getInstitutions() {
        if (institutions == null) {
            institutions = new ArrayList<Institution>();
        }
        return this.institutions;
    }

    public PublisherItem getPublisherItem() {
        return publisherItem;
    }

    public void setPublisherItem(PublisherItem value) {
        this.publisherItem = value;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public void setContractNumber(String value) {
        this.contractNumber = value;
    }

    public Crossmark getCrossmark() {
        return crossmark;
    }

    public void setCrossmark(Crossmark value) {
        this.crossmark = value;
    }


    // Null unless a program element of the fundref namespace was unmarshalled or set through
    // setFrProgram.
    public Program getFrProgram() {
        return frProgram;
    }

    public void setFrProgram(Program value) {
        this.frProgram = value;
    }

    public org.crossref.accessindicators.Program getAiProgram() {
        return aiProgram;
    }

    public void setAiProgram(org.crossref.accessindicators.Program value) {
        this.aiProgram = value;
    }

    public org.crossref.relations.Program getRelProgram() {
        return relProgram;
    }

    public void setRelProgram(org.crossref.relations.Program value) {
        this.relProgram = value;
    }

    public ArchiveLocations getArchiveLocations() {
        return archiveLocations;
    }

    public void setArchiveLocations(ArchiveLocations value) {
        this.archiveLocations = value;
    }

    public DoiData getDoiData() {
        return doiData;
    }

    public void setDoiData(DoiData value) {
        this.doiData = value;
    }

    public CitationList getCitationList() {
        return citationList;
    }

    public void setCitationList(CitationList value) {
        this.citationList = value;
    }

    // Reports "none" when unset. The null field is kept, so marshalling omits the attribute
    // instead of writing the default.
    public String getReferenceDistributionOpts() {
        if (referenceDistributionOpts == null) {
            return "none";
        } else {
            return referenceDistributionOpts;
        }
    }

    public void setReferenceDistributionOpts(String value) {
        this.referenceDistributionOpts = value;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String value) {
        this.language = value;
    }

    // Reports "query" when unset; calling setMetadataDistributionOpts(null) returns to that
    // default.
    public String getMetadataDistributionOpts() {
        if (metadataDistributionOpts == null) {
            return "query";
        } else {
            return metadataDistributionOpts;
        }
    }

    public void setMetadataDistributionOpts(String value) {
        this.metadataDistributionOpts = value;
    }

}
