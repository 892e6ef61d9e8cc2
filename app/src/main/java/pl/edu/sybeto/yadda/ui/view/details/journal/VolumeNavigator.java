package pl.edu.sybeto.yadda.ui.view.details.journal;

import javax.faces.context.FacesContext;

import pl.edu.sybeto.yadda.ui.navigation.NavigationDispatcher;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResult;

/**
 * Navigator for the details page of the level Volume, backed by the "volumeSB" handler;
 * within a browse context "volumeBrowser" steps among its siblings.
 */
public class VolumeNavigator extends AbstractJournalCatalogNavigator {

	public VolumeNavigator() {
		handlerId = "volumeSB";
		supportedLevel = "bwmeta1.level.hierarchy_Journal_Volume";
	}

	@Override
	public NavigationResult navigate(FacesContext facesContext) {
		NavigationResult nr = superNavigate(facesContext);
		if (nr != null) {
			return nr;
		}
		// Sibling browsing is set up only when the shared navigation returned null.
		initBrowse(facesContext, "volumeBrowser");
		return new NavigationResult("/details/journal/volume.jsp");
	}

	@Override
	public void setNavigator(NavigationDispatcher navigator) {
		navigator.registerNavigator("/details/journal/volume.jsf", this);
	}
}
