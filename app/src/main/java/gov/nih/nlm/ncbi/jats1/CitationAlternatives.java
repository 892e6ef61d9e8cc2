package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice minOccurs="2" maxOccurs="unbounded">
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}element-citation" minOccurs="0"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}mixed-citation" minOccurs="0"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}nlm-citation" minOccurs="0"/>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"elementCitationsAndMixedCitationsAndNlmCitations"})
@XmlRootElement(name = "citation-alternatives", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class CitationAlternatives {

    /**
     * Holds the following element(s):<br>
     * {@link NlmCitation }<br> {@link ElementCitation }<br> {@link MixedCitation } <p>This
     * accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object. This is
     * why there is not a <CODE>set</CODE> method for the
     * elementCitationsAndMixedCitationsAndNlmCitations property.
     *
     * <p> For example, to add a new item, do as follows:
     * <pre>
     *    getElementCitationsAndMixedCitationsAndNlmCitations().add(newItem);
     * </pre>
     */
    @XmlElements({@XmlElement(name = "element-citation", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ElementCitation.class),
            @XmlElement(name = "mixed-citation", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = MixedCitation.class),
            @XmlElement(name = "nlm-citation", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = NlmCitation.class)})
    protected java.util.List<Object> elementCitationsAndMixedCitationsAndNlmCitations;

    /**
     * Gets the value of the elementCitationsAndMixedCitationsAndNlmCitations property.
     *
     * <p> This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object. This is
     * why there is not a <CODE>set</CODE> method for the
     * elementCitationsAndMixedCitationsAndNlmCitations property.
     *
     * <p> For example, to add a new item, do as follows:
     * <pre>
     *    getElementCitationsAndMixedCitationsAndNlmCitations().add(newItem);
     * </pre>
     *
     *
     * <p> Objects of the following type(s) are allowed in the list {@link ElementCitation },
     * {@link MixedCitation }, {@link NlmCitation }
     */
    public java.util.List<Object> getElementCitationsAndMixedCitationsAndNlmCitations() {
        // The list is created lazily, so callers never see null. The schema's choice has
        // minOccurs="2", but this list may hold fewer items; nothing here enforces that minimum.
        if (elementCitationsAndMixedCitationsAndNlmCitations == null) {
            // Items must be ElementCitation, MixedCitation or NlmCitation instances. The element
            // name of each item is chosen from its class when it is marshalled.
            elementCitationsAndMixedCitationsAndNlmCitations = new ArrayList<>();
        }
        // The live list is returned, and the item order is the output order.
        return this.elementCitationsAndMixedCitationsAndNlmCitations;
    }

}
