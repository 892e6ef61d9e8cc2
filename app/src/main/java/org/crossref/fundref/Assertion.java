package org.crossref.fundref;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Maps the fundref assertion element; an assertion may hold text mixed with nested assertion
 * elements, so both strings and Assertion objects end up in one list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "content"
})
@XmlRootElement(name = "assertion", namespace = "http://www.crossref.org/fundref.xsd")
public class Assertion {

    // Mixed content keeps text and child elements in document order, so reordering this list
    // changes the XML that is written.
    @XmlElementRef(name = "assertion", namespace = "http://www.crossref.org/fundref.xsd", type = Assertion.class, required = false)
    @XmlMixed
    protected List<Object> content;
    @XmlAttribute(name = "provider")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String provider;
    // Required by the schema; JAXB does not enforce this on marshal, so a null name writes an
    // element without it.
    @XmlAttribute(name = "name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String name;

    /**
     * Gets the value of the content property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the content property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getContent().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     * {@link Assertion }
     * 
     * 
     */
    public List<Object> getContent() {
        // Lazily created so callers never see null; an element with no content still yields an
        // empty list.
        if (content == null) {
            content = new ArrayList<Object>();
        }
        return this.content;
    }

    /**
     * Gets the value of the provider property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getProvider() {
        // A missing provider attribute reads as "publisher", but the field stays null, so
        // marshalling omits the attribute rather than writing the default.
        if (provider == null) {
            return "publisher";
        }
        return provider;
    }

    /**
     * Sets the value of the provider property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setProvider(String value) {
        this.provider = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setName(String value) {
        this.name = value;
    }
}
