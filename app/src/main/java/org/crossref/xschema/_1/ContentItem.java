package org.crossref.xschema._1;

import gov.nih.nlm.ncbi.jats1.Abstract;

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
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "titles",
    "contributors",
    "abstracts",
    "publicationDates",
    "pages",
    "publisherItem",
    "crossmark",
    "frProgram",
    "aiProgram",
    "relProgram",
    "archiveLocations",
    "doiData",
    "citationList",
    "componentList"
})
@XmlRootElement(name = "content_item", namespace = "http://www.crossref.org/xschema/1.1")
public class ContentItem {

    // Field access means JAXB reads and writes these fields directly, not through the getters
    // below. So the defaults supplied by some getters never reach the XML, and propOrder alone
    // fixes the order in which elements are written.
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected List<Titles> titles;
    // Single-valued elements like this one are optional. A null field writes no element, and
    // unmarshalling leaves the field null when the element is absent.
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Contributors contributors;
    // Abstracts bind only from the JATS namespace. An abstract element in the crossref namespace
    // will not match this field.
    @XmlElement(name = "abstract", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected List<Abstract> abstracts;
    // The required flag only describes the schema. Nothing in this class rejects an empty list
    // here, and getPublicationDates never returns null.
    @XmlElement(name = "publication_date", namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected List<PublicationDate> publicationDates;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Pages pages;
    @XmlElement(name = "publisher_item", namespace = "http://www.crossref.org/xschema/1.1")
    protected PublisherItem publisherItem;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Crossmark crossmark;
    // All three program fields use the element name "program" and are told apart only by
    // namespace. Changing one of these URIs makes that kind of program element stop binding to its
    // field.
    @XmlElement(name = "program", namespace = "http://www.crossref.org/fundref.xsd")
    protected Program frProgram;
    // The fundref Program is imported under its simple name, so the access-indicators and
    // relations Program types must be written fully qualified to avoid a clash.
    @XmlElement(name = "program", namespace = "http://www.crossref.org/AccessIndicators.xsd")
    protected org.crossref.accessindicators.Program aiProgram;
    @XmlElement(name = "program", namespace = "http://www.crossref.org/relations.xsd")
    protected org.crossref.relations.Program relProgram;
    @XmlElement(name = "archive_locations", namespace = "http://www.crossref.org/xschema/1.1")
    protected ArchiveLocations archiveLocations;
    // As with publication_date, required is not enforced here. A null doiData is accepted by the
    // setter and left as is.
    @XmlElement(name = "doi_data", namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected DoiData doiData;
    @XmlElement(name = "citation_list", namespace = "http://www.crossref.org/xschema/1.1")
    protected CitationList citationList;
    @XmlElement(name = "component_list", namespace = "http://www.crossref.org/xschema/1.1")
    protected ComponentList componentList;
    // The collapsing adapter trims the value and reduces inner whitespace runs to one space. For
    // example, "  en  " binds as "en".
    @XmlAttribute(name = "language")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String language;
    // This attribute has no adapter, so surrounding whitespace is kept exactly as written, unlike
    // language and publication_type.
    @XmlAttribute(name = "metadata_distribution_opts")
    protected String metadataDistributionOpts;
    // Because of the collapsing adapter, " full_text " in the XML is read as "full_text", so
    // comparisons against that value see no stray spaces.
    @XmlAttribute(name = "publication_type")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String publicationType;
    // This attribute has no adapter either, so it keeps surrounding whitespace. " none " read from
    // XML is not equal to "none".
    @XmlAttribute(name = "reference_distribution_opts")
    protected String referenceDistributionOpts;

    /**
     * Gets the value of the titles property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the titles property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTitles().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Titles }
     * 
     * 
     */
    public List<Titles> getTitles() {
        // The list is created on first access so callers can add to it directly. Until then the
        // field stays null, and neither null nor an empty list writes any titles element.
        if (titles == null) {
            titles = new ArrayList<Titles>();
        }
        // Callers cannot replace this list, only change it. Calling clear() drops all titles, and
        // an emptied list writes nothing.
        return this.titles;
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
        // Unlike the list getters, this returns null when no contributors element is set. Nothing
        // is created on demand.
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
     * Gets the value of the abstracts property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the abstracts property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAbstracts().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Abstract }
     * 
     * 
     */
    public List<Abstract> getAbstracts() {
        // Same lazy creation as getTitles. The returned list is the live field, not a copy.
        if (abstracts == null) {
            abstracts = new ArrayList<Abstract>();
        }
        return this.abstracts;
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
        // Same lazy creation. An empty list still satisfies this getter even though the schema
        // requires at least one date.
        if (publicationDates == null) {
            publicationDates = new ArrayList<PublicationDate>();
        }
        return this.publicationDates;
    }

    /**
     * Gets the value of the pages property.
     * 
     * @return
     *     possible object is
     *     {@link Pages }
     *     
     */
    public Pages getPages() {
        return pages;
    }

    /**
     * Sets the value of the pages property.
     * 
     * @param value
     *     allowed object is
     *     {@link Pages }
     *     
     */
    public void setPages(Pages value) {
        this.pages = value;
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
        // The return type here is the imported fundref Program, not the access-indicators or
        // relations one.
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
        // This may return null, both before any setter call and after unmarshalling input that has
        // no doi_data element.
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
     * Gets the value of the componentList property.
     * 
     * @return
     *     possible object is
     *     {@link ComponentList }
     *     
     */
    public ComponentList getComponentList() {
        return componentList;
    }

    /**
     * Sets the value of the componentList property.
     * 
     * @param value
     *     allowed object is
     *     {@link ComponentList }
     *     
     */
    public void setComponentList(ComponentList value) {
        this.componentList = value;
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
        // This returns null when the attribute is absent. Unlike the distribution and publication
        // type attributes, it has no fallback value.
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
        // The adapter collapses whitespace only when reading XML. A string passed here is stored
        // and written as given, so "  en  " stays padded.
        this.language = value;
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
        // Null means the attribute was absent, and "query" is returned in its place. The field
        // itself stays null, so marshalling omits the attribute. Passing null to the setter brings
        // the default back.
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
        // Setting "query" explicitly is not the same as leaving the field null. The getter returns
        // the same string either way, but only the explicit value is written as an attribute.
        this.metadataDistributionOpts = value;
    }

    /**
     * Gets the value of the publicationType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPublicationType() {
        // Absent attribute reads as "full_text". As with metadataDistributionOpts, this default is
        // never written out because JAXB reads the field.
        if (publicationType == null) {
            return "full_text";
        } else {
            return publicationType;
        }
    }

    /**
     * Sets the value of the publicationType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPublicationType(String value) {
        // As with metadata_distribution_opts, an explicit "full_text" is written out and null is
        // not, though getPublicationType returns "full_text" for both.
        this.publicationType = value;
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
        // Absent attribute reads as "none". The field stays null and the attribute is not emitted.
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
        // Passing "none" makes the attribute appear in output. Passing null removes it again, and
        // the getter still reports "none".
        this.referenceDistributionOpts = value;
    }

}
