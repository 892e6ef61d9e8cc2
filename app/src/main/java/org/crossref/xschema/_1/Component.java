package org.crossref.xschema._1;

import java.math.BigInteger;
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

import org.crossref.accessindicators.Program;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "titles", "contributors", "publicationDate", "description", "format", "program",
        "doi", "doiData", "parentDois" })
@XmlRootElement(name = "component", namespace = "http://www.crossref.org/xschema/1.1")
public class Component {

    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Titles titles;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Contributors contributors;
    @XmlElement(name = "publication_date", namespace = "http://www.crossref.org/xschema/1.1")
    protected PublicationDate publicationDate;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Description description;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Format format;
    // This program comes from the access-indicators namespace, through the import, unlike the
    // fundref one used in BookSetMetadata.
    @XmlElement(namespace = "http://www.crossref.org/AccessIndicators.xsd")
    protected Program program;
    // doi and doi_data are separate fields; nothing in this class stops both from being set at the
    // same time.
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected String doi;
    @XmlElement(name = "doi_data", namespace = "http://www.crossref.org/xschema/1.1")
    protected DoiData doiData;
    // Each entry becomes its own parent_doi element, written last because of propOrder.
    @XmlElement(name = "parent_doi", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<ParentDoi> parentDois;
    // Left null when absent so that the default is applied only on read, never written out.
    @XmlAttribute(name = "reg-agency")
    protected String regAgency;
    // BigInteger places no upper limit on the size; a value that is not a valid integer fails
    // conversion during unmarshalling.
    @XmlAttribute(name = "component_size")
    protected BigInteger componentSize;
    @XmlAttribute(name = "relation")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String relation;
    @XmlAttribute(name = "parent_relation")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String parentRelation;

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
    public Program getProgram() {
        return program;
    }

    /**
     * Sets the value of the program property.
     * 
     * @param value
     *            allowed object is {@link Program }
     * 
     */
    public void setProgram(Program value) {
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
     * Gets the value of the parentDois property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the bean. This is why there is not a
     * <CODE>set</CODE> method for the parentDois property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getParentDois().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ParentDoi }
     * 
     * 
     */
    public List<ParentDoi> getParentDois() {
        if (parentDois == null) {
            parentDois = new ArrayList<ParentDoi>();
        }
        return this.parentDois;
    }

    /**
     * Gets the value of the regAgency property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getRegAgency() {
        // A null field reads as "crossref", but marshalling a null field still leaves out the
        // reg-agency attribute.
        if (regAgency == null) {
            return "crossref";
        } else {
            return regAgency;
        }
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
     * Gets the value of the relation property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getRelation() {
        return relation;
    }

    /**
     * Sets the value of the relation property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setRelation(String value) {
        this.relation = value;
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

}
