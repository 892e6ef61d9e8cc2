/*
 * Defines the contract shared by search-result wrappers: a discriminator naming the kind of
 * result, identifiers, the hit ratio, a renderer, and the index and offset that place the hit in a
 * result list. The constants serve as discriminator values. The article, book, journal, publisher
 * and OAI wrappers each return their own constant from getDiscriminator.
 */
package pl.edu.sybeto.yadda.ui.view.results.wrapper;

import pl.edu.sybeto.yadda.ui.view.results.SearchableRenderer;

public interface ISearchableWrapper {
	
	public static final String SEARCHABLE_WRAPPER_ID_ARTICLE = "SEARCHABLE_WRAPPER_ID_ARTICLE";
	public static final String SEARCHABLE_WRAPPER_ID_OAIRECORD = "SEARCHABLE_WRAPPER_ID_OAIRECORD";
	public static final String SEARCHABLE_WRAPPER_ID_JOURNAL = "SEARCHABLE_WRAPPER_ID_JOURNAL";
	public static final String SEARCHABLE_WRAPPER_ID_YEAR = "SEARCHABLE_WRAPPER_ID_YEAR";
	public static final String SEARCHABLE_WRAPPER_ID_NUMBER = "SEARCHABLE_WRAPPER_ID_NUMBER";
	public static final String SEARCHABLE_WRAPPER_ID_PUBLISHER = "SEARCHABLE_WRAPPER_ID_PUBLISHER";
	public static final String SEARCHABLE_WRAPPER_ID_BOOK = "SEARCHABLE_WRAPPER_ID_BOOK";
	public static final String SEARCHABLE_WRAPPER_ID_SCIENTIFIC = "SEARCHABLE_WRAPPER_ID_SCIENTIFIC";
	
	
	/**
	 * Implementations may return null, as the bibliographic wrapper does.
	 */
	public String getDiscriminator();
	
	public long getId();
	
	public String getHitRatio();

	public void setHitRatio(float ratio);
	
	public SearchableRenderer getRenderer();
		
	public int getIndex();
	
	public void setIndex(int index);
	
	public int getOffset();
	
	public void setOffset(int offset);
	
	public String getExtId();
	
	public void setExtId(String extId);
}
