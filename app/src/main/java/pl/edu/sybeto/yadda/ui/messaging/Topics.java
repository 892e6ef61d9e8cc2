package pl.edu.sybeto.yadda.ui.messaging;

/**
 *
 * <p>This interface holds the topics of messages managed by MessagingContext.</p>
 *
 */
public interface Topics {

    /**
     * Used for dispatching messages without a topic to the ConsumerProxy instances
     * registered under this value
     */
    public static final String TOPIC_NO_TOPIC = "topic/TOPIC_NO_TOPIC";
    /**
     * Used for dispatching messages to the ConsumerProxy instances
     * of all topics in a session
     */
    public static final String TOPIC_ALL_TOPICS = "topic/TOPIC_ALL_TOPICS";
    /**
     * Topic IDs are plain strings used as keys in each session's topic map. A message's topic must
     * equal a registered key exactly, or it reaches no one.
     */
    public static final String TOPIC_ELEMENT_DISPLAYED = "topic/TOPIC_ELEMENT_DISPLAYED";
    public static final String TOPIC_LOCALE_CHANGED = "topic/TOPIC_LOCALE_CHANGED";
    public static final String TOPIC_NEW_USER_ADDED = "topic/TOPIC_NEW_USER_ADDED";
    public static final String TOPIC_NEW_NEWS_ADDED = "topic/TOPIC_NEW_NEWS_ADDED";

    public static final String TOPIC_USER_UI_NOTIFICATIONS = "topic/TOPIC_USER_UI_NOTIFICATIONS";
    public static final String TOPIC_USER_LOGGED_IN = "topic/TOPIC_USER_LOGGED_IN";
    public static final String TOPIC_USER_LOGGED_OUT = "topic/TOPIC_USER_LOGGED_OUT";

    public static final String TOPIC_SEARCH_RESULTS_HANDLER_WANTS_DATA = "topic/TOPIC_SEARCH_RESULTS_HANDLER_WANTS_DATA";


}
