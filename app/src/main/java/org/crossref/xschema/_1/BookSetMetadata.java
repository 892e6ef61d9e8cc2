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

import org.crossref.fundref.Program;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "setMetadata", "contributors", "titles", "volume", "editionNumber",
        "publicationDates", "isbns", "publisher", "publisherItem", "crossmark", "frProgram", "aiProgram",
        "relProgram", "doiData", "citationList" })
@XmlRootElement(name = "book_set_metadata", namespace = "http://www.crossref.org/xschema/1.1")
public class BookSetMetadata {

    // Required by the schema and written first, because propOrder fixes the element order on
    // output; JAXB itself does not reject a null value here, so a missing set_metadata only fails
    // if a schema is attached to the marshaller or unmarshaller.
    @XmlElement(name = "set_metadata", namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected SetMetadata setMetadata;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Contributors contributors;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Titles titles;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected String volume;
    @XmlElement(name = "edition_number", namespace = "http://www.crossref.org/xschema/1.1")
    protected String editionNumber;
    // Marked required, but an empty or null list simply produces no publication_date elements;
    // each list entry becomes its own sibling element rather than being wrapped in a container.
    @XmlElement(name = "publication_date", namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected List<PublicationDate> publicationDates;
    // Each Isbn in the list is written as a separate isbn element, in list order, after
    // publication_date and before publisher.
    @XmlElement(name = "isbn", namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected List<Isbn> isbns;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected Publisher publisher;
    @XmlElement(name = "publisher_item", namespace = "http://www.crossref.org/xschema/1.1")
    protected PublisherItem publisherItem;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Crossmark crossmark;
    // The three program fields share the local name "program" and differ only by namespace, which
    // is how JAXB tells them apart on input; changing any namespace would make those elements go
    // unrecognised.
    @XmlElement(name = "program", namespace = "http://www.crossref.org/fundref.xsd")
    protected Program frProgram;
    // Uses the fully qualified type because the import already binds Program to the fundref class.
    @XmlElement(name = "program", namespace = "http://www.crossref.org/AccessIndicators.xsd")
    protected org.crossref.accessindicators.Program aiProgram;
    @XmlElement(name = "program", namespace = "http://www.crossref.org/relations.xsd")
    protected org.crossref.relations.Program relProgram;
    @XmlElement(name = "doi_data", namespace = "http://www.crossref.org/xschema/1.1")
    protected DoiData doiData;
    @XmlElement(name = "citation_list", namespace = "http://www.crossref.org/xschema/1.1")
    protected CitationList citationList;
    // CollapsedStringAdapter trims the value and collapses inner runs of whitespace to one space
    // when unmarshalling, so "  en  " reads back as "en".
    @XmlAttribute(name = "language")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String language;
    // Left null when the attribute is absent, so the getter can tell "not sent" apart from an
    // explicit value.
    @XmlAttribute(name = "reference_distribution_opts")
    protected String referenceDistributionOpts;
    @XmlAttribute(name = "metadata_distribution_opts")
    protected String metadataDistributionOpts;

    /**
     * Gets the value of the setMetadata property.
     * 
     * @return possible object is {@link SetMetadata }
     * 
     */
    public SetMetadata getSetMetadata() {
        return setMetadata;
    }

    /**
     * Sets the value of the setMetadata property.
     * 
     * @param value
     *            allowed object is {@link SetMetadata }
     * 
     */
    public void setSetMetadata(SetMetadata value) {
        this.setMetadata = value;
    }

    /**
     * Gets the value of the contributors property.
     * 
     * @return possible object is {@link Contributors }
     * 
     */
    public Contributors getContributors() {
        return contributors;
    }

    /**
     * Sets the value of the contributors property.
     * 
     * @param value
     *            allowed object is {@link Contributors }
     * 
     */
    public void setContributors(Contributors value) {
        this.contributors = value;
    }

    /**
     * Gets the value of the titles property.
     * 
     * @return possible object is {@link Titles }
     * 
     */
    public Titles getTitles() {
        return titles;
    }

    /**
     * Sets the value of the titles property.
     * 
     * @param value
     *            allowed object is {@link Titles }
     * 
     */
    public void setTitles(Titles value) {
        this.titles = value;
    }

    /**
     * Gets the value of the volume property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getVolume() {
        return volume;
    }

    /**
     * Sets the value of the volume property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setVolume(String value) {
        this.volume = value;
    }

    /**
     * Gets the value of the editionNumber property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEditionNumber() {
        return editionNumber;
    }

    /**
     * Sets the value of the editionNumber property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setEditionNumber(String value) {
        this.editionNumber = value;
    }

    /**
     * Gets the value of the publicationDates property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the bean. This is why there is not a
     * <CODE>set</CODE> method for the publicationDates property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getPublicationDates().add(newItem);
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
        // Created lazily, so a bean that never touches the list holds null and marshals no
        // elements; once the getter has been called, the same instance is returned on every later
        // call.
        if (publicationDates == null) {
            publicationDates = new ArrayList<PublicationDate>();
        }
        return this.publicationDates;
    }

    /**
     * Gets the value of the isbns property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the bean. This is why there is not a
     * <CODE>set</CODE> method for the isbns property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getIsbns().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Isbn }
     * 
     * 
     */
    public List<Isbn> getIsbns() {
        // The list is created on first access just like publicationDates; callers add to it
        // directly because there is no setter.
        if (isbns == null) {
            isbns = new ArrayList<Isbn>();
        }
        return this.isbns;
    }

    /**
     * Gets the value of the publisher property.
     * 
     * @return possible object is {@link Publisher }
     * 
     */
    public Publisher getPublisher() {
        return publisher;
    }

    /**
     * Sets the value of the publisher property.
     * 
     * @param value
     *            allowed object is {@link Publisher }
     * 
     */
    public void setPublisher(Publisher value) {
        this.publisher = value;
    }

    /**
     * Gets the value of the publisherItem property.
     * 
     * @return possible object is {@link PublisherItem }
     * 
     */
    public PublisherItem getPublisherItem() {
        return publisherItem;
    }

    /**
     * Sets the value of the publisherItem property.
     * 
     * @param value
     *            allowed object is {@link PublisherItem }
     * 
     */
    public void setPublisherItem(PublisherItem value) {
        this.publisherItem = value;
    }

    /**
     * Gets the value of the crossmark property.
     * 
     * @return possible object is {@link Crossmark }
     * 
     */
    public Crossmark getCrossmark() {
        return crossmark;
    }

    /**
     * Sets the value of the crossmark property.
     * 
     * @param value
     *            allowed object is {@link Crossmark }
     * 
     */
    public void setCrossmark(Crossmark value) {
        this.crossmark = value;
    }

    /**
     * Gets the value of the frProgram property.
     * 
     * @return possible object is {@link Program }
     * 
     */
    public Program getFrProgram() {
        return frProgram;
    }

    /**
     * Sets the value of the frProgram property.
     * 
     * @param value
     *            allowed object is {@link Program }
     * 
     */
    public void setFrProgram(Program value) {
        this.frProgram = value;
    }

    /**
     * Gets the value of the aiProgram property.
     * 
     * @return possible object is {@link org.crossref.accessindicators.Program }
     * 
     */
    public org.crossref.accessindicators.Program getAiProgram() {
        return aiProgram;
    }

    /**
     * Sets the value of the aiProgram property.
     * 
     * @param value
     *            allowed object is {@link org.crossref.accessindicators.Program }
     * 
     */
    public void setAiProgram(org.crossref.accessindicators.Program value) {
        this.aiProgram = value;
    }

    /**
     * Gets the value of the relProgram property.
     * 
     * @return possible object is {@link org.crossref.relations.Program }
     * 
     */
    public org.crossref.relations.Program getRelProgram() {
        return relProgram;
    }

    /**
     * Sets the value of the relProgram property.
     * 
     * @param value
     *            allowed object is {@link org.crossref.relations.Program }
     * 
     */
    public void setRelProgram(org.crossref.relations.Program value) {
        this.relProgram = value;
    }

    /**
     * Gets the value of the doiData property.
     * 
     * @return possible object is {@link DoiData }
     * 
     */
    public DoiData getDoiData() {
        return doiData;
    }

    /**
     * Sets the value of the doiData property.
     * 
     * @param value
     *            allowed object is {@link DoiData }
     * 
     */
    public void setDoiData(DoiData value) {
        this.doiData = value;
    }

    /**
     * Gets the value of the citationList property.
     * 
     * @return possible object is {@link CitationList }
     * 
     */
    public CitationList getCitationList() {
        return citationList;
    }

    /**
     * Sets the value of the citationList property.
     * 
     * @param value
     *            allowed object is {@link CitationList }
     * 
     */
    public void setCitationList(CitationList value) {
        this.citationList = value;
    }

    /**
     * Gets the value of the language property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLanguage() {
        return language;
    }

    /**
     * Sets the value of the language property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setLanguage(String value) {
        this.language = value;
    }

    /**
     * Gets the value of the referenceDistributionOpts property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getReferenceDistributionOpts() {
        // A null field reads as "none", but the attribute is still left off on marshalling because
        // JAXB serialises the field, not the getter.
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
     *            allowed object is {@link String }
     * 
     */
    public void setReferenceDistributionOpts(String value) {
        this.referenceDistributionOpts = value;
    }

    /**
     * Gets the value of the metadataDistributionOpts property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMetadataDistributionOpts() {
        // A null field reads back as "query"; as with referenceDistributionOpts, the default lives
        // only in the getter and never reaches the XML.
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
     *            allowed object is {@link String }
     * 
     */
    public void setMetadataDistributionOpts(String value) {
        this.metadataDistributionOpts = value;
    }

}
