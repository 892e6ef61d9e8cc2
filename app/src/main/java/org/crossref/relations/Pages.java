package org.crossref.relations;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Paper pagination elements.
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="first_page" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="last_page" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="other_pages" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "firstPage",
    "lastPage",
    "otherPages"
})
@XmlRootElement(name = "pages", namespace = "http://www.crossref.org/relations.xsd")
public class Pages {

    // The field order in propOrder fixes the element order on output. It must match the schema
    // sequence first_page, last_page, other_pages.
    @XmlElement(name = "first_page", namespace = "http://www.crossref.org/relations.xsd", required = true)
    protected String firstPage;
    // Optional element. When this field is null, no last_page element is written.
    @XmlElement(name = "last_page", namespace = "http://www.crossref.org/relations.xsd")
    protected String lastPage;
    @XmlElement(name = "other_pages", namespace = "http://www.crossref.org/relations.xsd")
    protected String otherPages;

    /**
     * Gets the value of the firstPage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFirstPage() {
        return firstPage;
    }

    /**
     * Sets the value of the firstPage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFirstPage(String value) {
        this.firstPage = value;
    }

    /**
     * Gets the value of the lastPage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLastPage() {
        return lastPage;
    }

    /**
     * Sets the value of the lastPage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLastPage(String value) {
        this.lastPage = value;
    }

    /**
     * Gets the value of the otherPages property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOtherPages() {
        return otherPages;
    }

    /**
     * Sets the value of the otherPages property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOtherPages(String value) {
        this.otherPages = value;
    }

}
