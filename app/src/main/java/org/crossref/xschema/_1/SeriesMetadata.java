package org.crossref.xschema._1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Maps series_metadata. The propOrder list sets the order in which child elements are written;
 * only titles is marked required, and that is not checked without a schema.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "contributors",
    "titles",
    "issns",
    "coden",
    "seriesNumber",
    "publisherItem",
    "doiData"
})
@XmlRootElement(name = "series_metadata", namespace = "http://www.crossref.org/xschema/1.1")
public class SeriesMetadata {

    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Contributors contributors;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected Titles titles;
    // Zero or more issn elements; the field is null until the getter or unmarshalling fills it.
    @XmlElement(name = "issn", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<Issn> issns;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected String coden;
    @XmlElement(name = "series_number", namespace = "http://www.crossref.org/xschema/1.1")
    protected String seriesNumber;
    @XmlElement(name = "publisher_item", namespace = "http://www.crossref.org/xschema/1.1")
    protected PublisherItem publisherItem;
    @XmlElement(name = "doi_data", namespace = "http://www.crossref.org/xschema/1.1")
    protected DoiData doiData;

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
     * Gets the value of the issns property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the issns property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getIssns().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Issn }
     *
     *
     */
    public List<Issn> getIssns() {
        // Lazy creation keeps callers from ever seeing null; the returned list is the stored one,
        // so edits go straight into the object.
        if (issns == null) {
            issns = new ArrayList<>();
        }
        return this.issns;
    }

    /**
     * Gets the value of the coden property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getCoden() {
        return coden;
    }

    /**
     * Sets the value of the coden property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setCoden(String value) {
        this.coden = value;
    }

    /**
     * Gets the value of the seriesNumber property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSeriesNumber() {
        return seriesNumber;
    }

    /**
     * Sets the value of the seriesNumber property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSeriesNumber(String value) {
        this.seriesNumber = value;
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
