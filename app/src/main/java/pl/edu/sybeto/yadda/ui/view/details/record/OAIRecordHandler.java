package pl.edu.sybeto.yadda.ui.view.details.record;

import pl.edu.sybeto.yadda.ui.view.details.AbstractCatalogDetailsHandler;

/**
 * Details of a harvested OAI record (level "bwmeta1.level.hierarchy_OAI_Record").
 */
public class OAIRecordHandler extends AbstractCatalogDetailsHandler {

	@Override
	public long getIdForClipboard() {
		// Returns 0 when no element is set, instead of dereferencing null.
		return element != null ? element.getId() : 0L;
	}
}
