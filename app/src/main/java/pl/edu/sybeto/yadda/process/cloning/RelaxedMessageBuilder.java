package pl.edu.sybeto.yadda.process.cloning;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.springframework.integration.core.Message;
import org.springframework.integration.core.MessageChannel;
import org.springframework.integration.core.MessagePriority;
import org.springframework.integration.message.GenericMessage;
import org.springframework.util.Assert;
import org.springframework.util.StringUtils;

/**
 * Builder, that makes it easier to build and modify Messages.
 * Unlike original {@link MessageBuilder} this one will not create new message,
 * when no modifications has been done. Moreover, it has accepts modifications
 * that don't match previous content of the message. In case of modification of
 * the message's constructors have been made so, that new message can be created
 * from non existing messaage instance.
 * This builder should be used for transforming the message rather than for
 * creating new one.
 * 
 */
public class RelaxedMessageBuilder<T> {

    private final T payload;

    private final Map<String, Object> headers = new HashMap<String, Object>();

    private final Message<T> originalMessage;

    /**
     * Any header setter call with a non-empty name sets this, even when the value is unchanged.
     * build returns the original message only while it stays false.
     */
    private volatile boolean modified;

    /**
     * Create a builder for a new {@link Message} where the origin is a message.
     */
    private RelaxedMessageBuilder(T payload, Message<T> originalMessage) {
        // Spring's Assert throws IllegalArgumentException here, so fromMessage also fails on a
        // message with a null payload.
        Assert.notNull(payload, "payload must not be null");
        this.payload = payload;
        this.originalMessage = originalMessage;
        if (originalMessage != null) {
            // Headers go through setHeader, so null values are dropped and empty names skipped, as
            // for later calls.
            this.copyHeaders(originalMessage.getHeaders());
            this.modified = payload != originalMessage.getPayload();
        }
    }

    /**
     * Create a new builder if the payload is not null.
     */
    public static <T> RelaxedMessageBuilder<T> fromMessage(Message<T> message) {
        Assert.notNull(message, "message must not be null");
        return new RelaxedMessageBuilder<T>(
                message.getPayload(), message);
    }

    /**
     * Create a new builder with the given payload.
     */
    public static <T> RelaxedMessageBuilder<T> withPayload(T payload) {
        // No original message, so build always creates a new GenericMessage.
        return new RelaxedMessageBuilder<T>(payload, null);
    }

    /**
     * Takes the headers from the message and the given payload instead of its own. The message may
     * be null, which behaves like withPayload.
     */
    public static <T> RelaxedMessageBuilder<T> fromMessageWithNewPayload(T payload,
            Message<T> message) {
        return new RelaxedMessageBuilder<T>(payload, message);
    }

    /**
     * Set an arbitrary header value. If value is null, header will be removed.
     * 
     * @param headerName
     *            the name of the header to set
     * @param headerValue
     *            the header value to set
     * 
     */
    public RelaxedMessageBuilder<T> setHeader(String headerName, Object headerValue) {
        // Null or empty names are ignored silently and do not mark the builder modified.
        if (StringUtils.hasLength(headerName)) {
            this.modified = true;
            // Null means removal, so the map never holds null values and setHeaderIfAbsent can
            // treat a null get as absent.
            if (headerValue == null) {
                this.headers.remove(headerName);
            } else {
                this.headers.put(headerName, headerValue);
            }
        }
        return this;
    }

    /**
     * Set an arbitrary header value only if header with specified name doesn't exist.
     * 
     * @param headerName
     *            the name of the header to set
     * @param headerValue
     *            the header value to set
     * 
     */
    public RelaxedMessageBuilder<T> setHeaderIfAbsent(String headerName,
            Object headerValue) {
        // An existing header is kept. An absent one is set, or, for a null value, removed again,
        // which still marks the builder modified.
        if (headers.get(headerName) == null) {
            setHeader(headerName, headerValue);
        }
        return this;
    }

    /**
     * Remove any header with the given name. Defaults do nothing if no header with
     * given name exists.
     * 
     * @param headerName
     * @return this builder.
     */
    public RelaxedMessageBuilder<T> removeHeader(String headerName) {
        // Marks the builder modified even when no such header was present.
        if (StringUtils.hasLength(headerName)) {
            this.modified = true;
            this.headers.remove(headerName);
        }
        return this;
    }

    /**
     * Copy the name-value pairs from the provided Map. This operation will overwrite any
     * existing values. Use copyHeadersIfAbsent(Map) to avoid overwriting values.
     * 
     * @param headersToCopy
     * 
     */
    public RelaxedMessageBuilder<T> copyHeaders(Map<String, Object> headersToCopy) {
        // A null value in the source map removes that header here. A null map throws
        // NullPointerException.
        for (Map.Entry<String, Object> entry : headersToCopy.entrySet()) {
            this.setHeader(entry.getKey(), entry.getValue());
        }
        return this;
    }

    /**
     * Copy the name-value pairs from the provided Map. This operation will not overwrite
     * any existing values.
     * 
     * @param headersToCopy
     * 
     */
    public RelaxedMessageBuilder<T> copyHeadersIfAbsent(Map<String, Object> headersToCopy) {
        for (Map.Entry<String, Object> entry : headersToCopy.entrySet()) {
            this.setHeaderIfAbsent(entry.getKey(), entry.getValue());
        }
        return this;
    }

    /**
     * Set the 'expiration-date' header. The provided value should represent the
     * milliseconds since epoch as it does for Date. If the value is a null object,
     * the header is simply removed.
     * 
     * @param expirationDate
     * 
     */
    public RelaxedMessageBuilder<T> setExpirationDate(Long expirationDate) {
        // Literal keys are matched exactly by readers of the header; a different spelling would
        // create a separate header.
        return setHeader("springintegration_expirationDate", expirationDate);
    }

    /**
     * Set the 'expiration-date' header from the given Date, stored as the
     * milliseconds since epoch. If the value is a null object, the header is
     * simply removed.
     * 
     * @param expirationDate
     * 
     */
    public RelaxedMessageBuilder<T> setExpirationDate(Date expirationDate) {
        if (expirationDate != null) {
            // Stored as epoch milliseconds under the same key as the Long overload; a Date 1000 ms
            // after the epoch becomes 1000L.
            return setHeader("springintegration_expirationDate", expirationDate.getTime());
        } else {
            return setHeader("springintegration_expirationDate", null);
        }
    }

    /**
     * Set the 'correlationId' header value. If the provided value is null, the header is
     * simply removed.
     * 
     * @param correlationId
     * 
     */
    public RelaxedMessageBuilder<T> setCorrelationId(Object correlationId) {
        return setHeader("springintegration_correlationId", correlationId);
    }

    /**
     * Set the header value for 'replyChannel'. If the provided value is null, the header
     * is simply removed.
     * 
     * @param replyChannel
     * 
     */
    public RelaxedMessageBuilder<T> setReplyChannel(MessageChannel replyChannel) {
        return setHeader("springintegration_replyChannel", replyChannel);
    }

    /**
     * Set the header value for 'replyChannel' to the provided channel name String. If the
     * provided name value is null, the header is simply removed.
     * 
     * @param replyChannelName
     * 
     */
    public RelaxedMessageBuilder<T> setReplyChannelName(String replyChannelName) {
        // Shares its key with setReplyChannel, so a channel object and a channel name overwrite
        // each other.
        return setHeader("springintegration_replyChannel", replyChannelName);
    }

    /**
     * Set the header value for 'errorChannel'. If the provided value is null, the header
     * is simply removed.
     * 
     * @param errorChannel
     * 
     */
    public RelaxedMessageBuilder<T> setErrorChannel(MessageChannel errorChannel) {
        return setHeader("springintegration_errorChannel", errorChannel);
    }

    /**
     * Set the header value for 'errorChannel' to the provided channel name String. If the
     * provided name value is null, the header is simply removed.
     * 
     * @param errorChannelName
     * 
     */
    public RelaxedMessageBuilder<T> setErrorChannelName(String errorChannelName) {
        // Shares its key with setErrorChannel; the last call wins.
        return setHeader("springintegration_errorChannel", errorChannelName);
    }

    /**
     * Set the value for the 'sequenceNumber' header. If the provided value is null, the
     * header is simply removed.
     * 
     * @param sequenceNumber
     * 
     */
    public RelaxedMessageBuilder<T> setSequenceNumber(Integer sequenceNumber) {
        return setHeader("springintegration_sequenceNumber", sequenceNumber);
    }

    /**
     * Set the value for the 'sequenceSize' header.
     * 
     * @param sequenceSize
     * 
     */
    public RelaxedMessageBuilder<T> setSequenceSize(Integer sequenceSize) {
        // A null value removes the header here too, through setHeader.
        return setHeader("springintegration_sequenceSize", sequenceSize);
    }

    /**
     * Set the value for the 'priority' header. If the provided value is null, the header
     * is simply removed.
     * 
     * @param priority
     * 
     */
    public RelaxedMessageBuilder<T> setPriority(MessagePriority priority) {
        return setHeader("springintegration_priority", priority);
    }

    /**
     * Returns the same instance only when built from a message and never modified. Otherwise
     * builds from the current payload and headers.
     */
    public Message<T> build() {
        if (!modified && originalMessage != null) {
            return originalMessage;
        }
        // not original message or modified - create new from payload and headers
        return new GenericMessage<T>(payload, headers);
    }

}
