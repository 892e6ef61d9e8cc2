/*
 * Holds display settings for result lists. Abstracts and reviews start hidden, both list sizes
 * start at 10 and the language starts as "en".
 */
package pl.edu.sybeto.yadda.ui.view.prefs;

public class DisplayPreferences {

	private boolean showAbstract;
	private int searchListSize;
	private int browseListSize;
	private boolean showReviews;
	private String defaultLanguage;
	
	public DisplayPreferences() {
		showAbstract = false;
		searchListSize = 10;
		browseListSize = 10;
		showReviews = false;
		defaultLanguage = "en";
	}

	public int getBrowseListSize() {
		return browseListSize;
	}

	public void setBrowseListSize(int browseListSize) {
		this.browseListSize = browseListSize;
	}

	public String getDefaultLanguage() {
		return defaultLanguage;
	}

	public void setDefaultLanguage(String defaultLanguage) {
		this.defaultLanguage = defaultLanguage;
	}

	public int getSearchListSize() {
		return searchListSize;
	}

	public void setSearchListSize(int searchListSize) {
		this.searchListSize = searchListSize;
	}

	public boolean isShowAbstract() {
		return showAbstract;
	}

	public void setShowAbstract(boolean showAbstract) {
		this.showAbstract = showAbstract;
	}

	public boolean isShowReviews() {
		return showReviews;
	}

	public void setShowReviews(boolean showReviews) {
		this.showReviews = showReviews;
	}
	
}
