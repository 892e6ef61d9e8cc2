package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Binds the aff-alternatives element of the JATS1 namespace; fields are read and written directly
 * by JAXB, so field names and annotations, not the accessors, decide the XML mapping.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "afves"
})
@XmlRootElement(name = "aff-alternatives", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class AffAlternatives {

    // Each aff child lands here in document order; required only affects schema generation, so an
    // empty list still marshals with no error.
    @XmlElement(name = "aff", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", required = true)
    protected java.util.List<Aff> afves;
    // Whitespace is collapsed before the value is kept, and as an XmlID it must be unique within
    // the unmarshalled document for IDREF lookups to resolve.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;

    /**
     * Gets the value of the afves property.
     */
    public java.util.List<Aff> getAfves() {
        // Created on first read so callers always get a live list to add to; there is no setter,
        // changes go through this reference.
        if (afves == null) {
            afves = new ArrayList<Aff>();
        }
        return this.afves;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

}
