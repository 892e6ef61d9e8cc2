package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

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
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}term"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}def" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *       &lt;attribute name="specific-use" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute ref="{http://www.w3.org/XML/1998/namespace}lang"/>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"term", "deves"})
@XmlRootElement(name = "def-item", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class DefItem {

	// Term is required by the schema, yet it stays null if the input lacks it, and the setter
	// accepts null as well.
	@XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1", required = true)
	protected Term term;
	// The plural field name maps to repeated "def" elements; each Def is written in list order
	// after the term.
	@XmlElement(name = "def", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
	protected List<Def> deves;
	// The id is whitespace-collapsed and registered as an XML ID, so it must be unique within the
	// document for IDREF lookups to resolve.
	@XmlAttribute(name = "id")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlID
	@XmlSchemaType(name = "ID")
	protected String id;
	@XmlAttribute(name = "specific-use")
	@XmlSchemaType(name = "anySimpleType")
	protected String specificUse;
	@XmlAttribute(name = "lang", namespace = "http://www.w3.org/XML/1998/namespace")
	protected String lang;

	/**
	 * Gets the value of the term property.
	 *
	 * @return possible object is
	 * {@link Term }
	 */
	public Term getTerm() {
		return term;
	}

	/**
	 * Sets the value of the term property.
	 *
	 * @param value allowed object is
	 *              {@link Term }
	 */
	public void setTerm(Term value) {
		this.term = value;
	}

	/**
	 * Gets the value of the deves property.
	 * <p/>
	 * <p>This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the deves property.
	 * <p/>
	 * <p>For example, to add a new item, do as follows:
	 * <pre>
	 *    getDeves().add(newItem);
	 * </pre>
	 * <p/>
	 * <p/>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Def }
	 */
	public List<Def> getDeves() {
		// Created lazily; a def-item with only a term yields an empty list here.
		if (deves == null) {
			deves = new ArrayList<Def>();
		}
		return this.deves;
	}

	/**
	 * Gets the value of the id property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setId(String value) {
		this.id = value;
	}

	/**
	 * Gets the value of the specificUse property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getSpecificUse() {
		return specificUse;
	}

	/**
	 * Sets the value of the specificUse property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setSpecificUse(String value) {
		this.specificUse = value;
	}

	/**
	 * Gets the value of the lang property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getLang() {
		return lang;
	}

	/**
	 * Sets the value of the lang property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setLang(String value) {
		this.lang = value;
	}

}
