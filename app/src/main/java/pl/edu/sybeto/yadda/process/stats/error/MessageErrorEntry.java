/*
 * Immutable record of one failed message: its id, the Spring Integration message and the exception
 * raised for it.
 */
package pl.edu.sybeto.yadda.process.stats.error;

import org.springframework.integration.core.Message;

public final class MessageErrorEntry {

	private final String messageId;
	private final Exception exception;
	private final Message<?> message;

	public String getMessageId() {
		return messageId;
	}

	public Exception getException() {
		return exception;
	}

	public Message<?> getMessage() {
		return message;
	}

	public Integer getSequenceIndex() {
		// Reads the sequence index header, giving null when the header is absent.
		return (Integer) message.getHeaders().get("MSG_HEADER_SEQ_IDX");
	}

	public MessageErrorEntry(String msgId, Message<?> message, Exception exception) {
		this.messageId = msgId;		
		this.exception = exception;
		this.message = message;
	}
}
