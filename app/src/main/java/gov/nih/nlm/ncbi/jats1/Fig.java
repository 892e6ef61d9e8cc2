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
 * JAXB binds this class through its fields, not its accessors, so the getter defaults for position
 * and orientation never reach the XML. An unset attribute is simply left out on output. The
 * propOrder names fields, and it fixes the order in which child elements are written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "objectIds",
    "label",
    "caption",
    "altTextsAndLongDescsAndEmails",
    "dispFormulasAndDispFormulaGroupsAndChemStructWraps",
    "attribsAndPermissions"
})
@XmlRootElement(name = "fig", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class Fig {

    // Zero or more object-id elements come first. The list stays null until getObjectIds is called
    // or JAXB fills it during unmarshalling.
    @XmlElement(name = "object-id", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected java.util.List<ObjectId> objectIds;
    // A single optional label, written after any object-id elements. It is null when absent.
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Label label;
    // A single optional caption, written after the label.
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Caption caption;
    // One mixed list holds all five element kinds. Their relative order from the source document
    // is kept, and the runtime class of each item picks which element name it is written under.
    @XmlElements({
        @XmlElement(name = "alt-text", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = AltText.class),
        @XmlElement(name = "long-desc", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = LongDesc.class),
        @XmlElement(name = "email", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Email.class),
        @XmlElement(name = "ext-link", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ExtLink.class),
        @XmlElement(name = "uri", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Uri.class)
    })
    protected java.util.List<Object> altTextsAndLongDescsAndEmails;
    // Sixteen kinds of figure content share one ordered list. Items are matched by exact class, so
    // an object of a type not listed here cannot be marshalled from this list.
    @XmlElements({
        @XmlElement(name = "disp-formula", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = DispFormula.class),
        @XmlElement(name = "disp-formula-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = DispFormulaGroup.class),
        @XmlElement(name = "chem-struct-wrap", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ChemStructWrap.class),
        @XmlElement(name = "disp-quote", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = DispQuote.class),
        @XmlElement(name = "speech", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Speech.class),
        @XmlElement(name = "statement", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Statement.class),
        @XmlElement(name = "verse-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = VerseGroup.class),
        @XmlElement(name = "table-wrap", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = TableWrap.class),
        @XmlElement(name = "p", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = P.class),
        @XmlElement(name = "def-list", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = DefList.class),
        @XmlElement(name = "list", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = List.class),
        @XmlElement(name = "alternatives", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Alternatives.class),
        @XmlElement(name = "array", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Array.class),
        @XmlElement(name = "graphic", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Graphic.class),
        @XmlElement(name = "media", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Media.class),
        @XmlElement(name = "preformat", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Preformat.class)
    })
    protected java.util.List<Object> dispFormulasAndDispFormulaGroupsAndChemStructWraps;
    // Attrib and permissions are kept in one list so that their interleaving survives a round
    // trip. They are written last, after all other content.
    @XmlElements({
        @XmlElement(name = "attrib", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Attrib.class),
        @XmlElement(name = "permissions", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Permissions.class)
    })
    protected java.util.List<Object> attribsAndPermissions;
    // The id is whitespace-collapsed on read and registered as an XML ID. Two objects in one
    // document with the same id make the output invalid against the ID type, and IDREFs elsewhere
    // resolve to this object through it.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // Leading, trailing and repeated whitespace is collapsed on unmarshal. A stored null means the
    // attribute was absent, and getPosition reports "float" in that case.
    @XmlAttribute(name = "position")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String position;
    // A stored null means the attribute was absent, and getOrientation reports "portrait" in that
    // case.
    @XmlAttribute(name = "orientation")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String orientation;
    // The value is kept verbatim, and no whitespace collapsing is applied, unlike position.
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;
    // This binds to xml:lang in the XML namespace, not to an attribute named lang without a
    // namespace.
    @XmlAttribute(name = "lang", namespace = "http://www.w3.org/XML/1998/namespace")
    protected String lang;
    // Free text, kept verbatim.
    @XmlAttribute(name = "fig-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String figType;

    /**
     * Gets the value of the objectIds property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the objectIds property.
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
     *
     *
     */
    public java.util.List<ObjectId> getObjectIds() {
        // Lazy creation means that a caller adding items and JAXB filling the list on unmarshal
        // both write into this same field.
        if (objectIds == null) {
            objectIds = new ArrayList<ObjectId>();
        }
        return this.objectIds;
    }

    /**
     * Gets the value of the label property.
     *
     * @return possible object is {@link Label }
     *
     */
    public Label getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     *
     * @param value allowed object is {@link Label }
     *
     */
    public void setLabel(Label value) {
        this.label = value;
    }

    /**
     * Gets the value of the caption property.
     *
     * @return possible object is {@link Caption }
     *
     */
    public Caption getCaption() {
        return caption;
    }

    /**
     * Sets the value of the caption property.
     *
     * @param value allowed object is {@link Caption }
     *
     */
    public void setCaption(Caption value) {
        this.caption = value;
    }

    /**
     * Gets the value of the altTextsAndLongDescsAndEmails property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the altTextsAndLongDescsAndEmails property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAltTextsAndLongDescsAndEmails().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AltText } {@link LongDesc } {@link Email } {@link ExtLink }
     * {@link Uri }
     *
     *
     */
    public java.util.List<Object> getAltTextsAndLongDescsAndEmails() {
        if (altTextsAndLongDescsAndEmails == null) {
            altTextsAndLongDescsAndEmails = new ArrayList<Object>();
        }
        return this.altTextsAndLongDescsAndEmails;
    }

    /**
     * Gets the value of the dispFormulasAndDispFormulaGroupsAndChemStructWraps
     * property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the
     * dispFormulasAndDispFormulaGroupsAndChemStructWraps property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDispFormulasAndDispFormulaGroupsAndChemStructWraps().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DispFormula } {@link DispFormulaGroup } {@link ChemStructWrap }
     * {@link DispQuote } {@link Speech } {@link Statement } {@link VerseGroup }
     * {@link TableWrap } {@link P } {@link DefList } {@link List }
     * {@link Alternatives } {@link Array } {@link Graphic } {@link Media }
     * {@link Preformat }
     *
     *
     */
    public java.util.List<Object> getDispFormulasAndDispFormulaGroupsAndChemStructWraps() {
        if (dispFormulasAndDispFormulaGroupsAndChemStructWraps == null) {
            dispFormulasAndDispFormulaGroupsAndChemStructWraps = new ArrayList<Object>();
        }
        return this.dispFormulasAndDispFormulaGroupsAndChemStructWraps;
    }

    /**
     * Gets the value of the attribsAndPermissions property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the attribsAndPermissions property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAttribsAndPermissions().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Attrib }
     * {@link Permissions }
     *
     *
     */
    public java.util.List<Object> getAttribsAndPermissions() {
        if (attribsAndPermissions == null) {
            attribsAndPermissions = new ArrayList<Object>();
        }
        return this.attribsAndPermissions;
    }

    /**
     * Gets the value of the id property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the position property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getPosition() {
        // A null field still returns "float", so this getter cannot tell an explicit "float" apart
        // from an absent attribute. Read the field directly if that difference matters.
        if (position == null) {
            return "float";
        } else {
            return position;
        }
    }

    /**
     * Sets the value of the position property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setPosition(String value) {
        // Passing null clears the attribute. The getter then returns "float" again, and the
        // attribute is omitted on output.
        this.position = value;
    }

    /**
     * Gets the value of the orientation property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getOrientation() {
        // A null field still returns "portrait", so an explicit value and an absent one look the
        // same from here.
        if (orientation == null) {
            return "portrait";
        } else {
            return orientation;
        }
    }

    /**
     * Sets the value of the orientation property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setOrientation(String value) {
        // Passing null clears the attribute and restores the "portrait" default in the getter.
        this.orientation = value;
    }

    /**
     * Gets the value of the specificUse property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getSpecificUse() {
        return specificUse;
    }

    /**
     * Sets the value of the specificUse property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setSpecificUse(String value) {
        this.specificUse = value;
    }

    /**
     * Gets the value of the lang property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getLang() {
        return lang;
    }

    /**
     * Sets the value of the lang property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setLang(String value) {
        this.lang = value;
    }

    /**
     * Gets the value of the figType property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getFigType() {
        return figType;
    }

    /**
     * Sets the value of the figType property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setFigType(String value) {
        this.figType = value;
    }

}
