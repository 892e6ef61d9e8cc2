/*
 * Declares what a catalog details handler receives: the element, its collection, a child relation,
 * a tuple and a table of contributor tuples, plus an init hook.
 */
package pl.edu.sybeto.yadda.ui.view.details.journal;

import java.io.Serializable;

import pl.edu.sybeto.yadda.repo.model.Element;
import pl.edu.sybeto.yadda.repo.model.views.Relation;

public interface ICatalogDetailsHandler {

	void init();

	void setChildren(Relation children);

	void setElement(Element element);

	void setCollection(Element collection);

	void setTuple(Serializable[] buffer);

	void setTupleContributors(Serializable[][] buffer2);

}
