package pl.edu.sybeto.yadda.ui.stats.client.info;

/**
 * Page size and number (from 0) of a statistics page; made by its {@link Builder}.
 */
public class PagingParamManipulator {

	private final int pageSize;

	private final int currentPageNumber;

	/**
	 * Private, so instances come only from Builder.
	 */
	private PagingParamManipulator(int pageSize, int currentPageNumber) {
		this.pageSize = pageSize;
		this.currentPageNumber = currentPageNumber;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getCurrentPageNumber() {
		return currentPageNumber;
	}

	/** Builds a {@link PagingParamManipulator}; the page number defaults to 0. */
	public static class Builder {

		/**
		 * Defaults to 0 if never set; build() does not check it.
		 */
		private int pageSize;

		private int currentPageNumber;

		public Builder pageSize(int pageSize) {
			this.pageSize = pageSize;
			return this;
		}

		public Builder currentPageNumber(int currentPageNumber) {
			this.currentPageNumber = currentPageNumber;
			return this;
		}

		/**
		 * Copies the current values, so the builder can be changed and reused without affecting
		 * instances already built.
		 */
		public PagingParamManipulator build() {
			return new PagingParamManipulator(pageSize, currentPageNumber);
		}
	}
}
