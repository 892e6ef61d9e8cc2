/*
 * Maps the string-name element as mixed content. Free text and tagged name parts share one ordered
 * list, so a name is written back with its text and tags in the order they were read. Four
 * attributes sit beside the list, and only name-style and language are whitespace-collapsed.
 */
package org.crossref.relations;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for the element string-name: a name written as text, its parts (surname, given_name, prefix, suffix) optionally marked.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "content"
})
@XmlRootElement(name = "string-name", namespace = "http://www.crossref.org/relations.xsd")
public class StringName {

    // Each entry is a String for a text run, a JAXBElement for surname, given_name or suffix, or a
    // Prefix for prefix. For example, "<given_name>A.</given_name> <surname>B</surname>" gives
    // [JAXBElement, " ", JAXBElement].
    @XmlElementRefs({
        // required = false lets every part be missing, so the list may hold only text.
        @XmlElementRef(name = "surname", namespace = "http://www.crossref.org/relations.xsd", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "given_name", namespace = "http://www.crossref.org/relations.xsd", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "prefix", namespace = "http://www.crossref.org/relations.xsd", type = Prefix.class, required = false),
        @XmlElementRef(name = "suffix", namespace = "http://www.crossref.org/relations.xsd", type = JAXBElement.class, required = false)
    })
    @XmlMixed
    protected List<Object> content;
    // content-type and specific-use have no adapter, so their whitespace is kept exactly as read.
    @XmlAttribute(name = "content-type")
    protected String contentType;
    @XmlAttribute(name = "name-style")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String nameStyle;
    @XmlAttribute(name = "specific-use")
    protected String specificUse;
    @XmlAttribute(name = "language")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String language;

    // Creates the list on first call, so a new object reports an empty list, never null. The
    // caller gets the live list, and edits through it change what is marshalled, which is why no
    // setter exists.
    public List<Object> getContent() {
        if (content == null) {
            content = new ArrayList<Object>();
        }
        return this.content;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String value) {
        this.contentType = value;
    }

    public String getNameStyle() {
        return nameStyle;
    }

    public void setNameStyle(String value) {
        this.nameStyle = value;
    }

    public String getSpecificUse() {
        return specificUse;
    }

    public void setSpecificUse(String value) {
        this.specificUse = value;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String value) {
        this.language = value;
    }

}
