package gov.nih.nlm.ncbi.jats1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Payload character
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *       &lt;attribute name="fontchar" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="fontname" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="format" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
 *       &lt;attribute name="resolution" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute ref="{http://www.w3.org/XML/1998/namespace}space default="preserve""/>
 *       &lt;attribute name="x-size" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="y-size" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "content"
})
@XmlRootElement(name = "glyph-data", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class GlyphData {

    // Text content of the element. With @XmlValue this class cannot also hold child elements.
    @XmlValue
    protected String content;
    // Trimmed and collapsed like other IDs, so a glyph-ref IDREF can find this object by its
    // normalised value.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    @XmlAttribute(name = "fontchar")
    @XmlSchemaType(name = "anySimpleType")
    protected String fontchar;
    @XmlAttribute(name = "fontname")
    @XmlSchemaType(name = "anySimpleType")
    protected String fontname;
    // NMTOKEN value, collapsed on read, so surrounding whitespace is dropped before it is stored.
    @XmlAttribute(name = "format")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NMTOKEN")
    protected String format;
    @XmlAttribute(name = "resolution")
    @XmlSchemaType(name = "anySimpleType")
    protected String resolution;
    // xml:space, stored as given. A null field means it was absent, and only the getter
    // substitutes the default.
    @XmlAttribute(name = "space", namespace = "http://www.w3.org/XML/1998/namespace")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String space;
    @XmlAttribute(name = "x-size")
    @XmlSchemaType(name = "anySimpleType")
    protected String xSize;
    @XmlAttribute(name = "y-size")
    @XmlSchemaType(name = "anySimpleType")
    protected String ySize;

    /**
     * Gets the value of the content property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getContent() {
        return content;
    }

    /**
     * Sets the value of the content property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setContent(String value) {
        this.content = value;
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

    /**
     * Gets the value of the fontchar property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFontchar() {
        return fontchar;
    }

    /**
     * Sets the value of the fontchar property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFontchar(String value) {
        this.fontchar = value;
    }

    /**
     * Gets the value of the fontname property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFontname() {
        return fontname;
    }

    /**
     * Sets the value of the fontname property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFontname(String value) {
        this.fontname = value;
    }

    /**
     * Gets the value of the format property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFormat() {
        return format;
    }

    /**
     * Sets the value of the format property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFormat(String value) {
        this.format = value;
    }

    /**
     * Gets the value of the resolution property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getResolution() {
        return resolution;
    }

    /**
     * Sets the value of the resolution property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setResolution(String value) {
        this.resolution = value;
    }

    /**
     * Gets the value of the space property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSpace() {
        // Absent attribute reads as "preserve", the schema default. setSpace(null) restores that
        // default without writing the attribute.
        if (space == null) {
            return "preserve";
        } else {
            return space;
        }
    }

    /**
     * Sets the value of the space property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSpace(String value) {
        this.space = value;
    }

    /**
     * Gets the value of the xSize property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getXSize() {
        return xSize;
    }

    /**
     * Sets the value of the xSize property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setXSize(String value) {
        this.xSize = value;
    }

    /**
     * Gets the value of the ySize property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getYSize() {
        return ySize;
    }

    /**
     * Sets the value of the ySize property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setYSize(String value) {
        this.ySize = value;
    }

}
