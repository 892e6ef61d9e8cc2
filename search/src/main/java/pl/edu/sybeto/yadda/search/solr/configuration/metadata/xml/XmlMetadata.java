/*
 * JAXB-bound field entry of the schema model. It is filled either by unmarshalling or through the
 * name constructor and addXmlProperty, as Collector does when reading a live server.
 */
package pl.edu.sybeto.yadda.search.solr.configuration.metadata.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;

/**
 * A field of a schema: its name, the template it takes its properties from (optional) and its
 * own properties.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public final class XmlMetadata {

    @XmlAttribute(required = true)
    private String name;

    @XmlAttribute
    private String template;

    @XmlElementRef
    private List<XmlProperty> xmlProperties = new ArrayList<XmlProperty>();

    /**
     * No-argument constructor for JAXB unmarshalling.
     */
    public XmlMetadata() {
    }

    public XmlMetadata(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public List<XmlProperty> getXmlProperties() {
        // The live list is returned, so changes made through it alter this field; order and
        // duplicates are kept, as in addXmlProperty.
        return xmlProperties;
    }

    public void addXmlProperty(XmlProperty xmlProperty) {
        xmlProperties.add(xmlProperty);
    }

    @Override
    public String toString() {
        return "XmlMetadata [name=" + name + ", template=" + template + ", xmlProperties=" + xmlProperties + "]";
    }
}
