package org.crossref.xschema._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "value"
})
@XmlRootElement(name = "parent_doi", namespace = "http://www.crossref.org/xschema/1.1")
public class ParentDoi {

    // The parent DOI is the element's text content. It is kept as written, with no trimming.
    @XmlValue
    protected String value;
    // xs:date binds to an XMLGregorianCalendar holding year, month and day, optionally with a
    // timezone. Hour, minute and second fields stay undefined.
    @XmlAttribute(name = "last_update_date")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar lastUpdateDate;
    // relation and parent_relation are separate optional attributes. Both are collapsed, and both
    // may be null independently.
    @XmlAttribute(name = "relation")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String relation;
    @XmlAttribute(name = "parent_relation")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String parentRelation;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the lastUpdateDate property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getLastUpdateDate() {
        return lastUpdateDate;
    }

    /**
     * Sets the value of the lastUpdateDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setLastUpdateDate(XMLGregorianCalendar value) {
        this.lastUpdateDate = value;
    }

    /**
     * Gets the value of the relation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRelation() {
        return relation;
    }

    /**
     * Sets the value of the relation property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRelation(String value) {
        this.relation = value;
    }

    /**
     * Gets the value of the parentRelation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getParentRelation() {
        return parentRelation;
    }

    /**
     * Sets the value of the parentRelation property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setParentRelation(String value) {
        this.parentRelation = value;
    }

}
