package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Information about the table footer.
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;sequence>
 *       &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}title" minOccurs="0"/>
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}p"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}fn-group"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}fn"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}attrib"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}permissions"/>
 *       &lt;/choice>
 *     &lt;/sequence>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "title",
    "psAndFnGroupsAndFns"
})
@XmlRootElement(name = "table-wrap-foot", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class TableWrapFoot {

    // The title comes first, before the mixed list, as propOrder sets; null means there is no
    // title.
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Title title;
    // Paragraphs, footnotes, footnote groups, attributions and permissions share one list in
    // document order. Each item's class decides which element name it is written under.
    @XmlElements({
        @XmlElement(name = "p", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = P.class),
        @XmlElement(name = "fn-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = FnGroup.class),
        @XmlElement(name = "fn", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Fn.class),
        @XmlElement(name = "attrib", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Attrib.class),
        @XmlElement(name = "permissions", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Permissions.class)
    })
    protected java.util.List<Object> psAndFnGroupsAndFns;

    /**
     * Gets the value of the title property.
     * 
     * @return
     *     possible object is
     *     {@link Title }
     *     
     */
    public Title getTitle() {
        return title;
    }

    /**
     * Sets the value of the title property.
     * 
     * @param value
     *     allowed object is
     *     {@link Title }
     *     
     */
    public void setTitle(Title value) {
        this.title = value;
    }

    /**
     * Gets the value of the psAndFnGroupsAndFns property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the psAndFnGroupsAndFns property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getPSAndFnGroupsAndFns().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link P }
     * {@link FnGroup }
     * {@link Attrib }
     * {@link Fn }
     * {@link Permissions }
     * 
     * 
     */
    public java.util.List<Object> getPSAndFnGroupsAndFns() {
        // Created on first access, so this getter never returns null. The getter name uses "PS",
        // which differs from the field name's casing.
        if (psAndFnGroupsAndFns == null) {
            psAndFnGroupsAndFns = new ArrayList<Object>();
        }
        return this.psAndFnGroupsAndFns;
    }

}
