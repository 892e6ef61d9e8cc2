package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Binds custom-meta-group, a wrapper around repeated custom-meta entries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"customMetas"})
@XmlRootElement(name = "custom-meta-group", 
		namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class CustomMetaGroup {

	// required only shapes schema generation; an empty group unmarshals with this field null until
	// the getter runs.
	@XmlElement(name = "custom-meta", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", required = true)
	protected java.util.List<CustomMeta> customMetas;

	/**
	 * Gets the value of the customMetas property. 
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the customMeta property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getCustomMetas().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link CustomMeta }
	 * 
	 * 
	 */
	public java.util.List<CustomMeta> getCustomMetas() {
		// Lazily created so callers can add entries to it directly, without a setter.
		if (customMetas == null) {
			customMetas = new ArrayList<>();
		}
		return this.customMetas;
	}

}
