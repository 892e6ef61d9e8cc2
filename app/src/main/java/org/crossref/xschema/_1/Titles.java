package org.crossref.xschema._1;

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
 *         &lt;element ref="{http://www.crossref.org/xschema/1.1}title"/>
 *         &lt;choice maxOccurs="unbounded" minOccurs="0">
 *           &lt;element ref="{http://www.crossref.org/xschema/1.1}subtitle"/>
 *           &lt;element ref="{http://www.crossref.org/xschema/1.1}original_language_title"/>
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
@XmlRootElement(name = "titles", namespace = "http://www.crossref.org/xschema/1.1")
public class Titles {

    // Title is required and comes first; a null value omits it, and the schema rejects that.
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected Title title;
    // The repeatable choice of subtitle and original_language_title is kept as one ordered list so
    // the interleaving survives a round trip.
    @XmlElements({
        // The element name comes from the runtime class, so only Subtitle and
        // OriginalLanguageTitle objects can be marshalled from this list.
        @XmlElement(name = "subtitle", namespace = "http://www.crossref.org/xschema/1.1", type = Subtitle.class),
        @XmlElement(name = "original_language_title", namespace = "http://www.crossref.org/xschema/1.1", type = OriginalLanguageTitle.class)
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
        // The list is created on first access, and an empty one writes no subtitle or original
        // title elements.
        if (subtitlesAndOriginalLanguageTitles == null) {
            subtitlesAndOriginalLanguageTitles = new ArrayList<Object>();
        }
        return this.subtitlesAndOriginalLanguageTitles;
    }

}
