package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for anonymous complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}object-id" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}label" minOccurs="0"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}caption" minOccurs="0"/>
 *         &lt;choice minOccurs="0">
 *           &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}alt-text"/>
 *           &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}long-desc"/>
 *           &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}email"/>
 *           &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}ext-link"/>
 *           &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}uri"/>
 *         &lt;/choice>
 *         &lt;choice minOccurs="0">
 *           &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}alternatives"/>
 *           &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}chem-struct"/>
 *           &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}graphic"/>
 *           &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}media"/>
 *           &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}preformat"/>
 *           &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}textual-form"/>
 *         &lt;/choice>
 *         &lt;choice maxOccurs="unbounded" minOccurs="0">
 *           &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}attrib"/>
 *           &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}permissions"/>
 *         &lt;/choice>
 *       &lt;/sequence>
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *       &lt;attribute name="position" type="{http://www.w3.org/2001/XMLSchema}string" default="float" />
 *       &lt;attribute name="orientation" type="{http://www.w3.org/2001/XMLSchema}string" default="portrait" />
 *       &lt;attribute name="specific-use" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute ref="{http://www.w3.org/XML/1998/namespace}lang"/>
 *       &lt;attribute name="content-type" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "",
        propOrder = {"objectIds", "label", "caption", "altTextsAndLongDescsAndEmails", "alternativesAndChemStructsAndGraphics", "attribsAndPermissions"})
@XmlRootElement(name = "chem-struct-wrap", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class ChemStructWrap {

    /**
     * Gets the value of the objectIds property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the objectIds property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getObjectIds().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ObjectId }
     */
    @XmlElement(name = "object-id", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected java.util.List<gov.nih.nlm.ncbi.jats1.ObjectId> objectIds;
    // Label is a single optional element; null means no label element is written, and the schema
    // allows at most one.
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Label label;
    // Caption is a single optional element; null means no caption element is written on
    // marshalling.
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Caption caption;

    /**
     * Holds the following element(s):<br>
     * {@link Uri }<br> {@link Email }<br> {@link LongDesc }<br> {@link ExtLink }<br> {@link AltText
     * }<br> <p>This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present inside the JAXB
     * object. This is why there is not a <CODE>set</CODE> method for the
     * altTextsAndLongDescsAndEmails property.
     *
     * <p> For example, to add a new item, do as follows:
     * <pre>
     *    getAltTextsAndLongDescsAndEmails().add(newItem);
     * </pre>
     */
    @XmlElements({@XmlElement(name = "alt-text", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = AltText.class),
            @XmlElement(name = "long-desc", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = LongDesc.class),
            @XmlElement(name = "email", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Email.class),
            @XmlElement(name = "ext-link", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ExtLink.class),
            @XmlElement(name = "uri", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Uri.class)})
    protected java.util.List<Object> altTextsAndLongDescsAndEmails;

    /**
     * Holds the following element(s):<br>
     * {@link Graphic }<br> {@link ChemStruct }<br> {@link TextualForm } {@link Media }<br>
     * {@link Preformat }<br> {@link Alternatives }<br> <p>This accessor method returns a reference
     * to the live list, not a snapshot. Therefore any modification you make to the returned list
     * will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the alternativesAndChemStructsAndGraphics property.
     *
     * <p> For example, to add a new item, do as follows:
     * <pre>
     *    getAlternativesAndChemStructsAndGraphics().add(newItem);
     * </pre>
     */
    @XmlElements({@XmlElement(name = "alternatives", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Alternatives.class),
            @XmlElement(name = "chem-struct", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ChemStruct.class),
            @XmlElement(name = "graphic", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Graphic.class),
            @XmlElement(name = "media", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Media.class),
            @XmlElement(name = "preformat", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Preformat.class),
            @XmlElement(name = "textual-form", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = TextualForm.class)})
    protected java.util.List<Object> alternativesAndChemStructsAndGraphics;

    /**
     * Holds the following element(s):<br>
     * {@link Attrib }<br> {@link Permissions } <p>This accessor method returns a reference to the
     * live list, not a snapshot. Therefore any modification you make to the returned list will be
     * present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the
     * attribsAndPermissions property.
     *
     * <p> For example, to add a new item, do as follows:
     * <pre>
     *    getAttribsAndPermissions().add(newItem);
     * </pre>
     */
    @XmlElements({@XmlElement(name = "attrib", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Attrib.class),
            @XmlElement(name = "permissions", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Permissions.class)})
    protected java.util.List<Object> attribsAndPermissions;
    // The id value is registered with JAXB as an XML ID, so it must be unique among all XmlID
    // values in one document for IDREF lookups to resolve. The collapsing adapter trims leading
    // and trailing whitespace and folds inner runs to one space, so " a  b " is read as "a b".
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // Left null when the attribute is absent; the getter then reports the schema default "float"
    // rather than null. Whitespace is collapsed on read, so " float " becomes "float".
    @XmlAttribute(name = "position")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String position;
    // Left null when the attribute is absent; the getter then reports the schema default
    // "portrait". Whitespace is collapsed in the same way as position.
    @XmlAttribute(name = "orientation")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String orientation;
    // Typed anySimpleType in the schema but mapped to a plain String with no whitespace adapter,
    // so the text is kept exactly as read.
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;
    // Bound to the reserved XML namespace, so it is read and written as xml:lang rather than as an
    // unqualified lang attribute.
    @XmlAttribute(name = "lang", namespace = "http://www.w3.org/XML/1998/namespace")
    protected String lang;
    // Kept as raw text with no collapsing, unlike id, position and orientation.
    @XmlAttribute(name = "content-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String contentType;

    /**
     * Gets the value of the objectIds property.
     *
     * <p> This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object. This is
     * why there is not a <CODE>set</CODE> method for the objectIds property.
     *
     * <p> For example, to add a new item, do as follows:
     * <pre>
     *    getObjectIds().add(newItem);
     * </pre>
     *
     *
     * <p> Objects of the following type(s) are allowed in the list {@link ObjectId }
     */
    public java.util.List<gov.nih.nlm.ncbi.jats1.ObjectId> getObjectIds() {
    // The list is created lazily so that an element with no object-id children costs no
    // allocation. Callers always get a non-null list, and items added to it are marshalled.
    if (objectIds == null) {
      // An empty list marshals to no object-id elements, which the schema allows because minOccurs
      // is 0.
      objectIds = new ArrayList<>();
    }
        // The live field is returned, not a copy, so callers change the element content directly
        // through it.
        return objectIds;
    }

    /**
     * Gets the value of the label property.
     *
     * @return possible object is {@link Label }
     */
    public Label getLabel() {
        // May be null when the source document had no label element.
        return label;
    }

    /**
     * Sets the value of the label property.
     *
     * @param value allowed object is {@link Label }
     */
    public void setLabel(Label value) {
        // Passing null removes the label element from the next marshalled output.
        this.label = value;
    }

    /**
     * Gets the value of the caption property.
     *
     * @return possible object is {@link Caption }
     */
    public Caption getCaption() {
        // May be null when the source document had no caption element.
        return caption;
    }

    /**
     * Sets the value of the caption property.
     *
     * @param value allowed object is {@link Caption }
     */
    public void setCaption(Caption value) {
        // Passing null removes the caption element from the next marshalled output.
        this.caption = value;
    }

    /**
     * Gets the value of the altTextsAndLongDescsAndEmails property.
     *
     * <p> This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object. This is
     * why there is not a <CODE>set</CODE> method for the altTextsAndLongDescsAndEmails property.
     *
     * <p> For example, to add a new item, do as follows:
     * <pre>
     *    getAltTextsAndLongDescsAndEmails().add(newItem);
     * </pre>
     *
     *
     * <p> Objects of the following type(s) are allowed in the list {@link AltText }, {@link
     * LongDesc }, {@link Email }, {@link ExtLink }, {@link Uri }
     */
    public java.util.List<Object> getAltTextsAndLongDescsAndEmails() {
    // Created on first access, so this list is never null to callers. It holds the first optional
    // choice group.
    if (altTextsAndLongDescsAndEmails == null) {
      // Only AltText, LongDesc, Email, ExtLink and Uri instances can be marshalled from this list,
      // because the element name is picked from the class of each item. The schema allows at most
      // one item here, but the list does not enforce that limit.
      altTextsAndLongDescsAndEmails = new ArrayList<>();
    }
        // The live list is returned. The order of its items is the order in which they are
        // written.
        return altTextsAndLongDescsAndEmails;
    }

    /**
     * Gets the value of the alternativesAndChemStructsAndGraphics property.
     *
     * <p> This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object. This is
     * why there is not a <CODE>set</CODE> method for the alternativesAndChemStructsAndGraphics
     * property.
     *
     * <p> For example, to add a new item, do as follows:
     * <pre>
     *    getAlternativesAndChemStructsAndGraphics().add(newItem);
     * </pre>
     *
     *
     * <p> Objects of the following type(s) are allowed in the list {@link Alternatives }, {@link
     * ChemStruct }, {@link Graphic }, {@link Media }, {@link Preformat }, {@link TextualForm }
     */
    public java.util.List<Object> getAlternativesAndChemStructsAndGraphics() {
    // Created on first access. Items must be Alternatives, ChemStruct, Graphic, Media, Preformat
    // or TextualForm instances.
    if (alternativesAndChemStructsAndGraphics == null) {
      // The schema permits at most one of these elements, but adding more is not rejected here.
      alternativesAndChemStructsAndGraphics = new ArrayList<>();
    }
        // The live list is returned. This group is written after the alt-text group, following
        // propOrder.
        return alternativesAndChemStructsAndGraphics;
    }

    /**
     * Gets the value of the attribsAndPermissions property.
     *
     * <p> This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object. This is
     * why there is not a <CODE>set</CODE> method for the attribsAndPermissions property.
     *
     * <p> For example, to add a new item, do as follows:
     * <pre>
     *    getAttribsAndPermissions().add(newItem);
     * </pre>
     *
     *
     * <p> Objects of the following type(s) are allowed in the list {@link Attrib }, {@link
     * Permissions }
     */
    public java.util.List<Object> getAttribsAndPermissions() {
    // Created on first access. This group is unbounded, so Attrib and Permissions items may repeat
    // and interleave in any order.
    if (attribsAndPermissions == null) {
      // The insertion order of Attrib and Permissions items is kept when they are written out.
      attribsAndPermissions = new ArrayList<>();
    }
        // The live list is returned. This group is marshalled last, following propOrder.
        return attribsAndPermissions;
    }

    /**
     * Gets the value of the id property.
     *
     * @return possible object is {@link String }
     */
    public String getId() {
        // Returns the collapsed value, or null when the attribute is absent. Unlike position and
        // orientation, no default is applied.
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is {@link String }
     */
    public void setId(String value) {
        // Because of XmlID, a value that duplicates another ID in the same document produces a
        // document that does not validate.
        this.id = value;
    }

    /**
     * Gets the value of the position property.
     *
     * @return possible object is {@link String }
     */
    public String getPosition() {
    // A missing attribute and an explicit null both report the schema default.
    if (position == null) {
      // This default is returned only; the field stays null, so marshalling omits the attribute.
      return "float";
    } else {
      // Any stored value, including an empty string, is returned unchanged.
      return position;
    }
    }

    /**
     * Sets the value of the position property.
     *
     * @param value allowed object is {@link String }
     */
    public void setPosition(String value) {
        // Setting null makes the getter return "float" again, and the attribute is omitted on
        // output.
        this.position = value;
    }

    /**
     * Gets the value of the orientation property.
     *
     * @return possible object is {@link String }
     */
    public String getOrientation() {
    // Same default rule as position: a null field reads as the schema default.
    if (orientation == null) {
      // This default is not stored, so a round trip does not add an orientation attribute.
      return "portrait";
    } else {
      // A non-null value is returned as stored, after whitespace collapsing on read.
      return orientation;
    }
    }

    /**
     * Sets the value of the orientation property.
     *
     * @param value allowed object is {@link String }
     */
    public void setOrientation(String value) {
        // Setting null makes the getter return "portrait" again.
        this.orientation = value;
    }

    /**
     * Gets the value of the specificUse property.
     *
     * @return possible object is {@link String }
     */
    public String getSpecificUse() {
        // Returns null when the attribute is absent; no default is defined for it.
        return specificUse;
    }

    /**
     * Sets the value of the specificUse property.
     *
     * @param value allowed object is {@link String }
     */
    public void setSpecificUse(String value) {
        // Setting null omits the attribute on output.
        this.specificUse = value;
    }

    /**
     * Gets the value of the lang property.
     *
     * @return possible object is {@link String }
     */
    public String getLang() {
        // Returns null when xml:lang is absent. An xml:lang on an ancestor element is not
        // inherited into this field.
        return lang;
    }

    /**
     * Sets the value of the lang property.
     *
     * @param value allowed object is {@link String }
     */
    public void setLang(String value) {
        // The value is written as xml:lang without any format check.
        this.lang = value;
    }

    /**
     * Gets the value of the contentType property.
     *
     * @return possible object is {@link String }
     */
    public String getContentType() {
        // Returns null when the attribute is absent.
        return contentType;
    }

    /**
     * Sets the value of the contentType property.
     *
     * @param value allowed object is {@link String }
     */
    public void setContentType(String value) {
        // Setting null omits the attribute on output.
        this.contentType = value;
    }

}
