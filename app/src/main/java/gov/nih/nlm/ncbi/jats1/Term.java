package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Mixed-content JAXB binding for the JATS {@code term} element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
"content"
})
@XmlRootElement(name = "term", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class Term {

// The list of element references sets which child elements unmarshal into content; an element not
// listed here is not bound to this list. Each reference is optional, so content may hold any mix
// of them, in document order, or none at all.
@XmlElementRefs({
 @XmlElementRef(name = "array", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Array.class, required = false),
 @XmlElementRef(name = "private-char", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = PrivateChar.class, required = false),
 @XmlElementRef(name = "underline", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Underline.class, required = false),
 @XmlElementRef(name = "ext-link", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ExtLink.class, required = false),
 @XmlElementRef(name = "inline-graphic", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = InlineGraphic.class, required = false),
 @XmlElementRef(name = "related-article", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = RelatedArticle.class, required = false),
 @XmlElementRef(name = "disp-formula", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = DispFormula.class, required = false),
 @XmlElementRef(name = "disp-formula-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = DispFormulaGroup.class, required = false),
 @XmlElementRef(name = "alternatives", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Alternatives.class, required = false),
 @XmlElementRef(name = "sup", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Sup.class, required = false),
 @XmlElementRef(name = "media", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Media.class, required = false),
 @XmlElementRef(name = "overline", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Overline.class, required = false),
 @XmlElementRef(name = "chem-struct", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ChemStruct.class, required = false),
 @XmlElementRef(name = "milestone-end", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = MilestoneEnd.class, required = false),
 @XmlElementRef(name = "uri", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Uri.class, required = false),
 @XmlElementRef(name = "tex-math", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = TexMath.class, required = false),
 @XmlElementRef(name = "named-content", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = NamedContent.class, required = false),
 @XmlElementRef(name = "italic", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Italic.class, required = false),
 @XmlElementRef(name = "monospace", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Monospace.class, required = false),
 @XmlElementRef(name = "milestone-start", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = MilestoneStart.class, required = false),
 @XmlElementRef(name = "xref", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Xref.class, required = false),
 @XmlElementRef(name = "email", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Email.class, required = false),
 @XmlElementRef(name = "sans-serif", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = SansSerif.class, required = false),
 @XmlElementRef(name = "abbrev", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Abbrev.class, required = false),
 @XmlElementRef(name = "inline-supplementary-material", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = InlineSupplementaryMaterial.class, required = false),
 @XmlElementRef(name = "strike", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Strike.class, required = false),
 @XmlElementRef(name = "related-object", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = RelatedObject.class, required = false),
 @XmlElementRef(name = "styled-content", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = StyledContent.class, required = false),
 @XmlElementRef(name = "graphic", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Graphic.class, required = false),
 @XmlElementRef(name = "inline-formula", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = InlineFormula.class, required = false),
 @XmlElementRef(name = "roman", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Roman.class, required = false),
 @XmlElementRef(name = "target", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Target.class, required = false),
 @XmlElementRef(name = "preformat", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Preformat.class, required = false),
 @XmlElementRef(name = "bold", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Bold.class, required = false),
 @XmlElementRef(name = "fn", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Fn.class, required = false),
 @XmlElementRef(name = "sub", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Sub.class, required = false),
 @XmlElementRef(name = "sc", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Sc.class, required = false)
})
@XmlMixed
protected java.util.List<Object> content;
// Because of XmlIDREF, each entry is the object whose XmlID value matched a token in the
// space-separated rid attribute, not the token text. A token that matches no id in the document is
// left unresolved, so rids may be shorter than the attribute.
@XmlAttribute(name = "rid")
@XmlIDREF
@XmlSchemaType(name = "IDREFS")
protected java.util.List<Object> rids;
// The collapsing adapter trims the id and folds inner whitespace runs to one space before XmlID
// registers it, so " t1 " and "t1" resolve as the same target.
@XmlAttribute(name = "id")
@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
@XmlID
@XmlSchemaType(name = "ID")
protected String id;
// Held as plain text; anySimpleType means no check or conversion is applied to the value.
@XmlAttribute(name = "specific-use")
@XmlSchemaType(name = "anySimpleType")
protected String specificUse;
// Bound to the XML namespace, so this maps to xml:lang rather than an unprefixed lang attribute; a
// null value leaves the attribute out of the output.
@XmlAttribute(name = "lang", namespace = "http://www.w3.org/XML/1998/namespace")
protected String lang;

/**
 * Gets the value of the content property.
 * 
 * <p>This accessor method returns a reference to the live list,
 * not a snapshot. Therefore any modification you make to the
 * returned list will be present inside the JAXB object.
 * This is why there is not a <CODE>set</CODE> method for the content property.
 * 
 * <p>For example, to add a new item, do as follows:
 * <pre>
 *    getContent().add(newItem);
 * </pre>
 * 
 * 
 * <p>
 * Objects of the following type(s) are allowed in the list
 * {@link java.lang.Object}
 * {@link java.lang.Object}
 * {@link java.lang.Object}
 * {@link DispFormula}
 * {@link InlineGraphic}
 * {@link PrivateChar}
 * {@link Alternatives}
 * {@link Strike}
 * {@link NamedContent}
 * {@link MilestoneStart}
 * {@link Italic}
 * {@link InlineFormula}
 * {@link RelatedArticle}
 * {@link Sub}
 * {@link Sup}
 * {@link Roman}
 * {@link Monospace}
 * {@link ChemStruct}
 * {@link Email}
 * {@link Underline}
 * {@link StyledContent}
 * {@link Media}
 * {@link Overline}
 * {@link Bold}
 * {@link Xref}
 * {@link Array}
 * {@link SansSerif}
 * {@link MilestoneEnd}
 * {@link TexMath}
 * {@link DispFormulaGroup}
 * {@link InlineSupplementaryMaterial}
 * {@link RelatedObject}
 * {@link Target}
 * {@link Abbrev}
 * {@link Fn}
 * {@link Graphic}
 * {@link ExtLink}
 * {@link Preformat}
 * {@link Uri}
 * {@link Sc}
 * 
 * 
 */
public java.util.List<Object> getContent() {
// The list is created on first access, so callers never see null; an element with no children and
// no text still returns an empty list.
if (content == null) {
    content = new ArrayList<Object>();
}
// The field itself is returned, so edits through this reference change what is marshalled.
return this.content;
}

/**
 * Gets the value of the rids property.
 * 
 * <p>This accessor method returns a reference to the live list,
 * not a snapshot. Therefore any modification you make to the
 * returned list will be present inside the JAXB object.
 * This is why there is not a <CODE>set</CODE> method for the rids property.
 * 
 * <p>For example, to add a new item, do as follows:
 * <pre>
 *    getRids().add(newItem);
 * </pre>
 * 
 * 
 * <p>
 * Objects of the following type(s) are allowed in the list
 * {@link Object }
 * 
 * 
 */
public java.util.List<Object> getRids() {
// Lazily created like content, so an element without a rid attribute yields an empty list rather
// than null.
if (rids == null) {
    rids = new ArrayList<Object>();
}
// Entries added here must be objects that carry an XmlID, or marshalling cannot write an id for
// them.
return this.rids;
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
// Null when the element had no id attribute.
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
// A value set here is written as given; the collapsing adapter applies on unmarshal and marshal,
// so stray whitespace is folded on output.
this.id = value;
}

/**
 * Gets the value of the specificUse property.
 * 
 * @return
 *     possible object is
 *     {@link String }
 *     
 */
public String getSpecificUse() {
return specificUse;
}

/**
 * Sets the value of the specificUse property.
 * 
 * @param value
 *     allowed object is
 *     {@link String }
 *     
 */
public void setSpecificUse(String value) {
this.specificUse = value;
}

/**
 * Gets the value of the lang property.
 * 
 * @return
 *     possible object is
 *     {@link String }
 *     
 */
public String getLang() {
return lang;
}

/**
 * Sets the value of the lang property.
 * 
 * @param value
 *     allowed object is
 *     {@link String }
 *     
 */
public void setLang(String value) {
this.lang = value;
}

}
