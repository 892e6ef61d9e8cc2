/*
 * Resolves requests for the publisher details page: the shared navigator logic loads the element,
 * checks its level and fills the handler, and only after that succeeds is the publisher page
 * given.
 */
package pl.edu.sybeto.yadda.ui.view.details.journal;

import javax.faces.context.FacesContext;

import pl.edu.sybeto.yadda.ui.navigation.NavigationDispatcher;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResult;

/**
 * Navigator for the details page of the level Publisher, backed by the "publisherSB" handler.
 */
public class PublisherNavigator extends AbstractJournalCatalogNavigator {

	public PublisherNavigator() {
		handlerId = "publisherSB";
		supportedLevel = "bwmeta1.level.hierarchy_Journal_Publisher";
	}

	@Override
	public NavigationResult navigate(FacesContext facesContext) {
		// A non-null result means the element was missing, of another level or couldn't be
		// prepared, so the user goes there instead.
		NavigationResult nr = superNavigate(facesContext);
		if (nr != null) {
			return nr;
		}
		return new NavigationResult("/details/journal/publisher.jsp");
	}

	@Override
	public void setNavigator(NavigationDispatcher navigator) {
		// The .jsf address is mapped to this navigator.
		navigator.registerNavigator("/details/journal/publisher.jsf", this);
	}
}
