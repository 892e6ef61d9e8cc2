package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}copyright-statement" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}copyright-year" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}copyright-holder" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}license" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "copyrightStatements",
        "copyrightYears",
        "copyrightHolders",
        "licenses"
})
@XmlRootElement(name = "permissions", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class Permissions {

    // Each list maps a repeatable element with minOccurs 0. The propOrder on the class fixes
    // output order: all statements, then years, then holders, then licenses, whatever order the
    // lists were filled in.
    @XmlElement(name = "copyright-statement", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected List<CopyrightStatement> copyrightStatements;
    @XmlElement(name = "copyright-year", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected List<CopyrightYear> copyrightYears;
    @XmlElement(name = "copyright-holder", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected List<CopyrightHolder> copyrightHolders;
    // A null list and an empty list both marshal to no license elements.
    @XmlElement(name = "license", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected List<License> licenses;

    /**
     * Gets the value of the copyrightStatements property.
     * <p/>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the copyrightStatements property.
     * <p/>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCopyrightStatements().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CopyrightStatement }
     */
    public List<CopyrightStatement> getCopyrightStatements() {
        if (copyrightStatements == null) {
            copyrightStatements = new ArrayList<CopyrightStatement>();
        }
        return this.copyrightStatements;
    }

    /**
     * Gets the value of the copyrightYears property.
     * <p/>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the copyrightYears property.
     * <p/>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCopyrightYears().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CopyrightYear }
     */
    public List<CopyrightYear> getCopyrightYears() {
        // The same lazy rule applies; a year list read back from an unmarshalled document stays
        // null until this call.
        if (copyrightYears == null) {
            copyrightYears = new ArrayList<CopyrightYear>();
        }
        return this.copyrightYears;
    }

    /**
     * Gets the value of the copyrightHolders property.
     * <p/>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the copyrightHolders property.
     * <p/>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCopyrightHolders().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CopyrightHolder }
     */
    public List<CopyrightHolder> getCopyrightHolders() {
        // The returned list is the stored field, so adding to it is the only way to set holders.
        if (copyrightHolders == null) {
            copyrightHolders = new ArrayList<CopyrightHolder>();
        }
        return this.copyrightHolders;
    }

    /**
     * Gets the value of the licenses property.
     * <p/>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the licenses property.
     * <p/>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLicenses().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link License }
     */
    public List<License> getLicenses() {
        // Licenses are added through the returned live list, since no setter exists.
        if (licenses == null) {
            licenses = new ArrayList<License>();
        }
        return this.licenses;
    }
}
