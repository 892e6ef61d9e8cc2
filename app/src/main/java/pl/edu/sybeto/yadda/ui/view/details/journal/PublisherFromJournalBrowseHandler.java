package pl.edu.sybeto.yadda.ui.view.details.journal;

/**
 * Steps through the publishers reached from the journal pages; a browse context of its own beside
 * {@link PublishersBrowseHandler}.
 */
public class PublisherFromJournalBrowseHandler extends PublishersBrowseHandler {

	/**
	 * Adds no behaviour; the separate type only keeps its browse state apart.
	 */
	private static final long serialVersionUID = 1L;
}
