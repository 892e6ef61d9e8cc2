/*
 * Binds an assertion element: its body is mixed text and face markup kept as one ordered list, and
 * its descriptive attributes, such as name, label, grouping, order and links, are plain
 * properties. Getters and setters only read and write fields; no checking or conversion happens in
 * them.
 */
package org.crossref.xschema._1;

import java.io.Serializable;
import java.math.BigInteger;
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
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "content"
})
@XmlRootElement(name = "assertion", namespace = "http://www.crossref.org/xschema/1.1")
public class Assertion {

    // Text comes in as String entries and each face child as a JAXBElement, kept in document
    // order; the face names match the markup of the relations classes but are bound in this
    // namespace.
    @XmlElementRefs({
        @XmlElementRef(name = "i", namespace = "http://www.crossref.org/xschema/1.1", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "sup", namespace = "http://www.crossref.org/xschema/1.1", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "font", namespace = "http://www.crossref.org/xschema/1.1", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "ovl", namespace = "http://www.crossref.org/xschema/1.1", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "u", namespace = "http://www.crossref.org/xschema/1.1", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "tt", namespace = "http://www.crossref.org/xschema/1.1", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "b", namespace = "http://www.crossref.org/xschema/1.1", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "scp", namespace = "http://www.crossref.org/xschema/1.1", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "sub", namespace = "http://www.crossref.org/xschema/1.1", type = JAXBElement.class, required = false)
    })
    @XmlMixed
    protected List<Serializable> content;
    // The anyURI type maps to a plain String; the value is not parsed or checked as a URI.
    @XmlAttribute(name = "explanation")
    @XmlSchemaType(name = "anyURI")
    protected String explanation;
    // No adapter here, so the label keeps its whitespace exactly as written, unlike groupName and
    // name.
    @XmlAttribute(name = "group_label")
    protected String groupLabel;
    // Collapsed on unmarshal: " A   B " becomes "A B".
    @XmlAttribute(name = "group_name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String groupName;
    @XmlAttribute(name = "label")
    protected String label;
    // Required in the schema, but a null value simply leaves the attribute out when marshalling.
    @XmlAttribute(name = "name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String name;
    // An XML integer has no size limit, hence BigInteger; null means the attribute was absent.
    @XmlAttribute(name = "order")
    protected BigInteger order;
    @XmlAttribute(name = "href")
    @XmlSchemaType(name = "anyURI")
    protected String href;

    // Never returns null: the list is created on first call and returned live, so edits go
    // straight into the element.
    public List<Serializable> getContent() {
        if (content == null) {
            content = new ArrayList<Serializable>();
        }
        return this.content;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String value) {
        this.explanation = value;
    }

    public String getGroupLabel() {
        return groupLabel;
    }

    public void setGroupLabel(String value) {
        this.groupLabel = value;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String value) {
        this.groupName = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public BigInteger getOrder() {
        return order;
    }

    // Accepts any BigInteger, including negatives or null; no range is enforced here.
    public void setOrder(BigInteger value) {
        this.order = value;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String value) {
        this.href = value;
    }

}
