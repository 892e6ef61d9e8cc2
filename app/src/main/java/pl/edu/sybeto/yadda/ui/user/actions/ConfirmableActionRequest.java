package pl.edu.sybeto.yadda.ui.user.actions;

import java.io.Serializable;
import java.util.Date;

/**
 * An action waiting for its confirmation: the action's name, its parameters, the time it was asked
 * for and the token of the confirmation link.
 */
public class ConfirmableActionRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String actionName;

	/**
	 * The array is stored as passed, not copied, so later changes by the caller show through.
	 */
	private final Serializable[] params;

	/**
	 * Set at construction; expiry is measured from this moment.
	 */
	private final Date timestamp = new Date();

	/**
	 * The only mutable field. It is set once the service has found an unused token.
	 */
	private String token;

	public ConfirmableActionRequest(String actionName, Serializable[] params) {
		this.actionName = actionName;
		this.params = params;
	}

	public String getActionName() {
		return actionName;
	}

	public Serializable[] getParams() {
		return params;
	}

	public Date getTimestamp() {
		return timestamp;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
