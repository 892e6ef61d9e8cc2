/*
 * Base type for text with face markup, bound by JAXB to one mixed list kept in document order. The
 * element classes listed below extend it without adding fields, so they all share this list and
 * its getter.
 */
package org.crossref.xschema._1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for the complex type xrefFaces: text with face markup (b, i, u, ovl, sup, sub, scp, tt, font), each a xrefFaces again.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "xrefFaces", namespace = "http://www.crossref.org/xschema/1.1", propOrder = {
    "content"
})
@XmlSeeAlso({
    // Listing the subclasses makes JAXB bind them whenever this type is in a context, so a Title
    // or Description is marshalled through the same content mapping.
    Title.class,
    Subtitle.class,
    OriginalLanguageTitle.class,
    UnstructuredCitation.class,
    Description.class
})
public class XrefFaces {

    // Each face element arrives as a JAXBElement and the text between them as a String; both are
    // Serializable, which fits the list type. For example "H<sub>2</sub>O" gives "H", a sub
    // JAXBElement, then "O".
    @XmlElementRefs({
        @XmlElementRef(name = "b", namespace = "http://www.crossref.org/xschema/1.1", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "i", namespace = "http://www.crossref.org/xschema/1.1", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "u", namespace = "http://www.crossref.org/xschema/1.1", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "ovl", namespace = "http://www.crossref.org/xschema/1.1", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "sup", namespace = "http://www.crossref.org/xschema/1.1", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "sub", namespace = "http://www.crossref.org/xschema/1.1", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "scp", namespace = "http://www.crossref.org/xschema/1.1", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "tt", namespace = "http://www.crossref.org/xschema/1.1", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "font", namespace = "http://www.crossref.org/xschema/1.1", type = JAXBElement.class, required = false)
    })
    @XmlMixed
    protected List<Serializable> content;

    // Lazily creates the list and returns it live; with no setter, callers add or remove entries
    // directly.
    public List<Serializable> getContent() {
        if (content == null) {
            content = new ArrayList<Serializable>();
        }
        return this.content;
    }

}
