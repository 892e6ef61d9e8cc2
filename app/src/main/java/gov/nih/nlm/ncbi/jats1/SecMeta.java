package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;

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
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}contrib-group" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}kwd-group" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}permissions" minOccurs="0"/>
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
    "contribGroups",
    "kwdGroups",
    "permissions"
})
@XmlRootElement(name = "sec-meta", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class SecMeta {

    // Repeatable; the order of contributor groups in the list is the order they are written.
    @XmlElement(name = "contrib-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected java.util.List<ContribGroup> contribGroups;
    // Repeatable; written after every contributor group because propOrder fixes contribGroups
    // before kwdGroups.
    @XmlElement(name = "kwd-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected java.util.List<KwdGroup> kwdGroups;
    // At most one permissions element, always written last inside sec-meta.
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Permissions permissions;

    /**
     * Gets the value of the contribGroups property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the contribGroups property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getContribGroups().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ContribGroup }
     * 
     * 
     */
    public java.util.List<ContribGroup> getContribGroups() {
        // Created on first call, so a caller can add items without a null check; the returned list
        // is the stored one itself.
        if (contribGroups == null) {
            contribGroups = new ArrayList<ContribGroup>();
        }
        return this.contribGroups;
    }

    /**
     * Gets the value of the kwdGroups property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the kwdGroups property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getKwdGroups().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link KwdGroup }
     * 
     * 
     */
    public java.util.List<KwdGroup> getKwdGroups() {
        // Lazy creation; a SecMeta with no keyword groups marshals no kwd-group elements.
        if (kwdGroups == null) {
            kwdGroups = new ArrayList<KwdGroup>();
        }
        return this.kwdGroups;
    }

    /**
     * Gets the value of the permissions property.
     * 
     * @return
     *     possible object is
     *     {@link Permissions }
     *     
     */
    public Permissions getPermissions() {
        // May be null when the input had no permissions element.
        return permissions;
    }

    /**
     * Sets the value of the permissions property.
     * 
     * @param value
     *     allowed object is
     *     {@link Permissions }
     *     
     */
    public void setPermissions(Permissions value) {
        this.permissions = value;
    }

}
