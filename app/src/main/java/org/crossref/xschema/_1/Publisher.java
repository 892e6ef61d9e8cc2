/*
 * Binds a publisher element holding a name and an optional place, written in that order.
 */
package org.crossref.xschema._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "publisherName",
    "publisherPlace"
})
@XmlRootElement(name = "publisher", namespace = "http://www.crossref.org/xschema/1.1")
public class Publisher {

    // Marked required for the derived schema, yet it may be null here, in which case no
    // publisher_name element is written.
    @XmlElement(name = "publisher_name", namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected String publisherName;
    // May be null; then no publisher_place element is written.
    @XmlElement(name = "publisher_place", namespace = "http://www.crossref.org/xschema/1.1")
    protected String publisherPlace;

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String value) {
        this.publisherName = value;
    }

    /**
     * The place of publication.
     *
     */
    public String getPublisherPlace() {
        return publisherPlace;
    }

    /**
     * The place of publication.
     *
     */
    public void setPublisherPlace(String value) {
        this.publisherPlace = value;
    }
}
