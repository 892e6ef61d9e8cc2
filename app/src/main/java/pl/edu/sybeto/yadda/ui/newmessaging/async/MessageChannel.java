package pl.edu.sybeto.yadda.ui.newmessaging.async;

/**
 * Channel delivering notification messages (e.g. by mail) outside the request.
 */
public interface MessageChannel {

    /**
     * The message is Serializable, so everything the body needs travels inside it.
     */
    void send(NotificationMessage message);
}
