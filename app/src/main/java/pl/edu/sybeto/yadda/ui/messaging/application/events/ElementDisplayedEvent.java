package pl.edu.sybeto.yadda.ui.messaging.application.events;

import pl.edu.sybeto.yadda.repo.model.Element;
import pl.edu.sybeto.yadda.ui.messaging.EventException;
import pl.edu.sybeto.yadda.ui.messaging.impl.abstr.AbstractMessage;

/**
 * This event is fired when {@link TOPIC_ELEMENT_DISPLAYED} topic is target of message.
 * 
 */
public class ElementDisplayedEvent extends AbstractMessage {
	
	/**
	 * RegisteredElement property's key
	 */
	public static final String PROPERTY_REGISTERED_ELEMENT = "PROPERTY_REGISTERED_ELEMENT";
	/**
	 * Level property's key - specify current level resulted from browsing or searching
	 */
	public static final String PROPERTY_LEVEL = "PROPERTY_LEVEL";
	/**
	 * User's login property's key. This property is not required.
	 */
	public static final String PROPERTY_USER_LOGIN = "PROPERTY_USER_LOGIN";
	/**
	 * Access time property's key. This property is not required.
	 */
	public static final String PROPERTY_ACCESS_TIME = "PROPERTY_ACCESS_TIME";
	/**
	 * Journal relations expressed by typed references' list property's key. This property is not required.
	 */
	public static final String PROPERTY_JOURNAL_RELATIONS = "PROPERTY_JOURNAL_RELATIONS";
	/**
	 * Name of collection which element belongs to. This property is not required.
	 */
	public static final String PROPERTY_COLLECTION = "PROPERTY_COLLECTION";
	/**
	 * List of licenses which allow to use given element. This property is not required.
	 */
	public static final String PROPERTY_LICENSES = "PROPERTY_LICENSES";
	

	/**
	 * Construct new ElementDisplayedEvent. You should never call this method, use another constructor which 
	 * receives required parameters instead.
	 * You must invoke {@link #setObjectProperty(String, Object)} method otherwise instance returned by this method constructor 
	 * could not be successfuly posted.
	 * 
	 */
	public ElementDisplayedEvent() {
		super();
		setTopicId("topic/TOPIC_ELEMENT_DISPLAYED");
		// The access time is stamped once, when the event is built, not when it is posted or
		// handled.
		propertiesMap.put(PROPERTY_ACCESS_TIME, System.currentTimeMillis());
	}
	
	
	/**
	 * Construct new ElementDisplayedEvent. ElementDisplayedEvent must have assigned 
	 * required properties such as: {@link AppTopics.TOPIC_ELEMENT_DISPLAYED} topic and {@link Element} instance 
	 * as 'RegisteredElement' property value.
	 * 
	 * @param el Registered element object
	 * @param level Current level as a String object
	 * @param usName  User's login, can be null
	 */
	public ElementDisplayedEvent(Element el, String level, String usName) {
		super();
		setTopicId("topic/TOPIC_ELEMENT_DISPLAYED");
		propertiesMap.put(PROPERTY_ACCESS_TIME, System.currentTimeMillis());
		// Nothing here checks the arguments, so a null element or level is stored as is and only
		// validateMessage reports it.
		propertiesMap.put(PROPERTY_REGISTERED_ELEMENT, el);
		propertiesMap.put(PROPERTY_LEVEL, level);
		// The login is stored even when null; getUserLogin turns a null value into an empty
		// string.
		propertiesMap.put(PROPERTY_USER_LOGIN, usName);
	}

	/**
	 * Get user login property value.
	 * 
	 * @return User's login (String object)
	 * @throws EventException
	 */
	public String getUserLogin() throws EventException {
		String res = getStringProperty(PROPERTY_USER_LOGIN);
		if(res == null)
			return "";
		else
			return res;
	}


	/**
	 * Set user login property value.
	 * 
	 * @param usName User's login, this parameter might be null
	 */
	public void setUserLogin(String usName) {
		// Null or empty logins are ignored, so a login set earlier can never be cleared through
		// this setter.
		if(usName != null && !usName.equals(""))
			setStringProperty(PROPERTY_USER_LOGIN, usName);
	}
	
	/**
	 * Get access time property's value.
	 * 
	 * @return Access time as a long value
	 * @throws EventException
	 */
	public long getAccessTime() throws EventException {
		// The no-argument constructor also stamps this property, so every instance built here has
		// an access time.
		return getLongProperty(PROPERTY_ACCESS_TIME);		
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
		// The error texts are appended with no separator, so several failures come back as one
		// run-on string.
		if(super.propertyExists(PROPERTY_REGISTERED_ELEMENT)) {
			Object obj = super.getObjectProperty(PROPERTY_REGISTERED_ELEMENT);
			if(obj == null)
				res += "ElementDisplayedEvent Error! PROPERTY_REGISTERED_ELEMENT property has null value!";
			// A null value also fails this instanceof test, so a null element yields two error
			// messages.
			if(!(obj instanceof Element))
				res += "ElementDisplayedEvent Error! PROPERTY_REGISTERED_ELEMENT must contain pl.edu.sybeto.yadda.repo.model.Element type value!";
		}
		else
			res += "ElementDisplayedEvent Error! PROPERTY_REGISTERED_ELEMENT property must be set!";
		
		if(super.propertyExists(PROPERTY_LEVEL)) {
			Object obj = super.getObjectProperty(PROPERTY_LEVEL);
			if(obj == null)
				res += "ElementDisplayedEvent Error! PROPERTY_LEVEL property has null value!";
			// As with the element, a null level adds both the null message and the type message.
			if(!(obj instanceof String))
				res += "ElementDisplayedEvent Error! PROPERTY_LEVEL must contain String type value!";
		}
		else
			res += "ElementDisplayedEvent Error! PROPERTY_LEVEL property must be set!";		
				
		// An empty result is mapped to null, since null is the value that means the message is
		// valid.
		if(!res.equals(""))
			return res;
		else
			return null;
	}
}
