package org.crossref.relations;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Child order is doi, timestamp, resource, then any collection elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "doi",
    "timestamp",
    "resource",
    "collections"
})
@XmlRootElement(name = "doi_data", namespace = "http://www.crossref.org/relations.xsd")
public class DoiData {

    // doi and resource are marked required in the schema, but either can still be null after
    // unmarshalling.
    @XmlElement(namespace = "http://www.crossref.org/relations.xsd", required = true)
    protected String doi;
    // The timestamp is a boxed Double so that an absent element stays null and is omitted on
    // output.
    @XmlElement(namespace = "http://www.crossref.org/relations.xsd")
    protected Double timestamp;
    @XmlElement(namespace = "http://www.crossref.org/relations.xsd", required = true)
    protected Resource resource;
    // Each Collection entry becomes its own collection element. The Collection here is the class
    // in this package, not java.util.Collection.
    @XmlElement(name = "collection", namespace = "http://www.crossref.org/relations.xsd")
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
        // The list is created lazily, so callers never see null. An empty list writes no
        // collection elements.
        if (collections == null) {
            collections = new ArrayList<Collection>();
        }
        return this.collections;
    }

}
