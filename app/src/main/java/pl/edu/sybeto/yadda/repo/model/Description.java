package pl.edu.sybeto.yadda.repo.model;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;

import pl.edu.sybeto.yadda.common.utils.Utils;
import pl.edu.sybeto.yadda.repo.model.utils.LanguageUtils;

/**
 * Description bean.
 * 
 * <p id="dbfields">Database fields:
 */
public class Description
	extends
		StampableObject
	implements
		Serializable,
		ILangTextObject {

    private static final long serialVersionUID = 8875312810077699984L;

    /**
     * ID.
     * <br>
     * <i>db_field</i> = <code>id</code>
     */
    private long id = -1L;
    /**
     * Language.
     * <br>
     * <i>db_field</i> = <code>lang</code>
     */
    private String lang;
    /**
     * Descriptable parent.
     * <br>
     * <i>table_link</i> = <code>descriptable</code>
     */
    private Descriptable descriptable;
    /**
     * Actual description text.
     * <br>
     * <i>db_field</i> = <code>text</code>
     */
    private String text;

    public Description() {
	super();
    }

    /**
     * @param text
     * @param lang
     */
    public Description(String text, String lang) {
	// Text is assigned without the trim that setText applies, while the language still goes
	// through setLang.
	this.text = text;
	this.setLang(lang);
    }

    /**
     * @return the descriptable
     */
    public Descriptable getDescriptable() {
	return descriptable;
    }

    /**
     * @param descriptable
     *            the descriptable to set
     */
    public void setDescriptable(Descriptable descriptable) {
	this.descriptable = descriptable;
    }

    /**
     * @return the text
     */
    @Override
    public String getText() {
	return text;
    }

    /**
     * @param text
     *            the text to set
     */
    @Override
    public void setText(String text) {
	this.text = Utils.trim(text);
    }

    /**
     * @return the id
     */
    @Override
    public long getId() {
	return id;
    }

    /**
     * @param id
     *            the id to set
     */
    @Override
    public void setId(long id) {
	this.id = id;
    }

    /*
     * (non-Javadoc)
     * 
     * @see pl.edu.sybeto.yadda.repo.model.ILangObject#getLang()
     */
    @Override
    public String getLang() {
	return lang;
    }

    /*
     * (non-Javadoc)
     * 
     * @see pl.edu.sybeto.yadda.repo.model.ILangObject#setLang(java.lang.String)
     */
    @Override
    public void setLang(String lang) {
	this.lang = LanguageUtils.canonicalLangNoLowerCase(lang);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
	boolean equals = false;
	if (obj instanceof Description) {
	    Description bean = (Description) obj;
	    // Compares text and language, with language case ignored; the id plays no part. A null
	    // lang equals only a null lang.
	    equals = new EqualsBuilder().append(text, bean.getText())
		    .append(lang == null ? null : lang.toLowerCase(),
			    bean.getLang() == null ? null : bean.getLang().toLowerCase())
		    .isEquals();
	}
	return equals;
    }

    private int hashValue = 0;

    @Override
    public int hashCode() {
	// Computed on every call from the text and the lower-cased language, matching equals.
	long result = 17;
	// text
	result = result * 37 + (text == null ? 0 : text.hashCode());
	// lang
	result = result * 37 + (lang == null ? 0 : lang.toLowerCase().hashCode());
	hashValue = (int) result;

	return hashValue;
    }

    public String toString() {
	// Renders as "(lang, text)".
	return "(" + lang + ", " + text + ")";
    }

}
