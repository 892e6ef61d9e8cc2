package gov.nih.nlm.ncbi.jats1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * By reference entry to payload character
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="glyph-data" type="{http://www.w3.org/2001/XMLSchema}IDREF" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "glyph-ref", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class GlyphRef {

    @XmlAttribute(name = "glyph-data")
    @XmlIDREF
    @XmlSchemaType(name = "IDREF")
    protected Object glyphData;

    /**
     * Gets the value of the glyphData property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getGlyphData() {
        return glyphData;
    }

    /**
     * Sets the value of the glyphData property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setGlyphData(Object value) {
        this.glyphData = value;
    }

}
