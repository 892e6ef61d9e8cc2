/*
 * Collects the distinct exceptions raised for one orchestrated message, identified by its id,
 * behind a read/write lock so concurrent adders do not corrupt the set.
 */
package pl.edu.sybeto.yadda.process.stats.error;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.springframework.integration.core.Message;

public class OrchestrationErrorEntry {

	private final String messageId;

	private Set<Exception> exceptions;

	private final Message<?> message;

	protected ReadWriteLock entriesLock;

	public String getMessageId() {
		return messageId;
	}

	public Set<Exception> getExceptions() {
		entriesLock.readLock().lock();
		try {
			// Returns the live set itself, so the read lock covers only reading the reference, not
			// any later iteration by the caller.
			return exceptions;
		} finally {
			entriesLock.readLock().unlock();
		}
	}

	public Message<?> getMessage() {
		return message;
	}

	public OrchestrationErrorEntry(String msgId, Message<?> message) {
		this.messageId = msgId;
		this.message = message;
		// The HashSet ignores an exception that is already present. Exception keeps Object
		// equality, so only the same instance counts as a duplicate.
		this.exceptions = new HashSet<Exception>();
		this.entriesLock = new ReentrantReadWriteLock();
	}

	public void addException(Exception ex) {
		entriesLock.writeLock().lock();
		try {
			this.exceptions.add(ex);
		} finally {
			entriesLock.writeLock().unlock();
		}
	}
}
