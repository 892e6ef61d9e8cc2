package org.crossref.relations;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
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
 *         &lt;element name="title" type="{http://www.crossref.org/relations.xsd}title"/>
 *         &lt;choice maxOccurs="unbounded" minOccurs="0">
 *           &lt;element name="subtitle" type="{http://www.crossref.org/relations.xsd}subtitle"/>
 *           &lt;element name="original_language_title" type="{http://www.crossref.org/relations.xsd}original_language_title"/>
 *         &lt;/choice>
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
    "title",
    "subtitlesAndOriginalLanguageTitles"
})
@XmlRootElement(name = "titles", namespace = "http://www.crossref.org/relations.xsd")
public class Titles {

    // Required, and always written first, ahead of the mixed list below.
    @XmlElement(namespace = "http://www.crossref.org/relations.xsd", required = true)
    protected Title title;
    // A repeating choice mapped to a single list, so the relative order of subtitle and
    // original_language_title entries is kept on both read and write.
    @XmlElements({
        // The element name is chosen from each entry's runtime class. Adding an object of any
        // other type to the list makes marshalling fail.
        @XmlElement(name = "subtitle", namespace = "http://www.crossref.org/relations.xsd", type = Subtitle.class),
        @XmlElement(name = "original_language_title", namespace = "http://www.crossref.org/relations.xsd", type = OriginalLanguageTitle.class)
    })
    protected List<Object> subtitlesAndOriginalLanguageTitles;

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
     * Gets the value of the subtitlesAndOriginalLanguageTitles property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the subtitlesAndOriginalLanguageTitles property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSubtitlesAndOriginalLanguageTitles().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Subtitle }
     * {@link OriginalLanguageTitle }
     * 
     * 
     */
    public List<Object> getSubtitlesAndOriginalLanguageTitles() {
        // The list is created lazily, so this getter never returns null.
        if (subtitlesAndOriginalLanguageTitles == null) {
            subtitlesAndOriginalLanguageTitles = new ArrayList<Object>();
        }
        return this.subtitlesAndOriginalLanguageTitles;
    }

}
