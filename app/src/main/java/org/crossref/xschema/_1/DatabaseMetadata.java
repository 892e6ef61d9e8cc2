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
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;sequence>
 *       &lt;element ref="{http://www.crossref.org/xschema/1.1}contributors" minOccurs="0"/>
 *       &lt;element ref="{http://www.crossref.org/xschema/1.1}titles"/>
 *       &lt;element ref="{http://www.crossref.org/xschema/1.1}description" minOccurs="0"/>
 *       &lt;element ref="{http://www.crossref.org/xschema/1.1}database_date" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;element ref="{http://www.crossref.org/xschema/1.1}publisher" minOccurs="0"/>
 *       &lt;element ref="{http://www.crossref.org/xschema/1.1}institution" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;element ref="{http://www.crossref.org/xschema/1.1}publisher_item" minOccurs="0"/>
 *       &lt;element ref="{http://www.crossref.org/xschema/1.1}doi_data" minOccurs="0"/>
 *       &lt;element ref="{http://www.crossref.org/relations.xsd}program" minOccurs="0"/>
 *     &lt;/sequence>
 *     &lt;attribute name="reference_distribution_opts" type="{http://www.crossref.org/xschema/1.1}reference_distribution_opts_enum" />
 *     &lt;attribute name="language" type="{http://www.w3.org/2001/XMLSchema}language" />
 *     &lt;attribute name="metadata_distribution_opts" type="{http://www.crossref.org/xschema/1.1}metadata_distribution_opts_enum" />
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
    "description",
    "databaseDates",
    "publisher",
    "institutions",
    "publisherItem",
    "doiData",
    "program"
})
@XmlRootElement(name = "database_metadata", namespace = "http://www.crossref.org/xschema/1.1")
public class DatabaseMetadata {

    // Contributors, description, publisher, publisher_item and doi_data are optional; only titles
    // is required.
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Contributors contributors;
    // Titles is required by the schema, but nothing here stops it from being null.
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected Titles titles;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Description description;
    // Repeated database_date elements go into this list in document order, and more than one date
    // block is allowed.
    @XmlElement(name = "database_date", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<DatabaseDate> databaseDates;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Publisher publisher;
    @XmlElement(name = "institution", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<Institution> institutions;
    @XmlElement(name = "publisher_item", namespace = "http://www.crossref.org/xschema/1.1")
    protected PublisherItem publisherItem;
    @XmlElement(name = "doi_data", namespace = "http://www.crossref.org/xschema/1.1")
    protected DoiData doiData;
    // Named with its package in full because the relations Program type shares its simple name
    // with other program types. The element comes from the relations namespace, not the xschema
    // one.
    @XmlElement(namespace = "http://www.crossref.org/relations.xsd")
    protected org.crossref.relations.Program program;
    @XmlAttribute(name = "reference_distribution_opts")
    protected String referenceDistributionOpts;
    // Collapsing trims leading and trailing whitespace and reduces inner runs to a single space on
    // read and write, so " en  " is stored as "en".
    @XmlAttribute(name = "language")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String language;
    @XmlAttribute(name = "metadata_distribution_opts")
    protected String metadataDistributionOpts;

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
     * Gets the value of the databaseDates property.
     * 
     */
    public List<DatabaseDate> getDatabaseDates() {
        // Created lazily and returned live; changes to the returned list change this object, and
        // there is no setter.
        if (databaseDates == null) {
            databaseDates = new ArrayList<DatabaseDate>();
        }
        return this.databaseDates;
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
     */
    public List<Institution> getInstitutions() {
        // Same live-list rule as databaseDates: add institutions through the returned list.
        if (institutions == null) {
            institutions = new ArrayList<Institution>();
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
     * Gets the value of the program property.
     * 
     * @return
     *     possible object is
     *     {@link Program }
     *     
     */
    public org.crossref.relations.Program getProgram() {
        return program;
    }

    /**
     * Sets the value of the program property.
     * 
     * @param value
     *     allowed object is
     *     {@link Program }
     *     
     */
    public void setProgram(org.crossref.relations.Program value) {
        this.program = value;
    }

    /**
     * Gets the value of the referenceDistributionOpts property.
     * 
     */
    public String getReferenceDistributionOpts() {
        // A missing attribute reads as "none", but the field stays null and so the attribute is
        // still left out when marshalled. A getter value of "none" does not show whether it was
        // set.
        if (referenceDistributionOpts == null) {
            return "none";
        } else {
            return referenceDistributionOpts;
        }
    }

    /**
     * Sets the value of the referenceDistributionOpts property.
     * 
     */
    public void setReferenceDistributionOpts(String value) {
        this.referenceDistributionOpts = value;
    }

    /**
     * Gets the value of the language property.
     * 
     */
    public String getLanguage() {
        return language;
    }

    /**
     * Sets the value of the language property.
     * 
     */
    public void setLanguage(String value) {
        this.language = value;
    }

    /**
     * Gets the value of the metadataDistributionOpts property.
     * 
     */
    public String getMetadataDistributionOpts() {
        // When the attribute is missing this returns "query"; as with referenceDistributionOpts,
        // the default is never written back.
        if (metadataDistributionOpts == null) {
            return "query";
        } else {
            return metadataDistributionOpts;
        }
    }

    /**
     * Sets the value of the metadataDistributionOpts property.
     * 
     */
    public void setMetadataDistributionOpts(String value) {
        this.metadataDistributionOpts = value;
    }

}
