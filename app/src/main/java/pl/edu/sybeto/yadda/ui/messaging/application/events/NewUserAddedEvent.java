package pl.edu.sybeto.yadda.ui.messaging.application.events;

import pl.edu.sybeto.yadda.aal.model.User;
import pl.edu.sybeto.yadda.ui.messaging.impl.abstr.AbstractMessage;

/**
 * This event is dispatched after new user is successfuly registered in system.
 * 
 */
public class NewUserAddedEvent extends AbstractMessage {
	/**
	 * NewUser property key
	 */
	public static final String PROPERTY_NEW_USER = "PROPERTY_NEW_USER";
	
	/**
	 * Construct new NewUserAddedEvent event. NewUserAddedEvent must have assigned 
	 * required properties such as: {@link TOPIC_NEW_USER_ADDED} topic and {@link User} instance 
	 * as 'NewUser' property value.
	 * 
	 * @param newUser {@link User} instance
	 */
	public NewUserAddedEvent(User newUser){
		super();
		// No null check here: a null user is stored and only reported by validateMessage, with
		// both null and type errors.
		propertiesMap.put(PROPERTY_NEW_USER, newUser);
		setTopicId("topic/TOPIC_NEW_USER_ADDED");
	}
	
	/**
	 * This method allows for get property value.
	 * 
	 * @return User instance previously passed to this event
	 */
	public User getNewUser() {
		return (User)propertiesMap.get(PROPERTY_NEW_USER);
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
		String res = "";
		if(super.propertyExists(PROPERTY_NEW_USER)) {
			Object obj = super.getObjectProperty(PROPERTY_NEW_USER);
			if(obj == null)
				res += "NewUserAddedEvent Error! PROPERTY_NEW_USER property must not be null!";
			// A null user fails this instanceof test as well, so its error text holds both
			// messages.
			if(!(obj instanceof User))
				res += "NewUserAddedEvent Error! PROPERTY_NEW_USER must contain pl.edu.sybeto.yadda.aal.model.User type value!";
		}
		else
			res += "NewUserAddedEvent Error! PROPERTY_NEW_USER property must be set!";
				
		if(!res.equals(""))
			return res;
		else
			return null;
	}
}
