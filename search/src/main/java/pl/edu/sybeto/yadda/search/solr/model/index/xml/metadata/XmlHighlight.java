/*
 * JAXB-bound element naming a schema field whose matches may be returned highlighted, taken from
 * its name attribute.
 */
package pl.edu.sybeto.yadda.search.solr.model.index.xml.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * A field of a schema that search results may return highlighted.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public final class XmlHighlight {

    /**
     * Marked required for JAXB; setName still takes any value, null included.
     */
    @XmlAttribute(required = true)
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "XmlHighlight [name=" + name + "]";
    }
}
