package gov.nih.nlm.ncbi.jats1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Journal-meta, article-meta, then notes. This fixed output order comes from propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "journalMeta",
    "articleMeta",
    "notes"
})
@XmlRootElement(name = "front", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class Front {

    // Required by the annotation, but a null value is not rejected here. It is simply omitted on
    // marshal unless validation is enabled.
    @XmlElement(name = "journal-meta", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", required = true)
    protected JournalMeta journalMeta;
    // Required like journal-meta, and null passes through the same way.
    @XmlElement(name = "article-meta", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", required = true)
    protected ArticleMeta articleMeta;
    // Optional. Null means no notes element is written.
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Notes notes;

    /**
     * Gets the value of the journalMeta property.
     *
     * @return possible object is {@link JournalMeta }
     *
     */
    public JournalMeta getJournalMeta() {
        return journalMeta;
    }

    /**
     * Sets the value of the journalMeta property.
     *
     * @param value allowed object is {@link JournalMeta }
     *
     */
    public void setJournalMeta(JournalMeta value) {
        this.journalMeta = value;
    }

    /**
     * Gets the value of the articleMeta property.
     *
     * @return possible object is {@link ArticleMeta }
     *
     */
    public ArticleMeta getArticleMeta() {
        return articleMeta;
    }

    /**
     * Sets the value of the articleMeta property.
     *
     * @param value allowed object is {@link ArticleMeta }
     *
     */
    public void setArticleMeta(ArticleMeta value) {
        this.articleMeta = value;
    }

    /**
     * Gets the value of the notes property.
     *
     * @return possible object is {@link Notes }
     *
     */
    public Notes getNotes() {
        return notes;
    }

    /**
     * Sets the value of the notes property.
     *
     * @param value allowed object is {@link Notes }
     *
     */
    public void setNotes(Notes value) {
        this.notes = value;
    }

}
