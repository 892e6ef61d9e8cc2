/*
 * Holds an issue number and the id it was created with. It offers methods named like those of
 * ISearchableWrapper but does not implement it, so it cannot be passed where that type is
 * required. The id, the number and the discriminator constant come back as stored; the other
 * methods return null or zero or do nothing.
 */
package pl.edu.sybeto.yadda.ui.view.results.wrapper;

import javax.faces.context.FacesContext;

import pl.edu.sybeto.yadda.repo.model.views.journal.Number;
import pl.edu.sybeto.yadda.ui.view.results.SearchableRenderer;

public class NumberWrapper {
	
	private String wrapperId = ISearchableWrapper.SEARCHABLE_WRAPPER_ID_NUMBER;
	private long id;
	
	private Number number;

	public NumberWrapper(long id) {
		this.id = id;
	}

	public String getLocalizedNumberName() {
		return null;
	}
	
	/**
	 * Returns the discriminator constant, not a journal name.
	 */
	public String getLocalizedJournalName() {
		return this.wrapperId;
	}
	
	public String getLocalizedPublisherName() {
		return null;
	}
	
	public String getDiscriminator() {
		return wrapperId;
	}
	
	public long getId() {
		return this.id;
	}
	
	public Number getNumber() {
		return number;
	}

	public void setNumber(Number number) {
		this.number = number;
	}
	
	public String getHitRatio() {
		return null;
	}
	
	public void setHitRatio(float ratio) {}
	
	public SearchableRenderer getRenderer() {
		return null;
	}
	
	public int getIndex() {
		return 0;
	}
	
	public int getOffset() {
		return 0;
	}
	
	public void setIndex(int index) {
	}
	
	public void setOffset(int offset) {
	}

	public String getHTML(FacesContext fc) {
		return null;
	}
}
