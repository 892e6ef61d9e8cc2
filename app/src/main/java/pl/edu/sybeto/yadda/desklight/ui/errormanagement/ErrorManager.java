package pl.edu.sybeto.yadda.desklight.ui.errormanagement;

import java.awt.Frame;

/**
 * Declares an application's error manager.
 * 
 * This interface create the umbrella for the processing of errors - including
 * noting an error and informing others about it. <br/> Implementation: 
 * <ul>
 * <li/>notes 'Desklight' errors based on given information
 * <li/>assigns information to DeskLight errors
 * <li/>assignes hints assigned to error 'signaled'
 * </ul>
 * 
 */
public interface ErrorManager {

	/**
	 * Notes down error to error processors registered (receptors).
	 * 
	 * Error is composed out of piece of information on particular error -
	 * together with note, hint and throwable event that is registered as
	 * 'thrown' description of error
	 * 
	 * @param e
	 *            error info object to be noted
	 * 
	 */
	public void noteError(DeskLightError e);

	/**
	 * Signal error for error manager
	 * 
	 * The method signals information connected with error to be noted - that
	 * would be followed in next step with creating local 'deskLightError'
	 * instance with attached 'note' and message.
	 * 
	 * 
	 * @param note
	 *            - particular error info easily identifiable by means of 'getNote' method
	 * @param e
	 *            - event that is the source of information about
	 */
	public void noteError(final String note, final Exception e);

	/**
	 * Signal error for error manager
	 * 
	 * The method signals information connected with error to be noted - with
	 * possibility of assigning hint message for given error occured
	 * 
	 * 
	 * @param note
	 *            easily identifiable particular error info.
	 * @param hint
	 *            possible hint to be noted - that is possible action plan for
	 *            user to acknowledge/overcome error signalled
	 * @param e
	 *            event that is the source of information about
	 */
	public void noteError(final String note, final String hint, final Exception e);

	/**
	 * Signal general error signal for error manager
	 * 
	 * an 'errorManager event' of general type is signalled to the error
	 * manager. <br/> No error ID is assigned - note and hint is taken as 'default' messages.
	 * 
	 * @param t
	 *            - general exception/error to be logged.
	 * @return the error noted
	 */
	public DeskLightError noteError(Throwable t);

	/**
	 * Signal general error signal for error manager with possibility of
	 * assigning an object id to it.
	 * 
	 * 
	 * @param t
	 *            - general exception/error to be logged.
	 * @param id
	 *            - id of the object the error refers to
	 * @return the error noted
	 */
	public DeskLightError noteError(Throwable t, String id);

	/**
	 * Adds error manager listener to current error manager
	 * 
	 * @param l
	 *            - listener to be added to current 'error manager' event
	 *            receptor chain...
	 * 
	 */
	public void addErrorManagerListener(final ErrorManagerListener l);

	/**
	 * Removes error manager listener from current 'event receptor' chain -
	 * disconnecting the source of calls
	 * 
	 * @param l
	 *            - listener to be removed from event pass.
	 */
	public void removeErrorManagerListener(ErrorManagerListener l);

	/**
	 * Raise a error monitoring dialog.
	 * 
	 * @param parent
	 *            parent frame of (monitoring dialog)...
	 * 
	 * @throws UnsupportedOperationException
	 *             when no error monitoring (no monitoring support) present
	 */
	public void raiseDialog(final Frame parent) throws UnsupportedOperationException;

}
