package org.crossref.relations;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Child elements are written strictly in propOrder sequence, so new fields must be added to that
 * list or marshalling fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "titles",
    "contributors",
    "publicationDate",
    "description",
    "format",
    "program",
    "doi",
    "doiData"
})
@XmlRootElement(name = "component", namespace = "http://www.crossref.org/relations.xsd")
public class Component {

    @XmlElement(namespace = "http://www.crossref.org/relations.xsd")
    protected Titles titles;
    @XmlElement(namespace = "http://www.crossref.org/relations.xsd")
    protected Contributors contributors;
    @XmlElement(name = "publication_date", namespace = "http://www.crossref.org/relations.xsd")
    protected PublicationDate publicationDate;
    @XmlElement(namespace = "http://www.crossref.org/relations.xsd")
    protected Description description;
    @XmlElement(namespace = "http://www.crossref.org/relations.xsd")
    protected Format format;
    // This element lives in the AccessIndicators namespace and uses that package's Program, not
    // the fundref one.
    @XmlElement(namespace = "http://www.crossref.org/AccessIndicators.xsd")
    protected org.crossref.accessindicators.Program program;
    // Independent of doiData; nothing here keeps the two in agreement.
    @XmlElement(namespace = "http://www.crossref.org/relations.xsd")
    protected String doi;
    @XmlElement(name = "doi_data", namespace = "http://www.crossref.org/relations.xsd")
    protected DoiData doiData;
    // Required by the schema, yet nothing stops it being null when written.
    @XmlAttribute(name = "parent_relation", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String parentRelation;
    // Written exactly as given; unlike the other string attributes no whitespace collapsing is
    // applied.
    @XmlAttribute(name = "reg-agency")
    protected String regAgency;
    // BigInteger keeps arbitrary-size integer values without overflow.
    @XmlAttribute(name = "component_size")
    protected BigInteger componentSize;
    // Whitespace is collapsed on read, so padded values compare equal after unmarshalling.
    @XmlAttribute(name = "language")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String language;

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
     * Gets the value of the publicationDate property.
     * 
     * @return possible object is {@link PublicationDate }
     * 
     */
    public PublicationDate getPublicationDate() {
        return publicationDate;
    }

    /**
     * Sets the value of the publicationDate property.
     * 
     * @param value
     *            allowed object is {@link PublicationDate }
     * 
     */
    public void setPublicationDate(PublicationDate value) {
        this.publicationDate = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return possible object is {@link Description }
     * 
     */
    public Description getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *            allowed object is {@link Description }
     * 
     */
    public void setDescription(Description value) {
        this.description = value;
    }

    /**
     * Gets the value of the format property.
     * 
     * @return possible object is {@link Format }
     * 
     */
    public Format getFormat() {
        return format;
    }

    /**
     * Sets the value of the format property.
     * 
     * @param value
     *            allowed object is {@link Format }
     * 
     */
    public void setFormat(Format value) {
        this.format = value;
    }

    /**
     * Gets the value of the program property.
     * 
     * @return possible object is {@link Program }
     * 
     */
    public org.crossref.accessindicators.Program getProgram() {
        return program;
    }

    /**
     * Sets the value of the program property.
     * 
     * @param value
     *            allowed object is {@link Program }
     * 
     */
    public void setProgram(org.crossref.accessindicators.Program value) {
        this.program = value;
    }

    /**
     * Gets the value of the doi property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDoi() {
        return doi;
    }

    /**
     * Sets the value of the doi property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDoi(String value) {
        this.doi = value;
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
     * Gets the value of the parentRelation property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getParentRelation() {
        return parentRelation;
    }

    /**
     * Sets the value of the parentRelation property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setParentRelation(String value) {
        this.parentRelation = value;
    }

    /**
     * Gets the value of the regAgency property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getRegAgency() {
        return regAgency;
    }

    /**
     * Sets the value of the regAgency property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setRegAgency(String value) {
        this.regAgency = value;
    }

    /**
     * Gets the value of the componentSize property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getComponentSize() {
        return componentSize;
    }

    /**
     * Sets the value of the componentSize property.
     * 
     * @param value
     *            allowed object is {@link BigInteger }
     * 
     */
    public void setComponentSize(BigInteger value) {
        this.componentSize = value;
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
}
