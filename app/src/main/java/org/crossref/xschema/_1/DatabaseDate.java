package org.crossref.xschema._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;sequence>
 *       &lt;element ref="{http://www.crossref.org/xschema/1.1}creation_date" minOccurs="0"/>
 *       &lt;element ref="{http://www.crossref.org/xschema/1.1}publication_date" minOccurs="0"/>
 *       &lt;element ref="{http://www.crossref.org/xschema/1.1}update_date" minOccurs="0"/>
 *     &lt;/sequence>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "creationDate",
    "publicationDate",
    "updateDate"
})
@XmlRootElement(name = "database_date", namespace = "http://www.crossref.org/xschema/1.1")
public class DatabaseDate {

    // All three dates are optional; any that is null is left out, and those present are written in
    // the order creation, publication, update.
    @XmlElement(name = "creation_date", namespace = "http://www.crossref.org/xschema/1.1")
    protected CreationDate creationDate;
    // The field order here must stay in line with propOrder, or the binding context fails to
    // initialise.
    @XmlElement(name = "publication_date", namespace = "http://www.crossref.org/xschema/1.1")
    protected PublicationDate publicationDate;
    @XmlElement(name = "update_date", namespace = "http://www.crossref.org/xschema/1.1")
    protected UpdateDate updateDate;

    /**
     * Gets the value of the creationDate property.
     * 
     * @return
     *     possible object is
     *     {@link CreationDate }
     *     
     */
    public CreationDate getCreationDate() {
        return creationDate;
    }

    /**
     * Sets the value of the creationDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link CreationDate }
     *     
     */
    public void setCreationDate(CreationDate value) {
        // Null is accepted and simply leaves creation_date out of the output.
        this.creationDate = value;
    }

    /**
     * Gets the value of the publicationDate property.
     * 
     * @return
     *     possible object is
     *     {@link PublicationDate }
     *     
     */
    public PublicationDate getPublicationDate() {
        return publicationDate;
    }

    /**
     * Sets the value of the publicationDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link PublicationDate }
     *     
     */
    public void setPublicationDate(PublicationDate value) {
        this.publicationDate = value;
    }

    /**
     * Gets the value of the updateDate property.
     * 
     * @return
     *     possible object is
     *     {@link UpdateDate }
     *     
     */
    public UpdateDate getUpdateDate() {
        return updateDate;
    }

    /**
     * Sets the value of the updateDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link UpdateDate }
     *     
     */
    public void setUpdateDate(UpdateDate value) {
        this.updateDate = value;
    }

}
