/*
 * Implements ISearchableWrapper with fixed answers: empty strings for text, zero for numbers and a
 * null renderer. Every setter discards its argument, so reads never change.
 */
package pl.edu.sybeto.yadda.ui.view.results.wrapper;

import pl.edu.sybeto.yadda.ui.view.results.SearchableRenderer;

public class MockWrapper implements ISearchableWrapper {
	@Override
	public String getDiscriminator() {
		return "";
	}

	@Override
	public String getExtId() {
		return "";
	}

	@Override
	public String getHitRatio() {
		return "";
	}

	@Override
	public long getId() {
		return 0;
	}

	@Override
	public int getIndex() {
		return 0;
	}

	@Override
	public int getOffset() {
		return 0;
	}

	/**
	 * Callers must be ready for a null renderer here.
	 */
	@Override
	public SearchableRenderer getRenderer() {
		return null;
	}

	@Override
	public void setExtId(String extId) {
	}

	@Override
	public void setHitRatio(float ratio) {
	}

	@Override
	public void setIndex(int index) {
	}

	@Override
	public void setOffset(int offset) {
	}
}
