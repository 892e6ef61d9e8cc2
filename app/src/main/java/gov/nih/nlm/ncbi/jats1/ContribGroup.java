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
 * Binds contrib-group. The propOrder makes every contrib element come out before any of the
 * mixed-type elements when marshalling, whatever order they arrived in.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"contribs", "addressesAndAfvesAndAffAlternatives"})
@XmlRootElement(name = "contrib-group",
		namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class ContribGroup {

	// required only affects schema generation. Unmarshalling an empty group still leaves this
	// null, until the getter is called.
	@XmlElement(name = "contrib", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", required = true)
    protected java.util.List<Contrib> contribs;
	
	// One list holds all eleven element kinds, and each entry's Java class picks the element name
	// it is written as. An object of any other class cannot be mapped to an element here.
	@XmlElements({
        @XmlElement(name = "aff-alternatives", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = AffAlternatives.class),
        @XmlElement(name = "bio", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Bio.class),
        @XmlElement(name = "ext-link", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ExtLink.class),
        @XmlElement(name = "uri", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Uri.class),
        @XmlElement(name = "address", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Address.class),
        @XmlElement(name = "aff", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Aff.class),
        @XmlElement(name = "role", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Role.class),
        @XmlElement(name = "email", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Email.class),
        @XmlElement(name = "author-comment", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = AuthorComment.class),
        @XmlElement(name = "on-behalf-of", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = OnBehalfOf.class),
        @XmlElement(name = "xref", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Xref.class)
    })
    protected java.util.List<Object> addressesAndAfvesAndAffAlternatives;
	
    // XmlID registers this value as the object's identifier for IDREF resolution, so values should
    // be unique within a document. The collapsing adapter trims the value and folds inner
    // whitespace runs to single spaces before it is stored.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    @XmlAttribute(name = "content-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String contentType;
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;

    /**
     * Gets the value of the contribs property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the contrib property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getContribs().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Contrib }
     * 
     * 
     */
    public java.util.List<Contrib> getContribs() {
        // Lazy creation guarantees a non-null, live list even when no contrib was read.
        if (contribs == null) {
            contribs = new ArrayList<>();
        }
        return this.contribs;
    }

    /**
     * Gets the value of the addressesAndAfvesAndAffAlternatives property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the addressesAndAfvesAndAffAlternatives property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAddressesAndAfvesAndAffAlternatives().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AffAlternatives }{@code >}
     * {@link Bio }{@code >}
     * {@link ExtLink }{@code >}
     * {@link Uri }{@code >}
     * {@link Address }{@code >}
     * {@link Aff }{@code >}
     * {@link Role }{@code >}
     * {@link Email }{@code >}
     * {@link AuthorComment }{@code >}
     * {@link OnBehalfOf }{@code >}
     * {@link Xref }{@code >}
     * 
     * 
     */
    public java.util.List<Object> getAddressesAndAfvesAndAffAlternatives() {
        // Same lazy rule: an absent group of mixed elements yields an empty list rather than null.
        if (addressesAndAfvesAndAffAlternatives == null) {
            addressesAndAfvesAndAffAlternatives = new ArrayList<>();
        }
        return this.addressesAndAfvesAndAffAlternatives;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the contentType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getContentType() {
        return contentType;
    }

    /**
     * Sets the value of the contentType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setContentType(String value) {
        this.contentType = value;
    }

    /**
     * Gets the value of the specificUse property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSpecificUse() {
        return specificUse;
    }

    /**
     * Sets the value of the specificUse property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSpecificUse(String value) {
        this.specificUse = value;
    }
}
