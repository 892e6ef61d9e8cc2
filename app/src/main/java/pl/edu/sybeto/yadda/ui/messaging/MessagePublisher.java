package pl.edu.sybeto.yadda.ui.messaging;

/**
 *
 * <p>This interface defines a Publisher's sending method to an instance of ConsumerProxy, or to an instance of Consumer</p>
 *
 */
public interface MessagePublisher {
/**
     * Publishes the message to the given instance of ConsumerProxy
     * @param message Message to publish
     */
    public void publish(Message message, ConsumerProxy consumerProxy);
    /**
     * Publishes the message to the given instance of Consumer
     * @param message Message to publish
     */

    public void publish(Message message, Consumer consumers);
    
}
