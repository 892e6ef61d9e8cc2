package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Publisher
 * 
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "publisherNamesAndPublisherLocs"
})
@XmlRootElement(name = "publisher", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class Publisher {

    // Names and locations share one list so their document order survives a round trip; each
    // entry's class decides which element name it is written as.
    @XmlElements({
        // required applies per choice branch; the list itself may be empty, and an empty list
        // writes no children.
        @XmlElement(name = "publisher-name", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", required = true, type = PublisherName.class),
        @XmlElement(name = "publisher-loc", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", required = true, type = PublisherLoc.class)
    })
    protected java.util.List<Object> publisherNamesAndPublisherLocs;
    // Attribute is optional; null means it is omitted on output.
    @XmlAttribute(name = "content-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String contentType;

    /**
     * Gets the value of the publisherNamesAndPublisherLocs property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the publisherNamesAndPublisherLocs property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getPublisherNamesAndPublisherLocs().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PublisherLoc }
     * {@link PublisherName }
     * 
     * 
     */
    public java.util.List<Object> getPublisherNamesAndPublisherLocs() {
        // Created lazily, so an object built in code has a null field until first access and
        // callers never see null.
        if (publisherNamesAndPublisherLocs == null) {
            publisherNamesAndPublisherLocs = new ArrayList<>();
        }
        // The live list is returned, not a copy; entries of any class outside the two listed types
        // fail when marshalling.
        return this.publisherNamesAndPublisherLocs;
    }

    /**
     * Gets the value of the contentType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getContentType() {
        return contentType;
    }

    /**
     * Sets the value of the contentType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setContentType(String value) {
        this.contentType = value;
    }

}
