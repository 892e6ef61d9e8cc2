package pl.edu.sybeto.yadda.ui.messaging;

import java.util.Map;

/**
 *
 * <p>Defines an interface representing a middleman between the messaging context and a bunch of target 
 * endpoints (represented by Consumer instances); 
 * Keeps track of Consumers by a map.</p>
 * 
 * <p>For further details on ConsumerProxy - Consumer relationship - 
 * @see pl.edu.sybeto.yadda.ui.messaging.SessionID and 
 * @see pl.edu.sybeto.yadda.ui.messaging.Consumer classes definitions</p>
 **/
public interface ConsumerProxy extends SessionID {
    /**
     * Consumer type for consumers delivered to locally 
     */
    public static final String CONSUMER_TYPE_LOCAL = "CONSUMER_TYPE_LOCAL";
    /**
     * Consumer type for consumers delivered to through JMS 
     */
    public static final String CONSUMER_TYPE_JMS = "CONSUMER_TYPE_JMS";

    /**
     * @param message The message to publish with this object
     */
    public void publish(Message message);
    /**
    * Setter for 'forceAsynchronous' property which forces all operations on this instance to be performed 
    * asynchronously or not
    */
    public void forceAsynchronous(boolean old);
    /**
    * Getter for 'forceAsynchronous' property which forces all operations on this instance to be performed 
    * asynchronously or not
    */
    public boolean isForceAsynchronous();
    /**
    * Setter for 'forceLocal' parameter which ensures that all publish operations on this instance will be completed locally - 
    * i.e. on single node or bypassing possible JMS external mechanisms 
    */
    public void forceLocal(boolean old);
    /**
    * Getter for 'forceLocal' parameter which ensures that all publish operations on this instance will be completed locally - 
    */
    public boolean isForceLocal();
    /**
    * Getter for 'consumers' property 
    */
    public abstract Map getConsumers();
    /**
    * Setter for 'consumers' property
    */
    public abstract void setConsumers(Map consumers);
}
