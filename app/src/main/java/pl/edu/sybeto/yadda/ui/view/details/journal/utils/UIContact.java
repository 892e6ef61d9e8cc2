package pl.edu.sybeto.yadda.ui.view.details.journal.utils;

import java.io.Serializable;

import pl.edu.sybeto.yadda.repo.model.Contact;

/**
 * A contact of an institution as the details page lists it, ordered by type and then text.
 */
public class UIContact implements Comparable<UIContact>, Serializable {

	private static final long serialVersionUID = 1L;

	private final String type;

	private final String text;

	public UIContact(Contact contact) {
		// Null type and text are stored as empty strings, so compareTo below never meets a null
		// field.
		this.type = contact.getType() == null ? "" : contact.getType();
		this.text = contact.getText() == null ? "" : contact.getText();
	}

	public String getType() {
		return type;
	}

	public String getText() {
		return text;
	}

	/**
	 * An empty type or text sorts before any non-empty one.
	 */
	public int compareTo(UIContact o) {
		int c = type.compareTo(o.type);
		return c != 0 ? c : text.compareTo(o.text);
	}
}
