package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * A sub-article, which may hold front matter, body, back matter, floats, responses and further sub-articles.
 * 
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "frontStub",
    "front",
    "body",
    "back",
    "floatsGroup",
    "responses",
    "subArticles"
})
@XmlRootElement(name = "sub-article", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class SubArticle {

    // The propOrder on this class fixes the element order when writing: front-stub, front, body,
    // back, floats-group, the responses, then the nested sub-articles. Field order alone does not
    // set this.
    @XmlElement(name = "front-stub", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected FrontStub frontStub;
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Front front;
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Body body;
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Back back;
    @XmlElement(name = "floats-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected FloatsGroup floatsGroup;
    // Repeated response elements collect here in input order. An empty list writes no response
    // element.
    @XmlElement(name = "response", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected java.util.List<Response> responses;
    // A sub-article may contain sub-articles, so walking this tree recursively must expect any
    // depth.
    @XmlElement(name = "sub-article", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected java.util.List<SubArticle> subArticles;
    @XmlAttribute(name = "article-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String articleType;
    // The XmlID annotation makes this the key that IDREF fields elsewhere resolve against. Its
    // value should be unique within the document, and it is whitespace-collapsed like other ID
    // types.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;
    // This binds to xml:lang in the XML namespace, not to an attribute named lang.
    @XmlAttribute(name = "lang", namespace = "http://www.w3.org/XML/1998/namespace")
    protected String lang;

    /**
     * Gets the value of the frontStub property.
     * 
     * @return
     *     possible object is
     *     {@link FrontStub }
     *     
     */
    public FrontStub getFrontStub() {
        return frontStub;
    }

    /**
     * Sets the value of the frontStub property.
     * 
     * @param value
     *     allowed object is
     *     {@link FrontStub }
     *     
     */
    public void setFrontStub(FrontStub value) {
        this.frontStub = value;
    }

    /**
     * Gets the value of the front property.
     * 
     * @return
     *     possible object is
     *     {@link Front }
     *     
     */
    public Front getFront() {
        return front;
    }

    /**
     * Sets the value of the front property.
     * 
     * @param value
     *     allowed object is
     *     {@link Front }
     *     
     */
    public void setFront(Front value) {
        this.front = value;
    }

    /**
     * Gets the value of the body property.
     * 
     * @return
     *     possible object is
     *     {@link Body }
     *     
     */
    public Body getBody() {
        return body;
    }

    /**
     * Sets the value of the body property.
     * 
     * @param value
     *     allowed object is
     *     {@link Body }
     *     
     */
    public void setBody(Body value) {
        this.body = value;
    }

    /**
     * Gets the value of the back property.
     * 
     * @return
     *     possible object is
     *     {@link Back }
     *     
     */
    public Back getBack() {
        return back;
    }

    /**
     * Sets the value of the back property.
     * 
     * @param value
     *     allowed object is
     *     {@link Back }
     *     
     */
    public void setBack(Back value) {
        this.back = value;
    }

    /**
     * Gets the value of the floatsGroup property.
     * 
     * @return
     *     possible object is
     *     {@link FloatsGroup }
     *     
     */
    public FloatsGroup getFloatsGroup() {
        return floatsGroup;
    }

    /**
     * Sets the value of the floatsGroup property.
     * 
     * @param value
     *     allowed object is
     *     {@link FloatsGroup }
     *     
     */
    public void setFloatsGroup(FloatsGroup value) {
        this.floatsGroup = value;
    }

    /**
     * Gets the value of the responses property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the responses property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getResponses().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Response }
     * 
     * 
     */
    public java.util.List<Response> getResponses() {
        // The list is created lazily, so the getter never returns null even when the input had no
        // responses.
        if (responses == null) {
            responses = new ArrayList<Response>();
        }
        return this.responses;
    }

    /**
     * Gets the value of the subArticles property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the subArticles property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSubArticles().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SubArticle }
     * 
     * 
     */
    public java.util.List<SubArticle> getSubArticles() {
        // The same lazy creation applies here. The returned list is live, so adding to it nests a
        // new sub-article under this one.
        if (subArticles == null) {
            subArticles = new ArrayList<SubArticle>();
        }
        return this.subArticles;
    }

    /**
     * Gets the value of the articleType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getArticleType() {
        return articleType;
    }

    /**
     * Sets the value of the articleType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setArticleType(String value) {
        this.articleType = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        // Changing the id after unmarshalling does not update references that other objects
        // already resolved to this instance.
        this.id = value;
    }

    /**
     * Gets the value of the specificUse property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSpecificUse() {
        return specificUse;
    }

    /**
     * Sets the value of the specificUse property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSpecificUse(String value) {
        this.specificUse = value;
    }

    /**
     * Gets the value of the lang property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLang() {
        return lang;
    }

    /**
     * Sets the value of the lang property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLang(String value) {
        this.lang = value;
    }

}
