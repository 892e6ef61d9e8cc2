/*
 * Serializable carrier of one notification for a MessageChannel: sender, recipient and subject
 * strings, plus body arguments keyed by NotificationMessageData.
 */
package pl.edu.sybeto.yadda.ui.newmessaging.async;

import java.io.Serializable;
import java.util.EnumMap;
import java.util.Map;

import pl.edu.sybeto.yadda.ui.newmessaging.async.model.NotificationMessageData;

/**
 * A notification message sent through a {@link MessageChannel}: sender, recipient, subject and the
 * arguments of its body.
 */
public class NotificationMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private String sender;

    private String recipient;

    private String subject;

    /**
     * Being an EnumMap, it iterates in the enum's declaration order, rejects a null key, and keeps
     * only the last value set for a key.
     */
    private final Map<NotificationMessageData, Serializable> arguments =
            new EnumMap<NotificationMessageData, Serializable>(NotificationMessageData.class);

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Returns the live map, so changes made through it change this message.
     */
    public Map<NotificationMessageData, Serializable> getArguments() {
        return arguments;
    }

    public void setArgument(NotificationMessageData key, Serializable value) {
        arguments.put(key, value);
    }
}
