/*
 * Binds a conference element. Its children are typed conference parts, such as dates, names,
 * numbers, locations, sponsors, themes and acronyms, gathered into one ordered list, and its three
 * optional attributes are stored as strings. Unlike ConfName or ConfLoc, it does not bind bare
 * text: only the eight listed element names enter the list, each as an object of its mapped class.
 * Code reads a conference by walking the list and checking each entry's class.
 */
package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for the JATS element &lt;conference&gt;: element content (the elements listed below, in document order).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "confDatesAndConfNamesAndConfNums"
})
@XmlRootElement(name = "conference", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class Conference {

    // Each element name maps to exactly one class, so an entry's runtime class tells which child
    // it came from and picks the element name written on marshalling. For example, conf-name
    // arrives as a ConfName and conf-loc as a ConfLoc. Repeated children and any order are kept
    // exactly as read.
    @XmlElements({
        @XmlElement(name = "conf-date", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ConfDate.class),
        @XmlElement(name = "conf-name", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ConfName.class),
        @XmlElement(name = "conf-num", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ConfNum.class),
        @XmlElement(name = "conf-loc", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ConfLoc.class),
        @XmlElement(name = "conf-sponsor", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ConfSponsor.class),
        @XmlElement(name = "conf-theme", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ConfTheme.class),
        @XmlElement(name = "conf-acronym", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ConfAcronym.class),
        @XmlElement(name = "string-conf", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = StringConf.class)
    })
    protected java.util.List<Object> confDatesAndConfNamesAndConfNums;
    // Free-text content-type attribute; null means absent, and then nothing is written.
    @XmlAttribute(name = "content-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String contentType;
    // Unchecked string; null when absent.
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;
    // Binds xml:lang, not an unprefixed lang attribute.
    @XmlAttribute(name = "lang", namespace = "http://www.w3.org/XML/1998/namespace")
    protected String lang;

    // Live list that is created empty on first access. Build a conference by adding ConfName,
    // ConfLoc and the other mapped objects in the order they should appear.
    public java.util.List<Object> getConfDatesAndConfNamesAndConfNums() {
        if (confDatesAndConfNamesAndConfNums == null) {
            confDatesAndConfNamesAndConfNums = new ArrayList<Object>();
        }
        return this.confDatesAndConfNamesAndConfNums;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String value) {
        this.contentType = value;
    }

    public String getSpecificUse() {
        return specificUse;
    }

    public void setSpecificUse(String value) {
        this.specificUse = value;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String value) {
        this.lang = value;
    }

}
