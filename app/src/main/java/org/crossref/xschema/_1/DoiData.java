package org.crossref.xschema._1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Binding for doi_data. The order doi, timestamp, resource, collection is fixed by propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "doi",
    "timestamp",
    "resource",
    "collections"
})
@XmlRootElement(name = "doi_data",
               namespace = "http://www.crossref.org/xschema/1.1")
public class DoiData {

    // Required DOI string, but it is not validated or normalised here; any text, including null,
    // is accepted by the setter.
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1",
                required = true)
    protected String doi;
    // Boxed Double so that an absent timestamp stays null instead of reading as 0.0.
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Double timestamp;
    // Required resource; null is written as an absent element.
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1",
                required = true)
    protected Resource resource;
    @XmlElement(name = "collection",
                namespace = "http://www.crossref.org/xschema/1.1")
    protected List<Collection> collections;

    /**
     * Gets the value of the doi property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDoi() {
        return doi;
    }

    /**
     * Sets the value of the doi property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDoi(String value) {
        this.doi = value;
    }

    /**
     * Gets the value of the timestamp property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getTimestamp() {
        return timestamp;
    }

    /**
     * Sets the value of the timestamp property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setTimestamp(Double value) {
        this.timestamp = value;
    }

    /**
     * Gets the value of the resource property.
     * 
     * @return
     *     possible object is
     *     {@link Resource }
     *     
     */
    public Resource getResource() {
        return resource;
    }

    /**
     * Sets the value of the resource property.
     * 
     * @param value
     *     allowed object is
     *     {@link Resource }
     *     
     */
    public void setResource(Resource value) {
        this.resource = value;
    }

    /**
     * Gets the value of the collections property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the collections property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCollections().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Collection }
     * 
     * 
     */
    public List<Collection> getCollections() {
        // Lazy creation so the getter never returns null; mutations to the returned list are what
        // gets marshalled.
        if (collections == null) {
            collections = new ArrayList<Collection>();
        }
        return this.collections;
    }

}
