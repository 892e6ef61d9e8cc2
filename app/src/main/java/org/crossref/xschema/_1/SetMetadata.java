package org.crossref.xschema._1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Maps set_metadata. Titles come first and isbns second in propOrder; reordering either changes
 * the written element order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "titles",
    "isbns",
    "contributors",
    "partNumber",
    "publisherItem",
    "doiData"
})
@XmlRootElement(name = "set_metadata", namespace = "http://www.crossref.org/xschema/1.1")
public class SetMetadata {

    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected Titles titles;
    // Required list of isbn elements; an empty list still marshals, with no isbn elements.
    @XmlElement(name = "isbn", namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected List<Isbn> isbns;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Contributors contributors;
    @XmlElement(name = "part_number", namespace = "http://www.crossref.org/xschema/1.1")
    protected String partNumber;
    @XmlElement(name = "publisher_item", namespace = "http://www.crossref.org/xschema/1.1")
    protected PublisherItem publisherItem;
    @XmlElement(name = "doi_data", namespace = "http://www.crossref.org/xschema/1.1")
    protected DoiData doiData;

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
     * Gets the value of the isbns property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the isbns property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getIsbns().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Isbn }
     *
     *
     */
    public List<Isbn> getIsbns() {
        // Returns the live list, created on first call, so callers add entries here because there
        // is no setter.
        if (isbns == null) {
            isbns = new ArrayList<>();
        }
        return this.isbns;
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
     * Gets the value of the partNumber property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPartNumber() {
        return partNumber;
    }

    /**
     * Sets the value of the partNumber property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPartNumber(String value) {
        this.partNumber = value;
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

}
