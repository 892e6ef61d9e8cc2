/*
 * JAXB model of a schema document: a schema root element with a name attribute and three wrapped
 * lists, for templates, field metadata and highlights. The constructor and each list setter keep
 * every list non-null by swapping null for an empty list. Items go in through the add methods, of
 * which only addXmlHighlight skips null arguments.
 */
package pl.edu.sybeto.yadda.search.solr.model.index.xml.metadata;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Model object of the Solr Schema.
 * 
 * 
 */
@XmlRootElement(name = "schema")
@XmlAccessorType(XmlAccessType.FIELD)
public final class XmlSchema {

    @XmlAttribute
    private String name;

    @XmlElementWrapper(name = "templates")
    @XmlElement(name = "template")
    private List<XmlTemplate> xmlTemplates;

    @XmlElementWrapper(name = "fields")
    @XmlElement(name = "field")
    private List<XmlMetadata> xmlMetadatas;

    /**
     * Highlights use the child name field too, just like the fields wrapper; the enclosing wrapper
     * tells JAXB whether a field element becomes an XmlHighlight or an XmlMetadata.
     */
    @XmlElementWrapper(name = "highlights")
    @XmlElement(name = "field")
    private List<XmlHighlight> xmlHighlights;

    /**
     * All three lists start empty; the highlights list goes through its setter, which has the same
     * effect as direct assignment here.
     */
    public XmlSchema() {
        xmlMetadatas = new ArrayList<XmlMetadata>();
        xmlTemplates = new ArrayList<XmlTemplate>();
        setXmlHighlights(new ArrayList<XmlHighlight>());
    }

    /**
     * A null argument becomes an empty list, so later addXmlMetadata calls never hit a null list.
     */
    public void setXmlMetadatas(List<XmlMetadata> xmlMetadatas) {
        if (xmlMetadatas != null) {
            this.xmlMetadatas = xmlMetadatas;
        } else {
            this.xmlMetadatas = new ArrayList<XmlMetadata>();
        }
    }

    public void addXmlMetadata(XmlMetadata xmlMetadata) {
        xmlMetadatas.add(xmlMetadata);
    }

    public List<XmlMetadata> getXmlMetadatas() {
        return xmlMetadatas;
    }

    public void setXmlTemplates(List<XmlTemplate> xmlTemplates) {
        if (xmlTemplates != null) {
            this.xmlTemplates = xmlTemplates;
        } else {
            this.xmlTemplates = new ArrayList<XmlTemplate>();
        }
    }

    public void addXmlTemplate(XmlTemplate xmlTemplate) {
        xmlTemplates.add(xmlTemplate);
    }

    public List<XmlTemplate> getXmlTemplates() {
        return xmlTemplates;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<XmlHighlight> getXmlHighlights() {
        return xmlHighlights;
    }

    public void setXmlHighlights(List<XmlHighlight> xmlHighlights) {
        if (xmlHighlights != null) {
            this.xmlHighlights = xmlHighlights;
        } else {
            this.xmlHighlights = new ArrayList<XmlHighlight>();
        }
    }

    /**
     * Null is ignored here, whereas addXmlMetadata and addXmlTemplate append whatever they are
     * given.
     */
    public void addXmlHighlight(XmlHighlight xmlHighlight) {
        if (xmlHighlight != null) {
            xmlHighlights.add(xmlHighlight);
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("XmlSchema [name=").append(name).append(", xmlTemplates=").append(xmlTemplates).append(", xmlMetadatas=").append(xmlMetadatas).append(", xmlHighlights=")
                .append(xmlHighlights).append("]");
        return builder.toString();
    }
}
