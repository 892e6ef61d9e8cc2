/*
 * Checked exception thrown by ElementRepository methods, with or without a message.
 */
package pl.edu.sybeto.yadda.repowebeditor.services;

public class RepositoryException extends Exception {
	public RepositoryException() {
		super();
	}

	public RepositoryException(String message) {
		super(message);
	}
}
