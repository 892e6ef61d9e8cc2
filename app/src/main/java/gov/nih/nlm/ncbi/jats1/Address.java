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
 * <p>Java class for anonymous complex type</p>.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"addrLinesAndCountriesAndFaxes"})
@XmlRootElement(name = "address", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class Address {

    // Only these eight child types are accepted, and they are stored in one list in document
    // order. The marshaller picks the element name by the runtime class of each entry, so adding
    // an object of any other type fails when marshalling.
    @XmlElements({
        @XmlElement(name = "addr-line", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = AddrLine.class),
        @XmlElement(name = "country", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Country.class),
        @XmlElement(name = "fax", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Fax.class),
        @XmlElement(name = "institution", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Institution.class),
        @XmlElement(name = "phone", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Phone.class),
        @XmlElement(name = "email", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Email.class),
        @XmlElement(name = "ext-link", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ExtLink.class),
        @XmlElement(name = "uri", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Uri.class)
    })
    protected java.util.List<Object> addrLinesAndCountriesAndFaxes;
    // Whitespace is collapsed before storage; the value serves as an @XmlID target.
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
    // Maps to xml:lang.
    @XmlAttribute(name = "lang", namespace = "http://www.w3.org/XML/1998/namespace")
    protected String lang;

    /**
     * Gets the value of the addrLinesAndCountriesAndFaxes property.
     * @return This accessor method returns a reference to the live list,
     * not a snapshot.
     */
    public java.util.List<Object> getAddrLinesAndCountriesAndFaxes() {
        // Lazily created; there is no setter, so callers mutate the returned list, which keeps
        // mixed kinds of child in document order.
        if (addrLinesAndCountriesAndFaxes == null) {
            addrLinesAndCountriesAndFaxes = new ArrayList<>();
        }
        return this.addrLinesAndCountriesAndFaxes;
    }

    /**
     * Gets the value of the id property.
     * @return
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * @param value
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the contentType property.
     * @return
     */
    public String getContentType() {
        return contentType;
    }

    /**
     * Sets the value of the contentType property.
     * @param value
     */
    public void setContentType(String value) {
        this.contentType = value;
    }

    /**
     * Gets the value of the specificUse property.
     * @return
     */
    public String getSpecificUse() {
        return specificUse;
    }

    /**
     * Sets the value of the specificUse property.
     * @param value
     */
    public void setSpecificUse(String value) {
        this.specificUse = value;
    }

    /**
     * Gets the value of the lang property.
     * @return
     */
    public String getLang() {
        return lang;
    }

    /**
     * Sets the value of the lang property.
     * @param value
     */
    public void setLang(String value) {
        this.lang = value;
    }

}
