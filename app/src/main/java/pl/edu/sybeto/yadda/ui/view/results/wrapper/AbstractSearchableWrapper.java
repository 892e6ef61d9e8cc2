/*
 * Holds the display state shared by search-result wrappers: identifiers, list position, hit ratio,
 * title, description and two content flags. Subclasses fill the protected fields through their
 * constructors or the setters. The getters turn those fields into display text and prefer a
 * highlighted variant whenever one was set. Highlighted values carry <HIGHLIGHT> markers, which
 * highlight turns into span markup. Author handling is left abstract, so each subclass keeps its
 * own list.
 */
package pl.edu.sybeto.yadda.ui.view.results.wrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pl.edu.sybeto.yadda.search.model.SElementContributor;
import pl.edu.sybeto.yadda.ui.utils.StringUtils;
import pl.edu.sybeto.yadda.ui.view.results.SearchableRenderer;

public abstract class AbstractSearchableWrapper implements ISearchableWrapper {

    public static final String HIGLIGHT_PREFIX_TAG = "<span class=\"highlight\">";
    public static final String HIGLIGHT_POSTFIX_TAG = "</span>";
    /**
     * Marked single-letter matches that highlight turns back into plain letters, so a lone i or w
     * in either case is shown without emphasis.
     */
    private static final List<String> list = new ArrayList<String>() {
    	{
        	this.add("<HIGHLIGHT>i</HIGHLIGHT>");
        	this.add("<HIGHLIGHT>I</HIGHLIGHT>");
        	this.add("<HIGHLIGHT>w</HIGHLIGHT>");
        	this.add("<HIGHLIGHT>W</HIGHLIGHT>");
        }
    };
	
    protected long id;
    protected String extId;
    protected SearchableRenderer renderer;
    protected int index;
    protected int offset;
    /**
     * Default value, shown until setHitRatio is called.
     */
    protected String hitRatio="78%";
    protected String title=null;
    protected String titleHighlightedValue=null;
    protected String description = null;
    protected String descriptionHighlightedValue = null;
    /**
     * Stays null until a setter runs; the getters report null as false.
     */
    private Boolean contentAvailable = null;
    private Boolean contentLicenceFlag = null;

    /**
     * Example: "<HIGHLIGHT>w</HIGHLIGHT> <HIGHLIGHT>data</HIGHLIGHT>" first becomes "w
     * <HIGHLIGHT>data</HIGHLIGHT>", then "w <span class="highlight">data</span>". The unwrapping
     * must run before the final replace, because after it the marker text is gone and the listed
     * entries can no longer be found. A null text throws at the contains call.
     */
    protected String highlight(String text) {
    	// single-letter highlights from the list above are unwrapped before the markup is converted
    	if(text.contains("<HIGHLIGHT>")) {
    		
    		Iterator<String> it = list.iterator();
    		while(it.hasNext()) {
    			String s = it.next();
    			if(text.contains(s)) {
    				String sp = s.replace("<HIGHLIGHT>", "").replace("</HIGHLIGHT>", "");
    				text= text.replace(s, sp);
    			}
    		}
    		
    	}
		return text.replace("<HIGHLIGHT>", HIGLIGHT_PREFIX_TAG).replace("</HIGHLIGHT>", HIGLIGHT_POSTFIX_TAG);
    }
    /**
     * A highlighted title wins even when it is empty; otherwise a null or empty plain title
     * becomes the placeholder ***.
     */
    public String getTitle() {
    	if (titleHighlightedValue!=null) {
    		return highlight(titleHighlightedValue);
    	}
    	else {
    		if ((title==null) || (title.equals(""))) {
    			return "***";
    		}
    		return title;
    	}
    }
    
    
    /**
     * The highlighted text is passed to abbreviate with 350 after markup conversion, so the added
     * span tags are part of what is abbreviated. Plain text gets 300, and a missing description
     * yields an empty string.
     */
    public String getDescription() {
    	if (descriptionHighlightedValue!=null) {
    		return  StringUtils.abbreviate(highlight(descriptionHighlightedValue),350);
    	}
    	else {
    		if (description==null) {
    			return "";
    		}
    		return StringUtils.abbreviate(description,300);
    	}
    }
    
    /**
     * Looks only at the plain description, so a result that has only a highlighted description
     * still counts as empty.
     */
    public boolean isDescriptionEmpty() {
    	return description == null || description.length() == 0;
    }
    
    public String getHitRatio(){
    	return this.hitRatio;
    }
    /**
     * Stores a whole, truncated percentage: 0.456 becomes 45.6, then 45, giving "45%".
     */
    public void setHitRatio(float ratio){    	
    	this.hitRatio = new Float(ratio*100).intValue()+"%";
    }
    
   
    public void setTitleHighlightedValue(String titleHighlightedValue) {
        this.titleHighlightedValue = titleHighlightedValue;
    }

    public void setTitle(String mainTitle) {
        this.title = mainTitle;
    }
    
	/* (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.ui.view.results.wrapper.ISearchableWrapper#getRenderer()
	 */
	public SearchableRenderer getRenderer() {
		return renderer;
	}

	/* (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.ui.view.results.wrapper.ISearchableWrapper#getOffset()
	 */
	public int getOffset() {
		return offset;
	}

	/* (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.ui.view.results.wrapper.ISearchableWrapper#setOffset(int)
	 */
	public void setOffset(int offset) {
		this.offset = offset;
	}

	/* (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.ui.view.results.wrapper.ISearchableWrapper#getIndex()
	 */
	public int getIndex() {
		return index;
	}

	/* (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.ui.view.results.wrapper.ISearchableWrapper#setIndex(int)
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	/* (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.ui.view.results.wrapper.ISearchableWrapper#getId()
	 */
	public long getId() {
		return id;
	}
	
	public void setId(long id)
	{
		this.id = id;
	}
	/* (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.ui.view.results.wrapper.ISearchableWrapper#getExtId()
	 */
	public String getExtId() {
		return this.extId;
	}

	/* (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.ui.view.results.wrapper.ISearchableWrapper#setExtId(java.lang.String)
	 */
	public void setExtId(String extId) {
		this.extId = extId;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}

	public void setDescriptionHighlightedValue(String descriptionHighlightedValue) {
		this.descriptionHighlightedValue = descriptionHighlightedValue;
	}
	/**
	 * Returns false rather than null when the flag was never set, so callers can unbox the result
	 * without a null check.
	 */
	public Boolean getContentAvailable() {
		if(contentAvailable == null)
			return false;
		return contentAvailable;
	}
	public void setContentAvailable(Boolean contentAvailable) {
		this.contentAvailable = contentAvailable;
	}
	public Boolean getContentLicenceFlag() {
		if(contentLicenceFlag == null)
			return false;
		return contentLicenceFlag;
	}
	public void setContentLicenceFlag(Boolean contentLicenceFlag) {
		this.contentLicenceFlag = contentLicenceFlag;
	}          
	
	/**
	 * Unlike getDescription, returns the stored text without abbreviation or highlighting, and
	 * maps null to an empty string.
	 */
	public String getRawDescription () {
		if (description!=null)
			return description;
		else
			return "";
	}

    /**
     * Each subclass keeps and exposes its own author list.
     */
    public abstract List<SElementContributor> getAuthors();

    public abstract void setAuthors(List<SElementContributor> authors);
	
}
