package org.crossref.xschema._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The order is fixed as domain then filter. Only domain is marked required.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "domain",
    "filter"
})
@XmlRootElement(name = "crossmark_domain", namespace = "http://www.crossref.org/xschema/1.1")
public class CrossmarkDomain {

    // The required flag shapes the generated schema. Unmarshalling still leaves this field null if
    // the element is missing.
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected String domain;
    // The filter is optional and stays null when absent.
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected String filter;

    /**
     * Gets the value of the domain property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDomain() {
        return domain;
    }

    /**
     * Sets the value of the domain property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDomain(String value) {
        this.domain = value;
    }

    /**
     * Gets the value of the filter property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFilter() {
        return filter;
    }

    /**
     * Sets the value of the filter property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFilter(String value) {
        this.filter = value;
    }

}
