package pl.edu.sybeto.yadda.ui.messaging.application.events;

import java.util.Locale;

import pl.edu.sybeto.yadda.ui.messaging.impl.abstr.AbstractMessage;

/**
 * This message should be published after changing application localization.
 * 
 */
public class LocaleChangedEvent extends AbstractMessage {
	
	/**
	 * NewLocale property's key
	 */
	public static final String PROPERTY_NEW_LOCALE = "PROPERTY_NEW_LOCALE";

	/**
	 * Construct new LocaleChangedEvent. LocaleChangedEvent must have assigned 
	 * required properties such as: {@link AppTopics.TOPIC_LOCALE_CHANGED} topic and {@link Locale} instance 
	 * as 'NewLocale' property value.
	 * 
	 * @param l Currently set locale
	 */
	public LocaleChangedEvent(Locale l) {
		super();
		// A null locale is rejected here, so validateMessage can only fail on instances altered
		// after construction.
		if(l == null)
			throw new NullPointerException("Constructor's argument locale is null!");
		
		setTopicId("topic/TOPIC_LOCALE_CHANGED");
		propertiesMap.put(PROPERTY_NEW_LOCALE, l);
	}	
	
	/**
	 * Get new locale property's value.
	 * @return Locale object
	 */
	public Locale getNewLocale() {
		// The cast holds for instances built by this constructor; a non-Locale value put in later
		// would fail here with ClassCastException.
		return (Locale)propertiesMap.get(PROPERTY_NEW_LOCALE);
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
		if(super.propertyExists(PROPERTY_NEW_LOCALE)) {
			Object obj = super.getObjectProperty(PROPERTY_NEW_LOCALE);
			if(obj == null)
				res += "LocaleChangedEvent Error! PROPERTY_NEW_LOCALE property has null value!";
			// A null value fails instanceof too, so a null locale produces both error messages,
			// one after another.
			if(!(obj instanceof Locale))
				res += "LocaleChangedEvent Error! PROPERTY_NEW_LOCALE must contain java.util.Locale type value!";
		}
		else
			res += "LocaleChangedEvent Error! PROPERTY_NEW_LOCALE property must be set!";
				
		// The convention is null for valid and text for invalid, so an empty string must never be
		// returned.
		if(!res.equals(""))
			return res;
		else
			return null;
	}
}
