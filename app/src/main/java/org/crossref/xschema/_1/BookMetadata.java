/*
 * Binds book_metadata, which holds contributors, titles, edition, dates, ISBN data, publisher
 * details, three program blocks from other namespaces, archive locations, DOI data and citations,
 * plus three attributes. JAXB fills and writes the fields directly. The two repeating elements are
 * exposed only as lazily created live lists. The two distribution attributes report fixed defaults
 * when they are absent, without storing them. Child elements are written in propOrder sequence,
 * which uses field names.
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
 * The three program fields sit between crossmark and archiveLocations, so their blocks appear in
 * that order: fundref, then access indicators, then relations.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "contributors",
    "titles",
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
    "archiveLocations",
    "doiData",
    "citationList"
})
@XmlRootElement(name = "book_metadata", namespace = "http://www.crossref.org/xschema/1.1")
public class BookMetadata {

    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Contributors contributors;
    // required = true only shapes a generated schema. Without schema validation on unmarshal, a
    // missing titles element leaves this field null, and the same holds for publication_date and
    // publisher.
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected Titles titles;
    @XmlElement(name = "edition_number", namespace = "http://www.crossref.org/xschema/1.1")
    protected String editionNumber;
    // Each publication_date child becomes one list entry in document order. An empty list writes
    // no element.
    @XmlElement(name = "publication_date", namespace = "http://www.crossref.org/xschema/1.1", required = true)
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
    // All three program fields share the local name program, and JAXB tells them apart only by
    // namespace. Changing one of these namespace strings makes incoming program elements stop
    // matching this field.
    @XmlElement(name = "program", namespace = "http://www.crossref.org/fundref.xsd")
    protected org.crossref.fundref.Program frProgram;
    @XmlElement(name = "program", namespace = "http://www.crossref.org/AccessIndicators.xsd")
    protected org.crossref.accessindicators.Program aiProgram;
    @XmlElement(name = "program", namespace = "http://www.crossref.org/relations.xsd")
    protected org.crossref.relations.Program relProgram;
    @XmlElement(name = "archive_locations", namespace = "http://www.crossref.org/xschema/1.1")
    protected ArchiveLocations archiveLocations;
    @XmlElement(name = "doi_data", namespace = "http://www.crossref.org/xschema/1.1")
    protected DoiData doiData;
    @XmlElement(name = "citation_list", namespace = "http://www.crossref.org/xschema/1.1")
    protected CitationList citationList;
    // The value is collapsed on read: leading and trailing whitespace is removed, and inner runs
    // become single spaces, so " a  b " reads as "a b".
    @XmlAttribute(name = "language")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String language;
    // Neither distribution attribute has an adapter, so its text is kept exactly as it appears in
    // the input.
    @XmlAttribute(name = "metadata_distribution_opts")
    protected String metadataDistributionOpts;
    @XmlAttribute(name = "reference_distribution_opts")
    protected String referenceDistributionOpts;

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

    public String getEditionNumber() {
        return editionNumber;
    }

    public void setEditionNumber(String value) {
        this.editionNumber = value;
    }

    // Creates the list on the first call and returns that same instance every time. With no
    // setter, callers change the contents by clearing the list and adding to it.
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

    // Uses the same lazy pattern as publication dates. The order of entries in this list is the
    // order the isbn elements are written in.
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

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String value) {
        this.language = value;
    }

    // Returns "query" when the attribute is unset but does not store it. The field therefore stays
    // null, and marshalling still omits the attribute. Passing null to the setter brings this
    // default back.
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

    // Falls back to "none" only for null. An explicitly set empty string is returned unchanged.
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

}
