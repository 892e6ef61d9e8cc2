package pl.edu.sybeto.yadda.ui.view.details.journal;

import pl.edu.sybeto.yadda.repo.model.views.Relation;
import pl.edu.sybeto.yadda.ui.view.details.AbstractCatalogDetailsHandler;

/**
 * Base of the details handlers of the journal hierarchy levels: a catalog details handler that
 * the journal navigators fill with the element, its browser row and its children.
 */
public abstract class AbstractJournalDetailsHandler extends AbstractCatalogDetailsHandler implements ICatalogDetailsHandler {

	/** the children of the element, when the navigator gives them */
	protected Relation children;

	/**
	 * Null until a navigator calls this. superNavigate always sets it, to an empty Relation when
	 * there are no children.
	 */
	public void setChildren(Relation children) {
		this.children = children;
	}

	public Relation getChildren() {
		return children;
	}
}
