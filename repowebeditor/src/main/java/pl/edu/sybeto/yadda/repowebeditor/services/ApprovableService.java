/*
 * Paired checks on an element's approval, asked by its external id.
 */
package pl.edu.sybeto.yadda.repowebeditor.services;

public interface ApprovableService {

	boolean isApproved(String extId);
	
	boolean isNotApproved(String extId);
}
