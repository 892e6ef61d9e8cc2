package pl.edu.sybeto.yadda.ui.messaging;

/**
 * <p>Defines an interface representing a single endpoint receiving messages; 
 * Consumers are held by a ConsumerProxy.</p>
 * 
 */
public interface Consumer extends MessageListener {
    /**
     * @return Id to identify this Consumer within it's ConsumerProxy 
     */
    public String getId();
    /**
     * MessagingContext compares this ID with PROPERTY_CONSUMER_ID, so it must be non-null.
     */
    public void setId(String id);
    
}
