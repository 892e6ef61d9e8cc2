/*
 * Describes a bibliographic entry through plain fields: title, book title, abstract, publisher and
 * authors as one string. It reuses ArticleWrapper only for the construction path. It declares its
 * own title, renderer, index and offset fields, which hide the inherited fields of the same names.
 * Its accessors therefore work on these copies, and the inherited title highlighting does not
 * apply.
 */
package pl.edu.sybeto.yadda.ui.view.results.wrapper;

import java.io.Serializable;

import pl.edu.sybeto.yadda.ui.view.results.SearchableRenderer;

public class BibliographicWrapper extends ArticleWrapper implements
		ISearchableWrapper {

	public BibliographicWrapper(Serializable[] tuple, boolean showAbstract) {
		super(tuple, showAbstract);
	}
	
	/**
	 * The no-argument form supplies a 50-slot tuple of __null__ markers so that the parent
	 * constructor's read of slot 1 succeeds; extId therefore starts as __null__.
	 */
	public BibliographicWrapper() {
		super(getFakeTuple(), false);
	}
	
	private static Serializable[] getFakeTuple() {
		Serializable[] tuple = new Serializable[50];
		for(int idx = 0; idx < tuple.length; idx++)
			tuple[idx] = "__null__";
		return tuple;
	}
	
	private String title;
	private String bookTitle;
	private String textAbstract;
	private String publisher;
	private String authorsAsString;
	
	private SearchableRenderer renderer = null;
	
	private int index = 0;
	
	private int offset = 0;

	public String getDiscriminator() {
		return null;
	}

	public String getExtId() {
		return extId;
	}

	/**
	 * Returns a fixed null, just as getDiscriminator returns null and getId returns 0, and
	 * setHitRatio discards its argument.
	 */
	public String getHitRatio() {
		return null;
	}

	public long getId() {
		return 0;
	}

	public int getIndex() {
		return index;
	}

	public int getOffset() {
		return offset;
	}

	/**
	 * Created lazily on the first call, under the bibliographic name. The article renderer built
	 * by the parent constructor stays in the hidden inherited field.
	 */
	public SearchableRenderer getRenderer() {
		if (renderer == null) {
			renderer = new SearchableRenderer("bibliographic");
		}
		return renderer;
	}

	public void setExtId(String extId) {
		this.extId = extId;
	}

	public void setHitRatio(float ratio) {
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getBookTitle() {
		return bookTitle;
	}

	public void setBookTitle(String bookTitle) {
		this.bookTitle = bookTitle;
	}
	
	public String getTextAbstract() {
		return textAbstract;
	}

	public void setTextAbstract(String textAbstract) {
		this.textAbstract = textAbstract;
	}
	
	public String getPublisher() {
		return publisher;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}
	
	public String getAuthorsAsString() {
		return authorsAsString;
	}

	public void setAuthorsAsString(String authors) {
		this.authorsAsString = authors;
	}
}
