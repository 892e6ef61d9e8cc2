package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence minOccurs="0">
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}inline-graphic" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}glyph-ref" minOccurs="0"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}glyph-data" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attGroup ref="{http://www.ncbi.nlm.nih.gov/JATS1}charref-att"/>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "inlineGraphics",
        "glyphRef",
        "glyphData"
})
@XmlRootElement(name = "private-char", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class PrivateChar {

    // Not mixed: text inside private-char is not kept. The propOrder writes inline graphics first,
    // then glyph-ref, then glyph-data.
    @XmlElement(name = "inline-graphic", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected List<InlineGraphic> inlineGraphics;
    // At most one glyph-ref; null means the element is omitted on output.
    @XmlElement(name = "glyph-ref", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected GlyphRef glyphRef;
    // Single optional glyph-data; null omits it.
    @XmlElement(name = "glyph-data", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected GlyphData glyphData;
    // Each attribute here is optional; null means it is not written.
    @XmlAttribute(name = "description")
    @XmlSchemaType(name = "anySimpleType")
    protected String description;
    // This is an attribute named name, not an element.
    @XmlAttribute(name = "name")
    @XmlSchemaType(name = "anySimpleType")
    protected String name;
    // Kept verbatim as anySimpleType text.
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;

    /**
     * Gets the value of the inlineGraphics property.
     * <p/>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the inlineGraphics property.
     * <p/>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInlineGraphics().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link InlineGraphic }
     */
    public List<InlineGraphic> getInlineGraphics() {
        // Created on first access so callers can add graphics without a null check.
        if (inlineGraphics == null) {
            inlineGraphics = new ArrayList<InlineGraphic>();
        }
        // Returns the stored list itself, not a snapshot.
        return this.inlineGraphics;
    }

    /**
     * Gets the value of the glyphRef property.
     *
     * @return possible object is
     * {@link GlyphRef }
     */
    public GlyphRef getGlyphRef() {
        return glyphRef;
    }

    /**
     * Sets the value of the glyphRef property.
     *
     * @param value allowed object is
     *              {@link GlyphRef }
     */
    public void setGlyphRef(GlyphRef value) {
        this.glyphRef = value;
    }

    /**
     * Gets the value of the glyphData property.
     *
     * @return possible object is
     * {@link GlyphData }
     */
    public GlyphData getGlyphData() {
        return glyphData;
    }

    /**
     * Sets the value of the glyphData property.
     *
     * @param value allowed object is
     *              {@link GlyphData }
     */
    public void setGlyphData(GlyphData value) {
        this.glyphData = value;
    }

    /**
     * Gets the value of the description property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the specificUse property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSpecificUse() {
        return specificUse;
    }

    /**
     * Sets the value of the specificUse property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSpecificUse(String value) {
        this.specificUse = value;
    }

}
