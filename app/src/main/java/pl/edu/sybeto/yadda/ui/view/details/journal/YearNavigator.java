package pl.edu.sybeto.yadda.ui.view.details.journal;

import javax.faces.context.FacesContext;

import pl.edu.sybeto.yadda.ui.navigation.NavigationDispatcher;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResult;

/**
 * Navigator for the details page of the level Year, backed by the "yearSB" handler;
 * within a browse context "yearBrowser" steps among its siblings.
 */
public class YearNavigator extends AbstractJournalCatalogNavigator {

	public YearNavigator() {
		handlerId = "yearSB";
		supportedLevel = "bwmeta1.level.hierarchy_Journal_Year";
	}

	@Override
	public NavigationResult navigate(FacesContext facesContext) {
		NavigationResult nr = superNavigate(facesContext);
		if (nr != null) {
			return nr;
		}
		// Sibling browsing is set up only when the shared navigation returned null.
		initBrowse(facesContext, "yearBrowser");
		return new NavigationResult("/details/journal/year.jsp");
	}

	@Override
	public void setNavigator(NavigationDispatcher navigator) {
		navigator.registerNavigator("/details/journal/year.jsf", this);
	}
}
