package org.crossref.xschema._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Binding for one doi_record: a required crossref child, an optional track_info child, and three
 * string attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "crossref",
    "trackInfo"
})
@XmlRootElement(name = "doi_record",
               namespace = "http://www.crossref.org/xschema/1.1")
public class DoiRecord {

    // Required child element, not enforced at runtime; null means the element is omitted on
    // output.
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1",
                required = true)
    protected Crossref crossref;
    @XmlElement(name = "track_info",
                namespace = "http://www.crossref.org/xschema/1.1")
    protected TrackInfo trackInfo;
    // Attributes are held as raw strings with no whitespace collapsing, so their values round-trip
    // exactly as read.
    @XmlAttribute(name = "key")
    protected String key;
    @XmlAttribute(name = "owner")
    protected String owner;
    // Timestamp kept as a string here, unlike the Double timestamp element in DoiData, so no
    // numeric parsing or range check happens.
    @XmlAttribute(name = "timestamp")
    protected String timestamp;

    /**
     * Gets the value of the crossref property.
     * 
     * @return
     *     possible object is
     *     {@link Crossref }
     *     
     */
    public Crossref getCrossref() {
        return crossref;
    }

    /**
     * Sets the value of the crossref property.
     * 
     * @param value
     *     allowed object is
     *     {@link Crossref }
     *     
     */
    public void setCrossref(Crossref value) {
        this.crossref = value;
    }

    /**
     * Gets the value of the trackInfo property.
     * 
     * @return
     *     possible object is
     *     {@link TrackInfo }
     *     
     */
    public TrackInfo getTrackInfo() {
        return trackInfo;
    }

    /**
     * Sets the value of the trackInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link TrackInfo }
     *     
     */
    public void setTrackInfo(TrackInfo value) {
        this.trackInfo = value;
    }

    /**
     * Gets the value of the key property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKey() {
        return key;
    }

    /**
     * Sets the value of the key property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKey(String value) {
        this.key = value;
    }

    /**
     * Gets the value of the owner property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOwner() {
        return owner;
    }

    /**
     * Sets the value of the owner property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOwner(String value) {
        this.owner = value;
    }

    /**
     * Gets the value of the timestamp property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Sets the value of the timestamp property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTimestamp(String value) {
        this.timestamp = value;
    }

}
