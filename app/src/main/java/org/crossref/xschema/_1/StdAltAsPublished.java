package org.crossref.xschema._1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.crossref.org/xschema/1.1}std_designator_t">
 *       &lt;attribute name="reason" use="required" />
 *       &lt;attribute name="approvedMonth" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="approvedYear" use="required" type="{http://www.w3.org/2001/XMLSchema}gYear" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "std_alt_as_published", namespace = "http://www.crossref.org/xschema/1.1")
public class StdAltAsPublished
    extends StdDesignatorT
{

    /**
     * A list-valued attribute is one whitespace-separated token list in XML. For example reason="a
     * b" reads as two entries, so an entry must not contain whitespace.
     */
    @XmlAttribute(name = "reason", required = true)
    protected List<String> reasons;
    /**
     * The boxed Integer lets null stand for an absent approvedMonth; no range check is made here.
     */
    @XmlAttribute(name = "approvedMonth")
    protected Integer approvedMonth;
    /**
     * The approvedYear attribute holds a gYear, so only the year field of this calendar is
     * meaningful.
     */
    @XmlAttribute(name = "approvedYear", required = true)
    protected XMLGregorianCalendar approvedYear;

    /**
     * Gets the value of the reasons property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the reasons property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getReasons().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getReasons() {
        // Created on demand; an empty list leaves out a reason attribute that the schema requires.
        if (reasons == null) {
            reasons = new ArrayList<String>();
        }
        return this.reasons;
    }

    /**
     * Gets the value of the approvedMonth property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getApprovedMonth() {
        return approvedMonth;
    }

    /**
     * Sets the value of the approvedMonth property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setApprovedMonth(Integer value) {
        this.approvedMonth = value;
    }

    /**
     * Gets the value of the approvedYear property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getApprovedYear() {
        return approvedYear;
    }

    /**
     * Sets the value of the approvedYear property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setApprovedYear(XMLGregorianCalendar value) {
        this.approvedYear = value;
    }

}
