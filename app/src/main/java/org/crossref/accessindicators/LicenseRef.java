package org.crossref.accessindicators;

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
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="start_date" type="{http://www.w3.org/2001/XMLSchema}date" />
 *       &lt;attribute name="applies_to" type="{http://www.w3.org/2001/XMLSchema}token" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"value"})
@XmlRootElement(name = "license_ref", namespace = "http://www.crossref.org/AccessIndicators.xsd")
public class LicenseRef {

    // Text of license_ref is kept verbatim, without whitespace collapsing, unlike appliesTo.
    @XmlValue
    protected String value;
    // xs:date maps to XMLGregorianCalendar. Text that cannot be parsed as a date gives an
    // unmarshal error or a null value, depending on the handler; a timezone is kept only if one is
    // present.
    @XmlAttribute(name = "start_date")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar startDate;
    // Token type: surrounding whitespace is trimmed and inner runs collapse, so " vor  x " becomes
    // "vor x".
    @XmlAttribute(name = "applies_to")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String appliesTo;

    /**
     * Gets the value of the value property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the startDate property.
     *
     * @return possible object is
     * {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getStartDate() {
        return startDate;
    }

    /**
     * Sets the value of the startDate property.
     *
     * @param value allowed object is
     *              {@link XMLGregorianCalendar }
     */
    public void setStartDate(XMLGregorianCalendar value) {
        this.startDate = value;
    }

    /**
     * Gets the value of the appliesTo property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getAppliesTo() {
        return appliesTo;
    }

    /**
     * Sets the value of the appliesTo property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setAppliesTo(String value) {
        this.appliesTo = value;
    }

}
