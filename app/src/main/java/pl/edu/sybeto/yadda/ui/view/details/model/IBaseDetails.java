package pl.edu.sybeto.yadda.ui.view.details.model;

/**
 * The display switches of a details page handler, set from the user's preferences.
 */
public interface IBaseDetails {

	/**
	 * This is the only switch here with a getter. Details and reviews can only be set through this
	 * interface.
	 */
	public boolean isShowOnlyTitle();

	public void setShowOnlyTitle(boolean showOnlyTitle);

	public void setShowDetails(boolean showDetails);

	/** JSF action toggling the details. */
	public String showDetails();

	public void setShowReviews(boolean showReviews);
}
