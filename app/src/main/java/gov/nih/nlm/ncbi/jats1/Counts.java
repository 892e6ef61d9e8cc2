package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Binds counts. propOrder fixes the output order: all generic count elements first, then fig,
 * table, equation, ref, page and word counts.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"counts", "figCount", "tableCount", "equationCount", "refCount", "pageCount", "wordCount"})
@XmlRootElement(name = "counts",
		namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class Counts {

	// Repeating generic count entries, each typed by its own count-type attribute.
	@XmlElement(name = "count", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected java.util.List<Count> counts;
	
    // Each specific count is single and optional; when absent it stays null and is omitted on
    // output.
    @XmlElement(name = "fig-count", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected FigCount figCount;
    @XmlElement(name = "table-count", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected TableCount tableCount;
    @XmlElement(name = "equation-count", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected EquationCount equationCount;
    @XmlElement(name = "ref-count", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected RefCount refCount;
    @XmlElement(name = "page-count", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected PageCount pageCount;
    @XmlElement(name = "word-count", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected WordCount wordCount;

    /**
     * Gets the value of the counts property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the count property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCounts().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Count }
     * 
     * 
     */
    public java.util.List<Count> getCounts() {
        // Lazy creation gives a non-null live list even when no count element was present.
        if (counts == null) {
            counts = new ArrayList<>();
        }
        return this.counts;
    }

    /**
     * Gets the value of the figCount property.
     * 
     * @return
     *     possible object is
     *     {@link FigCount }
     *     
     */
    public FigCount getFigCount() {
        return figCount;
    }

    /**
     * Sets the value of the figCount property.
     * 
     * @param value
     *     allowed object is
     *     {@link FigCount }
     *     
     */
    public void setFigCount(FigCount value) {
        this.figCount = value;
    }

    /**
     * Gets the value of the tableCount property.
     * 
     * @return
     *     possible object is
     *     {@link TableCount }
     *     
     */
    public TableCount getTableCount() {
        return tableCount;
    }

    /**
     * Sets the value of the tableCount property.
     * 
     * @param value
     *     allowed object is
     *     {@link TableCount }
     *     
     */
    public void setTableCount(TableCount value) {
        this.tableCount = value;
    }

    /**
     * Gets the value of the equationCount property.
     * 
     * @return
     *     possible object is
     *     {@link EquationCount }
     *     
     */
    public EquationCount getEquationCount() {
        return equationCount;
    }

    /**
     * Sets the value of the equationCount property.
     * 
     * @param value
     *     allowed object is
     *     {@link EquationCount }
     *     
     */
    public void setEquationCount(EquationCount value) {
        this.equationCount = value;
    }

    /**
     * Gets the value of the refCount property.
     * 
     * @return
     *     possible object is
     *     {@link RefCount }
     *     
     */
    public RefCount getRefCount() {
        return refCount;
    }

    /**
     * Sets the value of the refCount property.
     * 
     * @param value
     *     allowed object is
     *     {@link RefCount }
     *     
     */
    public void setRefCount(RefCount value) {
        this.refCount = value;
    }

    /**
     * Gets the value of the pageCount property.
     * 
     * @return
     *     possible object is
     *     {@link PageCount }
     *     
     */
    public PageCount getPageCount() {
        return pageCount;
    }

    /**
     * Sets the value of the pageCount property.
     * 
     * @param value
     *     allowed object is
     *     {@link PageCount }
     *     
     */
    public void setPageCount(PageCount value) {
        this.pageCount = value;
    }

    /**
     * Gets the value of the wordCount property.
     * 
     * @return
     *     possible object is
     *     {@link WordCount }
     *     
     */
    public WordCount getWordCount() {
        return wordCount;
    }

    /**
     * Sets the value of the wordCount property.
     * 
     * @param value
     *     allowed object is
     *     {@link WordCount }
     *     
     */
    public void setWordCount(WordCount value) {
        this.wordCount = value;
    }

}
