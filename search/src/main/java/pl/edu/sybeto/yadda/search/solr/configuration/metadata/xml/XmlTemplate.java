/*
 * JAXB-bound template of the schema model: a required name and the property elements shared by the
 * fields that name it.
 */
package pl.edu.sybeto.yadda.search.solr.configuration.metadata.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;

/**
 * A named set of field properties that fields of a schema take by naming the template.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public final class XmlTemplate {

    @XmlAttribute(required = true)
    private String name;

    /**
     * Each property is written under its own type's element name, keeping the concrete kinds.
     */
    @XmlElementRef
    private List<XmlProperty> xmlProperties = new ArrayList<XmlProperty>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<XmlProperty> getXmlProperties() {
        // There is no add method, so properties are added through this live list.
        return xmlProperties;
    }

    @Override
    public String toString() {
        return "XmlTemplate [name=" + name + ", xmlProperties=" + xmlProperties + "]";
    }
}
