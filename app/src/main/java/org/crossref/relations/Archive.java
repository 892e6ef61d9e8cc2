/*
 * Binds the archive element, which carries one name attribute that JAXB reads and writes through
 * the field directly.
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
 * <p>Java class for the element archive: names one archive holding the content.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "archive", namespace = "http://www.crossref.org/relations.xsd")
public class Archive {

    /**
     * CollapsedStringAdapter trims the value and shrinks inner runs of whitespace to one space, so
     * "  a   b " is read as "a b"; required is declared but nothing here checks it, so getName can
     * return null.
     */
    @XmlAttribute(name = "name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
