package pl.edu.sybeto.yadda.ui.view.details.journal;

/**
 * Base of the handlers that show a text split into pages: the page shown (from 0) and the index of
 * the last page, with the actions stepping between them.
 */
public abstract class SimpleScrollerHandler {

	protected int currentPage;

	/** the index of the last page (the count minus one) */
	protected int numberOfPages;

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getNumberOfPages() {
		return numberOfPages;
	}

	public void setNumberOfPages(int numberOfPages) {
		this.numberOfPages = numberOfPages;
	}

	public String next() {
		// Keeps currentPage between 0 and numberOfPages. The setters do not check this range.
		if (currentPage < numberOfPages) {
			currentPage++;
		}
		// A null action outcome keeps JSF on the same view.
		return null;
	}

	public String previous() {
		if (currentPage > 0) {
			currentPage--;
		}
		return null;
	}
}
