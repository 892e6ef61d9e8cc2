package pl.edu.sybeto.yadda.desklight.ui.errormanagement;

import java.awt.Frame;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pl.edu.sybeto.model.bwmeta.desklight.exception.ReferenceResolutionException;
import pl.edu.sybeto.yadda.desklight.services.ObjectNotFoundException;
import pl.edu.sybeto.yadda.desklight.services.RepositoryDisabledException;
import pl.edu.sybeto.yadda.desklight.services.RepositoryException;
import pl.edu.sybeto.yadda.desklight.services.search.QueryToBigException;
import pl.edu.sybeto.yadda.desklight.services.security.NotLoggedInException;
import pl.edu.sybeto.yadda.desklight.services.security.PermissionDeniedException;
import pl.edu.sybeto.yadda.desklight.ui.util.ErrorsDialog;

/**
 * Collects errors into an ErrorsDialog, answers some exception types with a message box, and
 * passes noted and cleaned events on to registered listeners. It also listens to its own dialog,
 * so a cleared list reaches those listeners.
 */
public class DefaultErrorManager implements ErrorManager, ErrorManagerListener {

	final static Log log = LogFactory.getLog(DefaultErrorManager.class);
	private ErrorsDialog dialog = null;
	private static final ResourceBundle mainBundle = ResourceBundle
			.getBundle("pl/edu/sybeto/yadda/desklight/desklight_strings");
	private Frame parentFrame = null;

	private boolean repoDisableReact = false;

	private boolean ignoreDisabledErrors = false;

	/**
	 * Default constructor
	 */
	public DefaultErrorManager() {

		this(null);
	}

	/**
	 * Constructor with parentFrame Frame
	 * 
	 * @param f
	 *            frame to attach window to
	 */
	public DefaultErrorManager(final Frame f) {

		// A null frame is replaced by a fresh Frame, so the dialog and the message boxes always
		// have an owner.
		Frame parent = f != null ? f : new Frame();
		parentFrame = parent;
		dialog = new ErrorsDialog(parent, false);
		// This registration is what lets errorsCleaned forward the dialog's clear events.
		dialog.addErrorManagerListener(this);
	}

	// /////////////////////////////////////
	// /// Error managment helper methods

	/**
	 * Builds DeskLight error from exception.
	 */
	private DeskLightError buildError(Throwable e, String id) {

		DeskLightError error = new DeskLightError();
		// The stored exception is the unwrapped cause, but the note takes the wrapper's message.
		// rebuildError may then overwrite that note.
		error.setException(getRealException(e));
		error.setNote(e.getMessage());
		if (id != null) {
			error.setReferredId(id);
		}
		rebuildError(error);
		return error;

	}

	/**
	 * Unwraps a ReferenceResolutionException by one level only, and only when its cause is an
	 * Exception. A null cause or an Error cause leaves the wrapper in place, and null input
	 * returns null.
	 */
	private Throwable getRealException(Throwable e) {

		if (e != null) {
			// if we have our 'referencenotresolvedexception capsule' - get wrapped exception
			if (e instanceof ReferenceResolutionException) {
				ReferenceResolutionException rre = (ReferenceResolutionException)e;
				if (rre.getCause() != null && rre.getCause() instanceof Exception) {
					e = (Exception)e.getCause();
				}
			}
		}
		return e;
	}

	/**
	 * Make error more user friendly - by correcting note and hint- if possible
	 * 
	 * @param error
	 *            error to be rebuild
	 */
	private void rebuildError(final DeskLightError error) {

		// This inspects the stored exception as it is; only buildError unwraps. Branches run in
		// order, so the first matching type wins. The RepositoryException branch only covers what
		// none of the earlier types matched, and other types keep their note and hint. The result
		// depends only on the exception and the id, so running this twice gives the same outcome.
		Throwable e = error.getException();
		if (e != null) {
			String id = error.getReferredId();
			if (e instanceof ObjectNotFoundException) {
				if (id != null) {
					error
							.setNote(MessageFormat.format(mainBundle.getString("Object_with_id:_{0}_not_found."), new Object[] {id}));
				} else {
					error.setNote(mainBundle.getString("Object_not_found."));
				}
				error
						.setHint(mainBundle.getString("Object_not_found_hint"));
			} else if (e instanceof NotLoggedInException) {
				error.setNote(mainBundle
						.getString("User_not_logged_into_repository"));
				error.setHint(mainBundle
						.getString("Not_logged_in_hint"));
			} else if (e instanceof PermissionDeniedException) {
				error.setNote(mainBundle.getString("Permission_denied"));
				error.setHint(mainBundle
						.getString("Permission_denied_hint"));
			} else if (e instanceof RepositoryDisabledException) {
				error.setNote(mainBundle.getString("Repository_is_not_enabled"));
				error.setHint(mainBundle
						.getString("Repository_is_not_enabled_hint"));
			} else if (e instanceof QueryToBigException) {
				error.setNote(mainBundle.getString("TooWideQueryNote"));
				error.setHint(mainBundle
						.getString("NarrowQueryHint"));
			} else if (e instanceof RepositoryException) {
				error.setNote(mainBundle.getString("General_service_exception") + e.getMessage());
				error.setHint(mainBundle
						.getString("General_service_exception_hint"));
			}
		}
	}

	/**
	 * Method used to react to the error- by internal reaction or by invoking error dialog.
	 * 
	 * @param error
	 *            error to react to.
	 */
	private void reactError(final DeskLightError error) {

		// Message boxes and dialog calls are queued with invokeLater, so this may run on any
		// thread.
		log.warn(error.getNote(), error.getException());
		boolean reacted = false;
		Throwable e = error.getException();
		if (e != null) {
			if (e instanceof NotLoggedInException) {
				reacted = true;
				SwingUtilities.invokeLater(new Runnable() {

					public void run() {

						JOptionPane.showMessageDialog(dialog, mainBundle
								.getString("Not_logged_in_dialog_message"),
								mainBundle
										.getString("Not_logged_in_dialog_title"),
								JOptionPane.ERROR_MESSAGE);
					}

				});
			} else if (e instanceof PermissionDeniedException) {
				reacted = true;
				SwingUtilities.invokeLater(new Runnable() {

					public void run() {

						JOptionPane.showMessageDialog(dialog, mainBundle
								.getString("Permission_denied_dialog_message"),
								mainBundle
										.getString("Permission_denied_dialog_title"),
								JOptionPane.ERROR_MESSAGE);
					}

				});
			} else if (e instanceof RepositoryDisabledException) {
				reacted = true;
				// while the dialog is showing, further errors of this kind are swallowed
				if (!repoDisableReact) {

					SwingUtilities.invokeLater(new Runnable() {

						public void run() {

							repoDisableReact = true;
							// Unlike the other boxes, this one is owned by the parent frame rather
							// than the errors dialog. The flag is set and cleared on the event
							// thread around the modal call.
							JOptionPane.showMessageDialog(parentFrame,
									mainBundle
											.getString("Repository_disabled_dialog_message"),
									mainBundle
											.getString("Repository_disabled_dialog_title"),
									JOptionPane.ERROR_MESSAGE);
							repoDisableReact = false;
						}

					});
				}
			}else if (e instanceof QueryToBigException) {
				reacted = true;
				SwingUtilities.invokeLater(new Runnable() {
					
					public void run() {
						
						JOptionPane.showMessageDialog(dialog, mainBundle
								.getString("tooGeneralQuery.message"),
								mainBundle
										.getString("tooGeneralQuery.title"),
								JOptionPane.ERROR_MESSAGE);
					}
					
				});
			}
		}
		// Types without their own message box bring up the errors list instead, or bring it to the
		// front if it is already open.
		if (!reacted) {
			// no internal react to error- invoke dialog...
			SwingUtilities.invokeLater(new Runnable() {

				public void run() {

					if (!dialog.isVisible()) {
						dialog.setVisible(true);
					} else {
						dialog.toFront();
					}
				}
			});
		}
	}

	boolean shallIgnore(final DeskLightError e) {

		boolean res = false;
		Throwable ex = e.getException();
		// The unwrapped cause is checked, so a RepositoryDisabledException wrapped in a
		// ReferenceResolutionException is ignored as well.
		if (ignoreDisabledErrors && ex != null
				&& getRealException(ex) instanceof RepositoryDisabledException) {
			res = true;
		}
		return res;
	}

	/**
	 * Single entry point to internal 'error noting processing'.
	 * 
	 * Unless the error is ignored, method adds error to local dialog, invokes
	 * error reaction method and fires corresponding event to 'error manager
	 * listeners' registered.
	 */
	public void noteError(final DeskLightError e) {

		// This runs before the ignore check, so even ignored errors get their note and hint
		// rebuilt. After that the order matters: the dialog holds the error before the reaction
		// can show it, and listeners hear of it last.
		rebuildError(e);

		if (shallIgnore(e)) {
			log.trace("Error shall be ignored, not passing to UI.");
		} else {

			log.error(e, e.getException());
			getDialog().addError(e);
			reactError(e);
			ErrorManagerEvent ev = new ErrorManagerEvent(this, e);
			fireErrorManagerListenerErrorNoted(ev);
		}
	}

	// ////////////////////////////////////
	// //// Dialog invocation methods

	/**
	 * Gets local error dialog instance
	 * 
	 * Given object contains errors noted and enables browsing them.
	 * 
	 * @return error dialog
	 */
	public ErrorsDialog getDialog() {

		return dialog;
	}

	// /////////////////////////////////////
	// /// Universal signal append methods

	/**
	 * Notes error with text and error 'reference' assigned.
	 * 
	 * @param text
	 *            error 'message'
	 * @param e
	 *            exception 'thrown' at source
	 */
	public void noteError(final String text, final Exception e) {

		noteError(new DeskLightError(text, e));
	}

	/**
	 * Notes error with text and error 'reference' assigned with explicit 'hint'
	 * message
	 * 
	 * @param text
	 *            error 'message'
	 * @param hint
	 *            hint associated with error so user is not 'puzzled' what to do
	 *            with that .
	 * @param e
	 *            exception 'thrown' at source
	 */
	public void noteError(final String text, final String hint, final Exception e) {

		noteError(new DeskLightError(text, hint, e));
	}

	/**
	 * Notes error represented by a throwable; the referred id is taken from
	 * ObjectNotFoundException, otherwise none is assigned.
	 * 
	 * @param t
	 *            exception 'thrown' at source
	 * @return the error noted
	 */
	public DeskLightError noteError(final Throwable t) {

		DeskLightError res = null;
		// Only a direct ObjectNotFoundException supplies an id. One wrapped in a
		// ReferenceResolutionException is unwrapped later but gets no id, so it receives the note
		// without an id.
		if (t instanceof ObjectNotFoundException) {
			res = noteError(t, ((ObjectNotFoundException) t).getId());
		} else {
			res = noteError(t, null);
		}
		return res;
	}

	/**
	 * Notes error represented by exception, thrown at source of given error.
	 * 
	 * note: nota bene, generic deskLight error note and hint messages are
	 * assigned.
	 * 
	 * @param t
	 *            exception 'thrown' at source
	 * @param id
	 *            object to which error applies to be referred to
	 * @return the error noted
	 */
	public DeskLightError noteError(final Throwable t, final String id) {

		DeskLightError err = buildError(t, id);
		noteError(err);

		return err;
	}

	// //////////////////////////////////////////////////
	// //////// ErrorManager listener builder

	private transient ArrayList<ErrorManagerListener> errorManagerListenerList;

	/**
	 * Adds instance of ErrorManagerListener to given class object
	 * 
	 * @param listener
	 *            error manager listener to be added
	 */
	public synchronized void addErrorManagerListener(final ErrorManagerListener listener) {

		if (errorManagerListenerList == null) {
			errorManagerListenerList = new ArrayList<ErrorManagerListener>();

		}
		errorManagerListenerList.add(listener);
	}

	/**
	 * Removes ErrorManagerListener from given class object
	 * 
	 * @param listener
	 *            error manager listener to be removed
	 */
	public synchronized void removeErrorManagerListener(final ErrorManagerListener listener) {

		if (errorManagerListenerList != null) {
			errorManagerListenerList.remove(listener);
		}
	}

	/**
	 * Note occurrence of given error to event producer (by preparing event and
	 * 'passing' to 'listeners'.
	 */
	private void fireErrorManagerListenerErrorNoted(final ErrorManagerEvent event) {

		ArrayList list;

		synchronized (this) {
			if (errorManagerListenerList == null)
				return;
			// Listeners are called on a copy, outside the lock, so they may add or remove
			// listeners during dispatch without disturbing the loop.
			list = (ArrayList) errorManagerListenerList.clone();
		}
		for (int i = 0; i < list.size(); i++) {
			ErrorManagerListener listener = (ErrorManagerListener) list.get(i);
			listener.errorNoted(event);

		}
	}

	/**
	 * Note event about cleaning errors from 'noted event receptor' perspective
	 */
	private void fireErrorManagerListenerErrorsCleaned(final ErrorManagerEvent event) {

		ArrayList list;

		synchronized (this) {
			if (errorManagerListenerList == null)
				return;
			list = (ArrayList) errorManagerListenerList.clone();
		}
		for (int i = 0; i < list.size(); i++) {
			ErrorManagerListener listener = (ErrorManagerListener) list.get(i);
			listener.errorsCleaned(event);

		}
	}

	// //////////////////////////////////////////////////
	// //////////// ErrorManager listener signalling methods

	/**
	 * Note event about occurent error from within local 'receptor'.
	 * 
	 * @param event
	 *            encompassing event information occured.
	 */
	public void errorNoted(final ErrorManagerEvent event) {

		// does not do anything when local receptor - does not forward nor to
		// other receptors...
	}

	/**
	 * Note 'errors cleaned' event occured within local 'listening chain'
	 * and forward it to registered listeners.
	 * 
	 * @param event
	 *            event to be noted...
	 */
	public void errorsCleaned(final ErrorManagerEvent event) {

		// The forwarded event has this manager as its source and a null error, whatever the
		// incoming event carried.
		fireErrorManagerListenerErrorsCleaned(new ErrorManagerEvent(this, null));
	}

	/**
	 * The frame argument is not used; the dialog keeps the owner chosen at construction.
	 */
	public void raiseDialog(final Frame f) {

		if (dialog.isVisible()) {
			dialog.toFront();
		} else {
			dialog.setVisible(true);
		}
	}

	public boolean isIgnoreDisabledErrors() {

		return ignoreDisabledErrors;
	}

	public void setIgnoreDisabledErrors(final boolean ignoreDisabledErrors) {

		this.ignoreDisabledErrors = ignoreDisabledErrors;
	}
}
