package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly; the getters and setters are not used by JAXB.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "articleTitle",
    "subtitles",
    "transTitleGroups",
    "altTitles",
    "fnGroup"
})
@XmlRootElement(name = "title-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class TitleGroup {

    // Declared required for schema purposes only. Marshalling does not reject a null value, it
    // just writes no article-title element.
    @XmlElement(name = "article-title", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", required = true)
    protected ArticleTitle articleTitle;
    // Repeated subtitle elements unmarshal in document order. When none are present the field
    // stays null until the getter is called.
    @XmlElement(name = "subtitle", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected List<Subtitle> subtitles;
    @XmlElement(name = "trans-title-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected List<TransTitleGroup> transTitleGroups;
    @XmlElement(name = "alt-title", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected List<AltTitle> altTitles;
    // At most one fn-group; null omits it.
    @XmlElement(name = "fn-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected FnGroup fnGroup;

    /**
     * Gets the value of the articleTitle property.
     * 
     * @return
     *     possible object is
     *     {@link ArticleTitle }
     *     
     */
    public ArticleTitle getArticleTitle() {
        return articleTitle;
    }

    /**
     * Sets the value of the articleTitle property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArticleTitle }
     *     
     */
    public void setArticleTitle(ArticleTitle value) {
        this.articleTitle = value;
    }

    /**
     * Gets the value of the subtitles property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the subtitles property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSubtitles().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Subtitle }
     * 
     * 
     */
    public List<Subtitle> getSubtitles() {
        // Lazily created so callers can add to it without a null check. An empty list writes no
        // subtitle elements.
        if (subtitles == null) {
            subtitles = new ArrayList<Subtitle>();
        }
        return this.subtitles;
    }

    /**
     * Gets the value of the transTitleGroups property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the transTitleGroups property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTransTitleGroups().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TransTitleGroup }
     * 
     * 
     */
    public List<TransTitleGroup> getTransTitleGroups() {
        // Same lazy creation; the returned list is live and is what gets marshalled.
        if (transTitleGroups == null) {
            transTitleGroups = new ArrayList<TransTitleGroup>();
        }
        return this.transTitleGroups;
    }

    /**
     * Gets the value of the altTitles property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the altTitles property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAltTitles().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AltTitle }
     * 
     * 
     */
    public List<AltTitle> getAltTitles() {
        // Same lazy creation; every item is written as an alt-title element in list order.
        if (altTitles == null) {
            altTitles = new ArrayList<AltTitle>();
        }
        return this.altTitles;
    }

    /**
     * Gets the value of the fnGroup property.
     * 
     * @return
     *     possible object is
     *     {@link FnGroup }
     *     
     */
    public FnGroup getFnGroup() {
        return fnGroup;
    }

    /**
     * Sets the value of the fnGroup property.
     * 
     * @param value
     *     allowed object is
     *     {@link FnGroup }
     *     
     */
    public void setFnGroup(FnGroup value) {
        this.fnGroup = value;
    }

}
