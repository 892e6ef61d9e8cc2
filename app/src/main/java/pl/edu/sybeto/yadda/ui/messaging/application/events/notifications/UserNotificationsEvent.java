package pl.edu.sybeto.yadda.ui.messaging.application.events.notifications;

import java.util.List;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.ui.messaging.impl.abstr.AbstractMessage;
import pl.edu.sybeto.yadda.ui.preferences.PrefUtils;

/**
 * This class represents event for propagate some information to users.
 * It may contains localized title and/or description and attached Exception. Information 
 * about level should be placed. 
 * 
 */
public class UserNotificationsEvent extends AbstractMessage {

	protected static final Logger log = Logger.getLogger(UserNotificationsEvent.class);

	/**
	 * Event notification level key.
	 */
	public static final String PROPERTY_NOTIFICATION_LEVEL = "PROPERTY_NOTIFICATION_LEVEL";
	/**
	 * Title property key. This value is required.
	 */
	public static final String PROPERTY_TITLE_LABEL_KEY = "PROPERTY_TITLE_LABEL_KEY";
	/**
	 * Title arguments array key, used if title is parametrized.
	 */
	public static final String PROPERTY_TITLE_ARGUMENTS_ARRAY = "PROPERTY_TITLE_ARGUMENTS_ARRAY";
	/**
	 * Description property key. This value is not required.
	 */
	public static final String PROPERTY_DESCRIPTION_LABEL_KEY = "PROPERTY_DESCRIPTION_LABEL_KEY";
	/**
	 * Description arguments array key, used if description label is parametrized.
	 */
	public static final String PROPERTY_DESCRIPTION_ARGUMENTS_ARRAY = "PROPERTY_DESCRIPTION_ARGUMENTS_ARRAY";
	/**
	 * Attached exception property's key. This value is not required.
	 */
	public static final String PROPERTY_ATTACHED_EXCEPTION = "PROPERTY_ATTACHED_EXCEPTION";
	/**
	 * Specify if current message was displayed in message board.
	 */
	public static final String PROPERTY_DISPLAYED_IN_MESSAGE_BOARD = "PROPERTY_DISPLAYED_IN_MESSAGE_BOARD";

	/**
	 * Construct new UserNotificationsEvent event. UserNotificationsEvent must have assigned 
	 * required properties such as: {@link AppTopics.TOPIC_USER_UI_NOTIFICATIONS} topic.
	 * Level is set to error by default.
	 */
	public UserNotificationsEvent() {
		super();

		setTopicId("topic/TOPIC_USER_UI_NOTIFICATIONS");
		// Every constructor first sets the level to error (3) and the board flag to false, so both
		// are present even before other arguments are checked.
		setLevelAsError();
		setDisplayedInMessageBoard(false);
	}

	/**
	 * Construct new UserNotificationsEvent event. UserNotificationsEvent must have assigned 
	 * required properties such as: {@link AppTopics.TOPIC_USER_UI_NOTIFICATIONS} topic. Message also must have text and attached
	 * exception.
	 * 
	 * @param level Notification level, it is a required property. Accepts levels are: 0 - debug, 1 - info, 2 - warning, 3 - error and 4 - fatal error. 
	 */
	public UserNotificationsEvent(Integer level, String titleKey, String descriptionKey, Exception e) {
		super();

		setTopicId("topic/TOPIC_USER_UI_NOTIFICATIONS");
		setLevelAsError();
		setDisplayedInMessageBoard(false);

		if(level == null)
			throw new NullPointerException("Constructor parameter level is null!");
		else {
			// Only 0 to 4 are accepted, matching the level setters below; for example 5 or -1
			// throws IllegalArgumentException.
			if(level >= 0 && level <= 4)
				setObjectProperty(PROPERTY_NOTIFICATION_LEVEL, level);
			else
				throw new IllegalArgumentException("Constructor parameter level should be greater than or equal 0 and equal or less than 5!");
		}

		if(titleKey == null)
			throw new NullPointerException("Constructor parameter titleKey is null!");
		else
			setTitleLabelKey(titleKey);

		if(descriptionKey == null)
			throw new NullPointerException("Constructor parameter descriptionKey is null!");
		else
			setDescriptionLabelKey(descriptionKey);

		// This constructor rejects a null exception, though setAttachedException accepts one
		// later.
		if(e == null)
			throw new NullPointerException("Constructor parameter 'exception' is null!");
		else
			setObjectProperty(PROPERTY_ATTACHED_EXCEPTION, e);
	}

	/**
	 * Construct new UserNotificationsEvent event. UserNotificationsEvent must have assigned 
	 * required properties such as: {@link AppTopics.TOPIC_USER_UI_NOTIFICATIONS} topic.
	 * 
	 * @param level Notification level, it is a required property. Accepts levels are: 0 - debug, 1 - info, 2 - warning, 3 - error and 4 - fatal error. 
	 * @param titleKey Title label key.
	 */
	public UserNotificationsEvent(Integer level, String titleKey) {
		super();

		setTopicId("topic/TOPIC_USER_UI_NOTIFICATIONS");
		setLevelAsError();
		setDisplayedInMessageBoard(false);

		if(level == null)
			throw new NullPointerException("Constructor parameter level is null!");
		else {
			if(level >= 0 && level <= 4)
				setObjectProperty(PROPERTY_NOTIFICATION_LEVEL, level);
			else
				throw new IllegalArgumentException("Constructor parameter level should be greater than or equal 0 and equal or less than 5!");
		}

		if(titleKey == null)
			throw new NullPointerException("Constructor parameter titleKey is null!");
		else
			setTitleLabelKey(titleKey);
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
		String info = "";

		// containsKey is used here, so a key mapped to null is told apart from a missing key.
		if(!propertiesMap.containsKey(PROPERTY_NOTIFICATION_LEVEL)) {
			info += "Error! Required PROPERTY_NOTIFICATION_LEVEL is not set";
		} else {
			Object obj = propertiesMap.get(PROPERTY_NOTIFICATION_LEVEL);

			if(obj == null) {
				info += "Error! Required PROPERTY_NOTIFICATION_LEVEL is null";
			} else {
				if(!(obj instanceof Integer))
					info += "Error! Required PROPERTY_NOTIFICATION_LEVEL is not valid integer: '" + obj + "'";
			}
		}
		
		// Text can exists without title label key.
		if(text.length() > 0 && !propertyExists(PROPERTY_TITLE_LABEL_KEY)) {
			if(info.equals(""))
				return null;
			else
				return info;
		}

		if(!propertiesMap.containsKey(PROPERTY_TITLE_LABEL_KEY)) {
			info += "Error! Required PROPERTY_TITLE_LABEL_KEY is not set";
		} else {
			Object obj = propertiesMap.get(PROPERTY_TITLE_LABEL_KEY);

			if(obj == null) {
				info += "Error! Required PROPERTY_TITLE_LABEL_KEY is null";
			} else {
				if(!(obj instanceof String))
					info += "Error! Required PROPERTY_TITLE_LABEL_KEY is not valid String: '" + obj + "'";

				}
		}
		
		if(info.equals(""))
			return null;
		else
			return info;
	}

	/**
	 * Get localized title proper for passed label key.
	 * 
	 * @return Localized title
	 */
	public String getLocalizedTitle() {
		// Any call to a localized getter marks the event as shown on the message board, even if
		// the caller only reads the text.
		setDisplayedInMessageBoard(true);
		
		// Plain text takes precedence only when no title key exists; once a key is set, the
		// localized title is returned instead.
		if(text.length() > 0 && !propertyExists(PROPERTY_TITLE_LABEL_KEY))
			return text;
		
		return PrefUtils.getLocalizedMessage(getStringProperty(PROPERTY_TITLE_LABEL_KEY));
	}
	
	/**
	 * Get localized title proper for passed label key.
	 * If this property has arguments in arguments array property they will be passed into label and returned
	 * localized title with rearranged labels into requested order.
	 * 
	 * @return Localized title
	 */
	public String getLocalizedTitleParametrized() {
		setDisplayedInMessageBoard(true);
		
		if(text.length() > 0 && !propertyExists(PROPERTY_TITLE_LABEL_KEY))
			return text;
		
		Object arr = getObjectProperty(PROPERTY_TITLE_ARGUMENTS_ARRAY);

		// A missing arguments array is only logged as a warning; the title is then localized
		// without arguments.
		if(arr == null) {
			log.warn("Property PROPERTY_TITLE_ARGUMENTS_ARRAY is null! not important, just note this message.");
		} else {
			return PrefUtils.getLocalizedMessage(getStringProperty(PROPERTY_TITLE_LABEL_KEY), (Object[]) arr);
		}
		
		return PrefUtils.getLocalizedMessage(getStringProperty(PROPERTY_TITLE_LABEL_KEY));
	}

	/**
	 * Get localized description label proper for passed label key. If such a property is not present
	 * function will return <code>null</code>.
	 * 
	 * @return Localized description label or <code>null</code>
	 */
	public String getLocalizedDescription() {
		setDisplayedInMessageBoard(true);
		
		Object obj = getObjectProperty(PROPERTY_DESCRIPTION_LABEL_KEY);

		// A description stored with a non-String value is treated as absent and gives null.
		if(obj != null && obj instanceof String)
			return PrefUtils.getLocalizedMessage((String)obj);

		return null;
	}

	/**
	 * Get localized description label proper for passed label key.
	 * If this property has arguments in arguments array property they will be passed into label and returned
	 * localized description with rearranged labels into requested order. If such a property is not present
	 * function will return <code>null</code>.
	 * 
	 * @return Localized description label or <code>null</code>
	 */
	public String getLocalizedDescriptionParametrized() {
		setDisplayedInMessageBoard(true);
		
		Object obj = getObjectProperty(PROPERTY_DESCRIPTION_LABEL_KEY);

		if(obj != null && obj instanceof String) {
			Object arr = getObjectProperty(PROPERTY_DESCRIPTION_ARGUMENTS_ARRAY);

			// Without an arguments array the description is localized as is, with no warning,
			// unlike the title.
			if(arr == null) {
				return PrefUtils.getLocalizedMessage((String)obj);
			} else {
				return PrefUtils.getLocalizedMessage((String)obj, (Object[]) arr);
			}
		}

		return null;
	}

	/**
	 * Method gets the attached exception's message. 
	 * If exception was not specified method returns <code>null</code> value.
	 * 
	 * @return String contains error's message
	 */
	public String getExceptionInfo() {
		Object obj = getObjectProperty(PROPERTY_ATTACHED_EXCEPTION);

		if(obj != null && obj instanceof Exception) {
			Exception exp = (Exception) obj;
			// Only the outer message is returned; causes are not followed here.
			return exp.getMessage();
		}

		return null;
	}

	/**
	 * Collect messages of the exception and its causes.
	 *
	 * @param e Attached exception to working notifications event
	 * @param res List the messages are added to
	 * @return List Exception message's list
	 */
	private List getExceptionInfo(Exception e, List res) {
		// Each cause is appended in order, outermost first; for example an exception with one
		// cause yields a list of two messages.
		res.add(e.getMessage());

		if(e.getCause() == null)
			return res;
		else
			return getExceptionInfo((Exception) e.getCause(), res);
	}

	/**
	 * Get current notifications event type. Accepts levels are: 0 - debug, 1 - info, 2 - warning,
	 * 3 - error and 4 - fatal error. If there was no definition function return <code>null</code> value.
	 * 
	 * @return Current level as an Integer object
	 */
	public Integer getLevel(){
		Object obj = getObjectProperty(PROPERTY_NOTIFICATION_LEVEL);

		// The constructors always set a level, so null only appears once a null is stored through
		// setObjectProperty.
		if(obj == null)
			return null;
		else
			return (Integer) obj;
	}
	
	public UserNotificationsEvent setTitleLabelKey(String labelKey) {
		setStringProperty(PROPERTY_TITLE_LABEL_KEY, labelKey);
		
		return this;
	}

	public UserNotificationsEvent setTitleArgumentsArray(Object [] parameters) {
		setObjectProperty(PROPERTY_TITLE_ARGUMENTS_ARRAY, parameters);
		
		return this;
	}
	
	public UserNotificationsEvent setDescriptionArgumentsArray(Object [] parameters) {
		setObjectProperty(PROPERTY_DESCRIPTION_ARGUMENTS_ARRAY, parameters);
		
		return this;
	}
	
	public UserNotificationsEvent setDescriptionLabelKey(String labelKey) {
		setStringProperty(PROPERTY_DESCRIPTION_LABEL_KEY, labelKey);
		
		return this;
	}
	
	public UserNotificationsEvent setAttachedException(Exception e) {
		setObjectProperty(PROPERTY_ATTACHED_EXCEPTION, e);
		
		return this;
	}
		
	// Level setters.
	
	public UserNotificationsEvent setLevelAsDebug() {
		setObjectProperty(PROPERTY_NOTIFICATION_LEVEL, 0);
		
		return this;
	}
	
	public UserNotificationsEvent setLevelAsInfo() {
		setObjectProperty(PROPERTY_NOTIFICATION_LEVEL, 1);
		
		return this;
	}
	
	public UserNotificationsEvent setLevelAsWarn() {
		setObjectProperty(PROPERTY_NOTIFICATION_LEVEL, 2);
		
		return this;
	}
	
	public UserNotificationsEvent setLevelAsError() {
		setObjectProperty(PROPERTY_NOTIFICATION_LEVEL, 3);
		
		return this;
	}
	
	public UserNotificationsEvent setLevelAsFatal() {
		setObjectProperty(PROPERTY_NOTIFICATION_LEVEL, 4);
		
		return this;
	}
	
	public boolean isDisplayedInMessageBoard() {
		// Unboxing throws NullPointerException if the flag was removed or set to null, but every
		// constructor sets it to false.
		return (Boolean)propertiesMap.get(PROPERTY_DISPLAYED_IN_MESSAGE_BOARD);
	}
	
	public void setDisplayedInMessageBoard(boolean value) {
		propertiesMap.put(PROPERTY_DISPLAYED_IN_MESSAGE_BOARD, value);
	}
}
