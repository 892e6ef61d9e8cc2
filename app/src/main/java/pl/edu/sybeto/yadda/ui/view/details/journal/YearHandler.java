package pl.edu.sybeto.yadda.ui.view.details.journal;

/**
 * Details of a journal year.
 */
public class YearHandler extends AbstractJournalDetailsHandler {

	@Override
	public long getIdForClipboard() {
		// 0 when no element is loaded.
		return element != null ? element.getId() : 0L;
	}
}
