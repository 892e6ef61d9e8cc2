package pl.edu.sybeto.yadda.ui.messaging.application.events;

import pl.edu.sybeto.yadda.ui.messaging.impl.abstr.AbstractMessage;

/**
 * This event is posted after user logged in into system
 *
 */
public class UserLoggedInEvent extends AbstractMessage {
	/**
	 * UserLogin property key
	 */
	public static final String PROPERTY_USER_LOGIN = "PROPERTY_USER_LOGIN";
	
	/**
	 * Construct new UserLoggedInEvent event. UserLoggedInEvent must have assigned 
	 * required properties such as: {@link AppTopics.TOPIC_USER_LOGGED_IN} topic and login name
	 * as 'UserLogin' property value.
	 * 
	 * @param login Login name
	 */
	public UserLoggedInEvent(String login) {
		super();
		// A null login fails here, at construction, so validateMessage has nothing to check and
		// always returns null.
		if(login == null)
			throw new NullPointerException("Constructor parameter login is null!");
		
		setStringProperty(PROPERTY_USER_LOGIN, login);
		setTopicId("topic/TOPIC_USER_LOGGED_IN");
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
