/*
 * JAXB model of one field entry: a required name attribute, an optional template attribute and a
 * list of property elements. The constructor and setXmlProperties keep the list non-null;
 * addXmlProperty appends to it without checks.
 */
package pl.edu.sybeto.yadda.search.solr.model.index.xml.metadata;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;

/**
 * Model object of Metadata property.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
public final class XmlMetadata {

    @XmlAttribute(required = true)
    private String name;

    @XmlAttribute
    private String template;

    /**
     * Element reference: each child element is mapped to the XmlProperty subclass whose root
     * element name matches, for example stored to Stored, using the subclasses registered on
     * XmlProperty.
     */
    @XmlElementRef
    private List<XmlProperty> xmlProperties;

    public XmlMetadata() {
        xmlProperties = new ArrayList<XmlProperty>();
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<XmlProperty> getXmlProperties() {
        return xmlProperties;
    }

    /**
     * A null argument is replaced by an empty list, so getXmlProperties never hands a list-less
     * caller null after this call.
     */
    public void setXmlProperties(List<XmlProperty> xmlProperties) {
        if (xmlProperties != null) {
            this.xmlProperties = xmlProperties;
        } else {
            this.xmlProperties = new ArrayList<XmlProperty>();
        }
    }

    public void addXmlProperty(XmlProperty xmlProperty) {
        xmlProperties.add(xmlProperty);
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getTemplate() {
        return this.template;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("XmlMetadata [name=").append(name).append(", template=").append(template).append(", xmlProperty=").append(xmlProperties).append("]");
        return builder.toString();
    }
}
