/*
 * Binds book_series_metadata: a required series_metadata block, followed by optional contributor,
 * title, volume, date, ISBN, publisher, program, DOI and citation elements, plus three attributes.
 * Compared with BookMetadata, it adds series_metadata and volume, has no archive_locations, and
 * leaves titles and publication_date optional. JAXB reads and writes the fields directly. The two
 * repeating elements are lazily created live lists, and the two distribution attributes report
 * fixed defaults when missing.
 */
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
 * series_metadata comes first, and volume sits between titles and edition_number. Reordering this
 * list changes the element order in written XML, so it must stay in step with the schema. Every
 * mapped element field must appear here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "seriesMetadata",
    "contributors",
    "titles",
    "volume",
    "editionNumber",
    "publicationDates",
    "noisbn",
    "isbns",
    "publisher",
    "publisherItem",
    "crossmark",
    "frProgram",
    "aiProgram",
    "relProgram",
    "doiData",
    "citationList"
})
@XmlRootElement(name = "book_series_metadata", namespace = "http://www.crossref.org/xschema/1.1")
public class BookSeriesMetadata {

    // required = true only marks the generated schema. Unless a schema validates the input, this
    // field is null after reading a document that lacks the element, and the same applies to
    // publisher.
    @XmlElement(name = "series_metadata", namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected SeriesMetadata seriesMetadata;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Contributors contributors;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Titles titles;
    // Volume is plain text with no adapter, so any whitespace around it in the input is kept as
    // read.
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected String volume;
    @XmlElement(name = "edition_number", namespace = "http://www.crossref.org/xschema/1.1")
    protected String editionNumber;
    // Unlike in BookMetadata, publication_date is not marked required here. An empty or
    // never-touched list produces no publication_date element.
    @XmlElement(name = "publication_date", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<PublicationDate> publicationDates;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Noisbn noisbn;
    @XmlElement(name = "isbn", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<Isbn> isbns;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected Publisher publisher;
    @XmlElement(name = "publisher_item", namespace = "http://www.crossref.org/xschema/1.1")
    protected PublisherItem publisherItem;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Crossmark crossmark;
    // These three fields share the element name program and are matched only by namespace. Each
    // namespace string must match the incoming document exactly, or that block will not bind to
    // this field.
    @XmlElement(name = "program", namespace = "http://www.crossref.org/fundref.xsd")
    protected org.crossref.fundref.Program frProgram;
    @XmlElement(name = "program", namespace = "http://www.crossref.org/AccessIndicators.xsd")
    protected org.crossref.accessindicators.Program aiProgram;
    @XmlElement(name = "program", namespace = "http://www.crossref.org/relations.xsd")
    protected org.crossref.relations.Program relProgram;
    @XmlElement(name = "doi_data", namespace = "http://www.crossref.org/xschema/1.1")
    protected DoiData doiData;
    @XmlElement(name = "citation_list", namespace = "http://www.crossref.org/xschema/1.1")
    protected CitationList citationList;
    // The value is collapsed on read, so " a  b " arrives as "a b". The two distribution
    // attributes below have no adapter and keep their text verbatim.
    @XmlAttribute(name = "language")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String language;
    @XmlAttribute(name = "reference_distribution_opts")
    protected String referenceDistributionOpts;
    @XmlAttribute(name = "metadata_distribution_opts")
    protected String metadataDistributionOpts;

    public SeriesMetadata getSeriesMetadata() {
        return seriesMetadata;
    }

    public void setSeriesMetadata(SeriesMetadata value) {
        this.seriesMetadata = value;
    }

    public Contributors getContributors() {
        return contributors;
    }

    public void setContributors(Contributors value) {
        this.contributors = value;
    }

    public Titles getTitles() {
        return titles;
    }

    public void setTitles(Titles value) {
        this.titles = value;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String value) {
        this.volume = value;
    }

    public String getEditionNumber() {
        return editionNumber;
    }

    public void setEditionNumber(String value) {
        this.editionNumber = value;
    }

    // Built on the first call and returned live, so entries added here are written out in list
    // order. There is no setter to replace the list.
    public List<PublicationDate> getPublicationDates() {
        if (publicationDates == null) {
            publicationDates = new ArrayList<PublicationDate>();
        }
        return this.publicationDates;
    }

    public Noisbn getNoisbn() {
        return noisbn;
    }

    public void setNoisbn(Noisbn value) {
        this.noisbn = value;
    }

    // Uses the same lazy, setter-less pattern as publicationDates. isbn and noisbn are independent
    // fields here, and either or both can be set.
    public List<Isbn> getIsbns() {
        if (isbns == null) {
            isbns = new ArrayList<Isbn>();
        }
        return this.isbns;
    }

    public Publisher getPublisher() {
        return publisher;
    }

    public void setPublisher(Publisher value) {
        this.publisher = value;
    }

    public PublisherItem getPublisherItem() {
        return publisherItem;
    }

    public void setPublisherItem(PublisherItem value) {
        this.publisherItem = value;
    }

    public Crossmark getCrossmark() {
        return crossmark;
    }

    public void setCrossmark(Crossmark value) {
        this.crossmark = value;
    }

    public org.crossref.fundref.Program getFrProgram() {
        return frProgram;
    }

    public void setFrProgram(org.crossref.fundref.Program value) {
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

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String value) {
        this.language = value;
    }

    // Reports "none" while the field is null but leaves the field null, so the attribute is still
    // left out when writing. Setting null through the setter restores this default.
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

    // For example, a document without metadata_distribution_opts yields "query" here, while one
    // carrying the attribute returns its exact text, even an empty string.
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
