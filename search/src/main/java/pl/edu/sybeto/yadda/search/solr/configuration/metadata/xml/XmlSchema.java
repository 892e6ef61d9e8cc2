/*
 * Root JAXB binding for a <schema name="..."> document that holds three wrapped lists: <templates>
 * of <template>, <fields> of <field> bound as XmlMetadata, and <highlights>. Entries under
 * <highlights> are also named <field>, but they bind to XmlHighlight because the wrapper decides
 * the type. The lists start empty and the setters turn null into a new empty list, so the add
 * methods can append without null checks.
 */
package pl.edu.sybeto.yadda.search.solr.configuration.metadata.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="schema")
@XmlAccessorType(XmlAccessType.FIELD)
public final class XmlSchema {

	@XmlAttribute
	private String name;
	
	@XmlElementWrapper(name="templates")
	@XmlElement(name="template")
	private List<XmlTemplate> xmlTemplates;
	
	@XmlElementWrapper(name="fields")
	@XmlElement(name="field")
	private List<XmlMetadata> xmlMetadatas;
	
	@XmlElementWrapper(name="highlights")
	@XmlElement(name="field")
	private List<XmlHighlight> xmlHighlights;
	
	public XmlSchema() {
		this.xmlMetadatas = new ArrayList<XmlMetadata>();
		this.xmlTemplates = new ArrayList<XmlTemplate>();
		this.setXmlHighlights(new ArrayList<XmlHighlight>());
	}

	/**
	 * Keeps the given list itself rather than a copy, so later changes by the caller show up here;
	 * the getters likewise return the live lists.
	 */
	public void setXmlMetadatas(List<XmlMetadata> xmlMetadatas) {
		if (xmlMetadatas != null) {
			this.xmlMetadatas = xmlMetadatas;
		} else {
			this.xmlMetadatas = new ArrayList<XmlMetadata>();
		}
	}

	public void addXmlMetadata(XmlMetadata xmlMetadata) {
		this.xmlMetadatas.add(xmlMetadata);
	}

	public List<XmlMetadata> getXmlMetadatas() {
		return xmlMetadatas;
	}

	public void setXmlTemplates(List<XmlTemplate> xmlTemplates) {
		if (xmlTemplates != null) {
			this.xmlTemplates = xmlTemplates;
		} else {
			this.xmlTemplates = new ArrayList<XmlTemplate>();
		}
	}

	public void addXmlTemplate(XmlTemplate xmlTemplate) {
		this.xmlTemplates.add(xmlTemplate);
	}

	public List<XmlTemplate> getXmlTemplates() {
		return xmlTemplates;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<XmlHighlight> getXmlHighlights() {
		return xmlHighlights;
	}

	public void setXmlHighlights(List<XmlHighlight> xmlHighlights) {
		if (xmlHighlights != null) {
			this.xmlHighlights = xmlHighlights;
		} else {
			this.xmlHighlights = new ArrayList<XmlHighlight>();
		}
	}

	/**
	 * Unlike the other two add methods, this one ignores a null highlight rather than storing it.
	 */
	public void addXmlHighlight(XmlHighlight xmlHighlight) {
		if (xmlHighlight != null) {
			this.xmlHighlights.add(xmlHighlight);
		}
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		
		builder.append("XmlSchema [name=")
			   .append(name)
			   .append(", xmlTemplates=")
			   .append(xmlTemplates)
			   .append(", xmlMetadatas=")
			   .append(xmlMetadatas)
			   .append(", xmlHighlights=")
			   .append(xmlHighlights)
			   .append("]");
		
		return builder.toString();
	}
	
}
