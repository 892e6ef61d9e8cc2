package pl.edu.sybeto.yadda.ui.messaging.application.events;

import pl.edu.sybeto.yadda.ui.messaging.impl.abstr.AbstractMessage;

/**
 * This class allows to warn message broker that given SearchResultsViewHandler wants to update it's data.
 * 
 */
public class SearchResultsViewHandlerWantsDataEvent extends AbstractMessage {
	/**
	 * ResetQuery property key.
	 */
	public static final String PROPERTY_RESET_QUERY = "PROPERTY_RESET_QUERY";
	
	/**
	 * Construct new SearchResultsViewHandlerWantsDataEvent event. SearchResultsViewHandlerWantsDataEvent must have assigned 
	 * required properties such as: {@link AppTopics.TOPIC_SEARCH_RESULTS_HANDLER_WANTS_DATA} topic and SearchResultsViewHandler 
	 * class instance as 'ConsumerId' property value.
	 * 
	 * @param c Class instance.
	 */
	public SearchResultsViewHandlerWantsDataEvent(Class c) {
		super();
		if(c == null)
			throw new NullPointerException("Constructor parameter clazz is null!");
		// The consumer id is the class's fully qualified name, so a receiver must compare it with
		// getName, not with the simple name.
		setConsumerId(c.getName());
		setTopicId("topic/TOPIC_SEARCH_RESULTS_HANDLER_WANTS_DATA");
		// The reset flag defaults to false, so validateMessage passes for every instance built by
		// either constructor.
		propertiesMap.put(PROPERTY_RESET_QUERY, false);
	}
	
	/**
	 * Construct new SearchResultsViewHandlerWantsDataEvent event. SearchResultsViewHandlerWantsDataEvent must have assigned 
	 * required properties such as: {@link AppTopics.TOPIC_SEARCH_RESULTS_HANDLER_WANTS_DATA} topic and SearchResultsViewHandler 
	 * class instance as 'ConsumerId' property value.
	 * 
	 * @param c Class instance.
	 * @param filter Value stored as 'ResetQuery' property
	 */
	public SearchResultsViewHandlerWantsDataEvent(Class c, boolean filter) {
		super();
		if(c == null)
			throw new NullPointerException("Constructor parameter clazz is null!");
		setConsumerId(c.getName());
		setTopicId("topic/TOPIC_SEARCH_RESULTS_HANDLER_WANTS_DATA");
		propertiesMap.put(PROPERTY_RESET_QUERY, filter);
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
		// Only presence is checked; the stored value is always a Boolean from one of the
		// constructors.
		if(!propertyExists(PROPERTY_RESET_QUERY))
			return "Property PROPERTY_RESET_QUERY must not be empty or null!";
		else
			return null;
	}
}
