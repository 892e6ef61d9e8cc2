package pl.edu.sybeto.yadda.repowebeditor.model.web;

/**
 * Implemented by items that carry an approval flag.
 */
public interface PublishingStatusAware {

	/**
	 * Returns true if the item has not been approved.
	 */
	boolean isNotApproved();
	
}
