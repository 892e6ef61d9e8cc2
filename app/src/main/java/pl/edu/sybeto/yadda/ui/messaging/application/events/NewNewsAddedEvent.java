package pl.edu.sybeto.yadda.ui.messaging.application.events;

import pl.edu.sybeto.yadda.ui.messaging.impl.abstr.AbstractMessage;

/**
 * This event notifies other components that new news was added. 
 *
 */
public class NewNewsAddedEvent extends AbstractMessage {
	
	public NewNewsAddedEvent() {
		super();
		
		// The "*" consumer session and id values are set explicitly here, unlike the other events
		// in this package.
		setTopicId("topic/TOPIC_NEW_NEWS_ADDED");
		setConsumerType("CONSUMER_TYPE_LOCAL");
		setConsumerSessionId("*");
		setConsumerId("*");
	}
	
	/**
	 * This event doesn't have to be validated
	 * 
	 * @return Always null value
	 */
	@Override
	public String validateMessage() {
		return null;
	}
}
