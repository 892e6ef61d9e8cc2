package org.crossref.xschema._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "firstPage",
    "lastPage",
    "otherPages"
})
@XmlRootElement(name = "pages", namespace = "http://www.crossref.org/xschema/1.1")
public class Pages {

    // Page numbers are stored as text, so labels such as "xii" or "e1001" pass through. Nothing
    // checks that last_page comes after first_page.
    @XmlElement(name = "first_page", namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected String firstPage;
    @XmlElement(name = "last_page", namespace = "http://www.crossref.org/xschema/1.1")
    protected String lastPage;
    // other_pages is free text and is not checked against firstPage or lastPage.
    @XmlElement(name = "other_pages", namespace = "http://www.crossref.org/xschema/1.1")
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
