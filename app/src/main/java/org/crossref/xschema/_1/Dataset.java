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
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;sequence>
 *       &lt;element ref="{http://www.crossref.org/xschema/1.1}contributors" minOccurs="0"/>
 *       &lt;element ref="{http://www.crossref.org/xschema/1.1}titles" minOccurs="0"/>
 *       &lt;element ref="{http://www.crossref.org/xschema/1.1}database_date" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;element ref="{http://www.crossref.org/xschema/1.1}publisher_item" minOccurs="0"/>
 *       &lt;element ref="{http://www.crossref.org/xschema/1.1}description" minOccurs="0"/>
 *       &lt;element ref="{http://www.crossref.org/xschema/1.1}format" minOccurs="0"/>
 *       &lt;element ref="{http://www.crossref.org/xschema/1.1}crossmark" minOccurs="0"/>
 *       &lt;element ref="{http://www.crossref.org/fundref.xsd}program" minOccurs="0"/>
 *       &lt;element ref="{http://www.crossref.org/AccessIndicators.xsd}program" minOccurs="0"/>
 *       &lt;element ref="{http://www.crossref.org/relations.xsd}program" minOccurs="0"/>
 *       &lt;element ref="{http://www.crossref.org/xschema/1.1}archive_locations" minOccurs="0"/>
 *       &lt;element ref="{http://www.crossref.org/xschema/1.1}doi_data"/>
 *       &lt;element ref="{http://www.crossref.org/xschema/1.1}citation_list" minOccurs="0"/>
 *       &lt;element ref="{http://www.crossref.org/xschema/1.1}component_list" minOccurs="0"/>
 *     &lt;/sequence>
 *     &lt;attribute name="dataset_type" type="{http://www.crossref.org/xschema/1.1}dataset_type_enum" />
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "contributors",
    "titles",
    "databaseDates",
    "publisherItem",
    "description",
    "format",
    "crossmark",
    "frProgram",
    "aiProgram",
    "relProgram",
    "archiveLocations",
    "doiData",
    "citationList",
    "componentList"
})
@XmlRootElement(name = "dataset", namespace = "http://www.crossref.org/xschema/1.1")
public class Dataset {

    // The sequence differs from DatabaseMetadata: here description comes after publisher_item, and
    // doi_data is required while titles is optional.
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Contributors contributors;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Titles titles;
    @XmlElement(name = "database_date", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<DatabaseDate> databaseDates;
    @XmlElement(name = "publisher_item", namespace = "http://www.crossref.org/xschema/1.1")
    protected PublisherItem publisherItem;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Description description;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Format format;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Crossmark crossmark;
    // Three fields all bind to an element named program and are told apart only by namespace:
    // fundref, AccessIndicators and relations. Keeping the namespace on each annotation is what
    // lets them map to separate fields.
    @XmlElement(name = "program", namespace = "http://www.crossref.org/fundref.xsd")
    protected org.crossref.fundref.Program frProgram;
    // The type is written with its package in full because only the fundref Program is imported.
    @XmlElement(name = "program", namespace = "http://www.crossref.org/AccessIndicators.xsd")
    protected org.crossref.accessindicators.Program aiProgram;
    // Listed after aiProgram in propOrder, so when more than one program is present the relations
    // one is written last.
    @XmlElement(name = "program", namespace = "http://www.crossref.org/relations.xsd")
    protected org.crossref.relations.Program relProgram;
    @XmlElement(name = "archive_locations", namespace = "http://www.crossref.org/xschema/1.1")
    protected ArchiveLocations archiveLocations;
    // doi_data is the only required child element of a dataset; the setter does not check for
    // null.
    @XmlElement(name = "doi_data", namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected DoiData doiData;
    @XmlElement(name = "citation_list", namespace = "http://www.crossref.org/xschema/1.1")
    protected CitationList citationList;
    @XmlElement(name = "component_list", namespace = "http://www.crossref.org/xschema/1.1")
    protected ComponentList componentList;
    // The value is collapsed the same way as language, so stray whitespace around the type token
    // is removed.
    @XmlAttribute(name = "dataset_type")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String datasetType;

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
     * Gets the value of the databaseDates property.
     * 
     */
    public List<DatabaseDate> getDatabaseDates() {
        // Lazy and live, like the other list getters; a dataset can carry its own dates apart from
        // the database metadata.
        if (databaseDates == null) {
            databaseDates = new ArrayList<DatabaseDate>();
        }
        return this.databaseDates;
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
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link Description }
     *     
     */
    public Description getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link Description }
     *     
     */
    public void setDescription(Description value) {
        this.description = value;
    }

    /**
     * Gets the value of the format property.
     * 
     * @return
     *     possible object is
     *     {@link Format }
     *     
     */
    public Format getFormat() {
        return format;
    }

    /**
     * Sets the value of the format property.
     * 
     * @param value
     *     allowed object is
     *     {@link Format }
     *     
     */
    public void setFormat(Format value) {
        this.format = value;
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
    public org.crossref.fundref.Program getFrProgram() {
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
    public void setFrProgram(org.crossref.fundref.Program value) {
        this.frProgram = value;
    }

    /**
     * Gets the value of the aiProgram property.
     * 
     * @return
     *     possible object is
     *     {@link Program }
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
     *     {@link Program }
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
     *     {@link Program }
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
     *     {@link Program }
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
     * Gets the value of the datasetType property.
     * 
     */
    public String getDatasetType() {
        // When the attribute is missing this returns "record", while the field stays null, so
        // nothing is written out.
        if (datasetType == null) {
            return "record";
        } else {
            return datasetType;
        }
    }

    /**
     * Sets the value of the datasetType property.
     * 
     */
    public void setDatasetType(String value) {
        this.datasetType = value;
    }

}
