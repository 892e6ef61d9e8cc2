package pl.edu.sybeto.yadda.ui.messaging;

import java.util.Set;

/**
 *
 * <p>This interface represents a single message sent/received across YADDA Messaging Context;</p>
 * <p>The routing data (topic, sessions, producer and consumer IDs) is kept in the message's properties.</p>
 */
public interface Message {

    /**
     * Wildcard value matching all sessions or all consumers;
     * Used with PROPERTY_CONSUMER_SESSION_ID and PROPERTY_CONSUMER_ID
     */
    public static final String PROPERTY_VALUE_ALL = "*";

    /**
     * A property name holding the topic the Message is addressed to;
     * @see pl.edu.sybeto.yadda.ui.messaging.Topics for typical choice of this value.
     */
    public static final String PROPERTY_TOPIC_ID = "PROPERTY_TOPIC_ID";

    
    /**
     * A property name telling if the Message is delivered asynchronously
     */
    public static final String PROPERTY_IS_ASYNCHRONOUS = "PROPERTY_IS_ASYNCHRONOUS";

    /**
     * On a wildcard-session publish, this session is served synchronously and all others
     * asynchronously.
     */
    public static final String PROPERTY_PRODUCER_SESSION_ID = "PROPERTY_PRODUCER_SESSION_ID";
    public static final String PROPERTY_PRODUCER_ID = "PROPERTY_PRODUCER_ID";
    /**
     * Property name; Typically a wildcard character - "*" - or a specific value of the recipient session ID
     */
    public static final String PROPERTY_CONSUMER_SESSION_ID = "PROPERTY_CONSUMER_SESSION_ID";
    /**
     * Property name holding the type of the recipient consumer
     */
    public static final String PROPERTY_CONSUMER_TYPE = "PROPERTY_CONSUMER_TYPE";

    /**
     * Property name; Typically a wildcard character - "*" - or a specific value of the recipient consumer ID
     */
    public static final String PROPERTY_CONSUMER_ID = "PROPERTY_CONSUMER_ID";


    /**
     * Must exactly equal a topic key registered for the session. TOPIC_ALL_TOPICS reaches every
     * topic, and null or "" selects TOPIC_NO_TOPIC.
     */
    public Message setTopicId(String topicId);

    /**
     * MessagingContext overwrites this on every publish or send call.
     */
    public Message setAsynchronous(Boolean isAsynchronous);

    public Message setProducerSessionId(String curerntProducerSessionId);

    public Message setConsumerType(String consumerType);
    
     /**
      * "*" sends the message to every session known to MessagingContext.
      */
     public Message setConsumerSessionId(String consumerSessionID);

    /**
     * "*" reaches every proxy of the topic; any other value is matched against Consumer.getId().
     */
    public Message setConsumerId(String recipientID);

    public Message setStringProperty(String name, String value);

    public String getStringProperty(String name);

    public long getLongProperty(String name);

    public Message setBooleanProperty(String name, Boolean value);

    public Boolean getBooleanProperty(String name);

    public Message setObjectProperty(String name, Object value);

    public Object getObjectProperty(String name);

    public Message setLongProperty(String name, long value);

    public boolean propertyExists(String name);

    public Set getPropertyNames();

    public Message setText(String text);

    public String getText();

    /**
     * Checks, if the properties of the message are configured correctly
     * @return Returns null if message is valid; String containing the description of the problem if invalid
     */
    public String validateMessage();
}
