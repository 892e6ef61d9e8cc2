package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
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
 *       &lt;sequence maxOccurs="unbounded" minOccurs="0">
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}subj-group"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}series-title"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}series-text"/>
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
    "subjGroups",
    "seriesTitles",
    "seriesTexts"
})
@XmlRootElement(name = "article-categories", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class ArticleCategories {

    // The schema repeats a subj-group, series-title, series-text sequence. Splitting it into three
    // lists loses the interleaving, so on output all subj-groups come first, then titles, then
    // texts.
    @XmlElement(name = "subj-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected java.util.List<SubjGroup> subjGroups;
    // Items here are written after every subj-group, whatever their original position.
    @XmlElement(name = "series-title", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected java.util.List<SeriesTitle> seriesTitles;
    // Written last of the three, after all series titles.
    @XmlElement(name = "series-text", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected java.util.List<SeriesText> seriesTexts;

    /**
     * Gets the value of the subjGroups property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the subjGroups property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSubjGroups().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SubjGroup }
     * 
     * 
     */
    public java.util.List<SubjGroup> getSubjGroups() {
        // Lazy creation; callers never get null, and the list is live.
        if (subjGroups == null) {
            subjGroups = new ArrayList<SubjGroup>();
        }
        return this.subjGroups;
    }

    /**
     * Gets the value of the seriesTitles property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the seriesTitles property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSeriesTitles().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SeriesTitle }
     * 
     * 
     */
    public java.util.List<SeriesTitle> getSeriesTitles() {
        // Same lazy, live-list behaviour as subjGroups.
        if (seriesTitles == null) {
            seriesTitles = new ArrayList<SeriesTitle>();
        }
        return this.seriesTitles;
    }

    /**
     * Gets the value of the seriesTexts property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the seriesTexts property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSeriesTexts().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SeriesText }
     * 
     * 
     */
    public java.util.List<SeriesText> getSeriesTexts() {
        // Same lazy, live-list behaviour; an empty list writes nothing.
        if (seriesTexts == null) {
            seriesTexts = new ArrayList<SeriesText>();
        }
        return this.seriesTexts;
    }

}
