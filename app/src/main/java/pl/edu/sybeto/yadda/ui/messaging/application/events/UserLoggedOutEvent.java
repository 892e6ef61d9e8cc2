package pl.edu.sybeto.yadda.ui.messaging.application.events;

import pl.edu.sybeto.yadda.ui.messaging.impl.abstr.AbstractMessage;

/**
 * This event is posted after user logged out from system
 *
 */
public class UserLoggedOutEvent extends AbstractMessage {
	/**
	 * UserLogin property key
	 */
	public static final String PROPERTY_USER_LOGIN = "PROPERTY_USER_LOGIN";
	
	/**
	 * Construct new UserLoggedOutEvent event. UserLoggedOutEvent is assigned 
	 * {@link AppTopics.TOPIC_USER_LOGGED_OUT} topic and login name
	 * as 'UserLogin' property value.
	 * 
	 * @param login Login name
	 */
	public UserLoggedOutEvent(String login) {
		super();
		if(login == null)
			throw new NullPointerException("Constructor parameter login is null!");
		
		// The login is stored with the same key text as UserLoggedInEvent, so both events expose
		// it under one name.
		setStringProperty(PROPERTY_USER_LOGIN, login);
		setTopicId("topic/TOPIC_USER_LOGGED_OUT");
	}
	
	/**
	 * In this method is invoked validation logic. If it returns any String value presence of such 
	 * value indicate that messaged is NOT VALID. In case of returning null applied Message
	 * could be interpreted as valid.
	 * 
	 * @return Nothing or validation error description
	 */
	@Override
	public String validateMessage() {
		return null;
	}
}
