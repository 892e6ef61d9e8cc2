/*
 * Binds the original_language_title element to a Java object through JAXB field access. It adds
 * one language attribute and inherits the rest of its mapping from XrefFaces.
 */
package org.crossref.relations;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for the element original_language_title: text with face markup.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "original_language_title", namespace = "http://www.crossref.org/relations.xsd")
public class OriginalLanguageTitle extends XrefFaces {

    /**
     * CollapsedStringAdapter trims the attribute on unmarshal and turns each inner whitespace run
     * into one space, so " en  GB " is read as "en GB". The field stays null when the attribute is
     * absent.
     */
    @XmlAttribute(name = "language")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String language;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String value) {
        this.language = value;
    }

}
