/*
 * Binds a <custom-meta> element: an ordered list of name and value children, plus an optional ID
 * and a specific-use attribute. The list keeps the children in document order. Nothing here pairs
 * a name with its value, so any pairing is left to callers, who read the list in order.
 */
package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for the JATS element &lt;custom-meta&gt;: element content (the elements listed below, in document order).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "metaNamesAndMetaValues"
})
@XmlRootElement(name = "custom-meta", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class CustomMeta {

    // Each entry is either a MetaName or a MetaValue object, and on output the element name
    // follows the object's class. The field is not mixed, so text between the children is not
    // stored.
    @XmlElements({
        @XmlElement(name = "meta-name", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = MetaName.class),
        @XmlElement(name = "meta-value", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = MetaValue.class)
    })
    protected java.util.List<Object> metaNamesAndMetaValues;
    // When XML is read, whitespace in the id is collapsed, so " cm1 " becomes "cm1". XmlID then
    // registers the value as a document ID, which IDREF fields elsewhere can resolve to this
    // object.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;

    public java.util.List<Object> getMetaNamesAndMetaValues() {
        if (metaNamesAndMetaValues == null) {
            metaNamesAndMetaValues = new ArrayList<Object>();
        }
        return this.metaNamesAndMetaValues;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getSpecificUse() {
        return specificUse;
    }

    public void setSpecificUse(String value) {
        this.specificUse = value;
    }

}
