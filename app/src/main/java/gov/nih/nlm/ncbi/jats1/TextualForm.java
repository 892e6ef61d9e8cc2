package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Mixed-content JAXB binding for the JATS {@code textual-form} element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
"content"
})
@XmlRootElement(name = "textual-form", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class TextualForm {

// Only inline formatting elements, tex-math, inline-graphic, named-content and styled-content bind
// here; links, formulas and footnotes are not listed, so they do not bind into content.
@XmlElementRefs({
 @XmlElementRef(name = "private-char", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = PrivateChar.class, required = false),
 @XmlElementRef(name = "monospace", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Monospace.class, required = false),
 @XmlElementRef(name = "underline", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Underline.class, required = false),
 @XmlElementRef(name = "sans-serif", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = SansSerif.class, required = false),
 @XmlElementRef(name = "strike", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Strike.class, required = false),
 @XmlElementRef(name = "inline-graphic", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = InlineGraphic.class, required = false),
 @XmlElementRef(name = "styled-content", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = StyledContent.class, required = false),
 @XmlElementRef(name = "sup", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Sup.class, required = false),
 @XmlElementRef(name = "overline", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Overline.class, required = false),
 @XmlElementRef(name = "roman", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Roman.class, required = false),
 @XmlElementRef(name = "tex-math", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = TexMath.class, required = false),
 @XmlElementRef(name = "named-content", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = NamedContent.class, required = false),
 @XmlElementRef(name = "bold", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Bold.class, required = false),
 @XmlElementRef(name = "italic", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Italic.class, required = false),
 @XmlElementRef(name = "sub", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Sub.class, required = false),
 @XmlElementRef(name = "sc", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Sc.class, required = false)
})
@XmlMixed
protected java.util.List<Object> content;
// Held as plain text with no check; null leaves the attribute out of the output.
@XmlAttribute(name = "specific-use")
@XmlSchemaType(name = "anySimpleType")
protected String specificUse;
// Maps to xml:lang in the XML namespace, not an unprefixed lang attribute.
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
 * {@link InlineGraphic}
 * {@link PrivateChar}
 * {@link Strike}
 * {@link NamedContent}
 * {@link Italic}
 * {@link Sub}
 * {@link Sup}
 * {@link Roman}
 * {@link Monospace}
 * {@link Underline}
 * {@link StyledContent}
 * {@link Overline}
 * {@link Bold}
 * {@link SansSerif}
 * {@link TexMath}
 * {@link Sc}
 * 
 * 
 */
public java.util.List<Object> getContent() {
// The list is created on first access, so callers never see null; text and child elements sit in
// the one list in document order.
if (content == null) {
    content = new ArrayList<Object>();
}
// The live field is returned; changes through it are marshalled, and there is no setter for
// content.
return this.content;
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
