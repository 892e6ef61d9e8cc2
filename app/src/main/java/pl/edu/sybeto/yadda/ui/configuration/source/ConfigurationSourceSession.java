package pl.edu.sybeto.yadda.ui.configuration.source;

import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.edu.sybeto.yadda.ui.collections.UserSessionCollectionHandler;

/**
 * Stores session-level options as text values keyed by option name.
 * Options may be overridden per collection; the override for the currently
 * selected collection takes precedence over the default value.
 * Helper methods read and modify options as boolean, numeric or string values,
 * guessing the type from the stored text.
 */
public class ConfigurationSourceSession implements Map {
	
	/**
	 * reference to current user Session
	 */
	UserSessionCollectionHandler userSessionCollectionHandler;
	
	/**
	 * type code of boolean options
	 */
	public static final String OPTION_TYPE_BOOLEAN = "opt_type_bool";
	
	/**
	 * type code of numeric options
	 */
	public static final String OPTION_TYPE_NUMERIC = "opt_type_numeric";
	
	/**
	 * type code of text options
	 */
	public static final String OPTION_TYPE_STRING = "opt_type_string";
	
	/**
	 * Bool value indicates if journal summary and details should grouped journal's volumes in date-index
	 */
	public static final String JOURNAL_DETAILS_TREE_VOLUME_YEAR_GROUPING = "journal_details_tree_vol_join";
	
	/**
	 * every key related to right panel starts with this prefix
	 */
	public static final String RIGHT_PANEL_PREFIX = "right_panel_"; 
	
	
	/**
	 * Bool value indicates if the right similar panel is collapsed
	 */
	public static final String RIGHT_PANEL_SIMILAR_COLLAPSED = RIGHT_PANEL_PREFIX + "similar_collapsed";
	
	/**
	 * Bool value indicates if the search limit results panel is collapsed
	 */
	public static final String RIGHT_PANEL_SEARCH_LIMIT_RESULTS_COLLAPSED = RIGHT_PANEL_PREFIX + "search_limit_results_collapsed";

	/**
	 * Bool value indicates if the user session preferenes panel is collapsed
	 */
	public static final String RIGHT_PANEL_USER_SESSION_PREFERENCES_COLLAPSED = RIGHT_PANEL_PREFIX + "user_session_preferences_collapsed";
	
	
	/**
	 * Bool value indicates if the bottom similar panel is collapsed
	 */
	public static final String BOTTOM_PANEL_SIMILAR_COLLAPSED = "bottom_panel_similar_collapsed";
	
	/**
	 * Bool value indicates if the bottom similar panel is ticked and visible
	 */
	public static final String BOTTOM_PANEL_SIMILAR_VISIBLE = "bottom_panel_similar_visible";
	
	/**
	 * language preferences
	 */
	public static final String USER_SESSION_LANGUAGE = "user_session_language";
	
	/**
	 * show or hide abstracs in preview
	 */
	public static final String SEARCH_ABSTRACT_SHOW_FLAG = "search_abstract_show_flag";
	
	/**
	 * number of browse results
	 */
	public static final String SEARCH_BROWSE_RESULTS_NUMBER = "search_browse_result_number";
	
	/**
	 * date form type - list or text
	 */
	public static final String SEARCH_DATE_FORM_TYPE = "search_date_form_type";
	
	/**
	 * default date: start
	 */
	public static final String SEARCH_DATE_START = "search_date_start";
	
	/**
	 * default date: end (present date)
	 */
	public static final String SEARCH_DATE_END = "search_date_end";
	
	/**
	 * option values keyed by option name, stored as text
	 */
	private Map<String, String> preferences = null;
	
	/**
	 * options divided by collection, overriding those in {@link #preferences}
	 */
	private Map<String, Map<String, String>> customPreferences = null;
	
	/**
	 * Fills in the default options and the collection specific overrides.
	 */
	public ConfigurationSourceSession() {
		getPreferences().put(
				JOURNAL_DETAILS_TREE_VOLUME_YEAR_GROUPING,
				"false");
		getPreferences().put(RIGHT_PANEL_SIMILAR_COLLAPSED, "false");
		
		getPreferences().put(BOTTOM_PANEL_SIMILAR_COLLAPSED, "false");
		// similar panel is not visible by default
		getPreferences().put(BOTTOM_PANEL_SIMILAR_VISIBLE, "false");

		// no language preference by default
		getPreferences().put(USER_SESSION_LANGUAGE, null);
		getPreferences().put(SEARCH_ABSTRACT_SHOW_FLAG, "true");
		getPreferences().put(SEARCH_BROWSE_RESULTS_NUMBER, "10");

		getPreferences().put(RIGHT_PANEL_SEARCH_LIMIT_RESULTS_COLLAPSED,
		        "false");
		getPreferences().put(
		        RIGHT_PANEL_USER_SESSION_PREFERENCES_COLLAPSED, "false");

		getPreferences().put(SEARCH_DATE_FORM_TYPE, "list");
		getPreferences().put(SEARCH_DATE_START, "1998");
		// The end year comes from the clock when the object is built and is not refreshed
		// afterwards.
		getPreferences().put(SEARCH_DATE_END,
		        new Integer(new GregorianCalendar().get(GregorianCalendar.YEAR)).toString());			
		
		// For "baztech" the overrides repeat the default values, so its behaviour stays the same
		// if the defaults change.
		addCustomOption("baztech", SEARCH_DATE_START, "1998");
		addCustomOption("baztech", SEARCH_DATE_FORM_TYPE, "list");
		addCustomOption("bazhum", SEARCH_DATE_START, "1815");
	}
	
	/**
	 * Enum of all types for limited number of options
	 * Those values are represented as String, and have sense as simple helper
	 * for data type consistency
	 */
	public enum OptionType {
		booleanType(OPTION_TYPE_BOOLEAN), 
		numericType(OPTION_TYPE_NUMERIC), 
		stringType(OPTION_TYPE_STRING);
		
		/**
		 * stored string-text representation
		 */
		String stringRepr = null;
		private OptionType(String type) {
			stringRepr = type;
		}
		
		/**
		 * returns text value representation of type
		 */
		@Override
		public String toString() {
			return stringRepr;
		}
		
		/**
		 * Simple guessing of the type of a text value
		 * 
		 * @return type of given value as {@link OptionType}, or null for null input
		 */
		public static OptionType guessType(String s) {
			if (s != null) {
				// Type guessing ignores case and surrounding spaces; the setters and get compare
				// the untrimmed text exactly.
				s = s.trim().toLowerCase(); 
				if ("true".equals(s) || "false".equals(s)) {
					return booleanType;
				}
				// Only unsigned whole numbers count as numeric; "-5" and "1.5" are guessed as
				// strings.
				Pattern p = Pattern.compile("[0-9]+");
				Matcher m = p.matcher(s);
				if (m.matches()) {
					return numericType;
				}
				return stringType;
			}
			return null;
		}
	}
	
	/**
	 * lazy initializer of a dictionary container
	 * 
	 * @return dictionary
	 */
	private Map<String, String> getPreferences() {
		if (preferences == null) {
			preferences = new HashMap<String, String>();
		}
		return preferences;
	}

	@Override
	public void clear() {
		// Only the defaults are dropped; collection overrides stay, so after clear get still
		// returns overrides for a selected collection.
		preferences = null;
	}

	@Override
	public boolean containsKey(Object key) {
		return getPreferences().containsKey(key);
	}

	@Override
	public boolean containsValue(Object value) {
		return getPreferences().containsValue(value);
	}

	@Override
	public Set entrySet() {
		// entrySet, put and putAll do not store anything; options are changed only through the
		// typed setters.
		return null;
	}

	private String getValue(Object key) {
		String value = null;
		String currentCollection = null;
		if (userSessionCollectionHandler != null) {
			currentCollection = userSessionCollectionHandler.getSelectedCollectionName();
		}
		// try to obtain from custom
		if (customPreferences != null && currentCollection != null && !"all".equals(currentCollection)) {
			// An override applies only when the selected collection is neither null nor "all" and
			// it holds the key; otherwise the default from preferences is used.
			if (customPreferences.containsKey(currentCollection) && customPreferences.get(currentCollection).containsKey((String) key)) {
				value = customPreferences.get(currentCollection).get(key);
			}
		}
		// try to obtain from standard preferences
		value = value != null ? value : getPreferences().get(key);
		return value;
	}
	
	@Override
	public Object get(Object key) {
		String value = getValue(key);
		if (value != null) {
			// Stored text decides the returned type: "true" gives Boolean, "10" gives Integer,
			// "list" gives String.
			OptionType type = OptionType.guessType(value);
			if (type == OptionType.booleanType) {
				// The comparison is case sensitive, unlike guessType, so "TRUE" is recognised as
				// boolean but falls through to null.
				if ("true".equals(value)) {
					return true;
				} else if ("false".equals(value)) {
					return false;
				}
			} else if (type == OptionType.numericType) {
				try {
					// The digit pattern has no length limit, so "99999999999" counts as numeric
					// but overflows Integer and yields null.
					return Integer.valueOf(value);
				} catch (NumberFormatException e) {
					return null;
				}
			} else if (type == OptionType.stringType) {
				return value;
			}
		}
		return null;
	}
	
	/**
	 * correct casting of value
	 * @param key
	 * @return this is String value or null for errors
	 */
	public String getAsString(Object key) {
		// Reads the raw text with the collection override applied, so numeric and boolean options
		// are returned as their text.
		Object value = getValue(key);
		if (value != null && value instanceof String) {
			return (String) value;
		} else {
			return null;
		}
	}

	/**
	 * @param key
	 * @return this is Integer value or null for errors
	 */
	public Integer getAsInteger(Object key) {
		Object value = get(key);
		if (value != null && value instanceof Integer) {
			return (Integer) value;
		} else {
			return null;
		}
	}
	
	@Override
	public boolean isEmpty() {
		// Same emptiness rule as size: unset preferences count as empty without creating the map.
		if (preferences != null && !preferences.isEmpty()) {
			return false;
		}
		return true;
	}

	@Override
	public Set keySet() {
		return getPreferences().keySet();
	}

	@Override
	public Object put(Object key, Object value) {
		return null;
	}

	@Override
	public void putAll(Map m) {
		
	}

	@Override
	public Object remove(Object key) {
		return getPreferences().remove(key);
	}

	@Override
	public int size() {
		// size does not create the map the way getPreferences does, so it reports 0 after clear.
		if (preferences == null) {
			return 0;
		} else {
			return preferences.size();
		}
	}

	@Override
	public Collection values() {
		return getPreferences().values();
	}
	
	/**
	 * safe option casting to boolean
	 * 
	 * @param key
	 * @return value of option casted to boolean
	 */
	public Boolean getAsBoolean(String key) {
		// The override for the current collection is taken into account here, but the setters and
		// toggleOption change only the default values.
		String val = getAsString(key);
		if (val != null && OptionType.guessType(val) == OptionType.booleanType) {
			if ("true".equals(val)) {
				return true;
			} else if ("false".equals(val)) {
				return false;
			}
		}
		return null;				
	}
	
	/**
	 * safe option casting to boolean, null is replaced by defaultReturn
	 * 
	 * @param key
	 * @param defaultReturn
	 * @return value of option casted to boolean
	 */
	public boolean getAsBoolean(String key, boolean defaultReturn) {
		Boolean returnValue = getAsBoolean(key);
		return returnValue != null ? returnValue.booleanValue() : defaultReturn;
	}
	
	/**
	 * Toggle bool option which is stored by given optionKey
	 * 
	 * @param optionKey
	 */
	public void toggleOption(String optionKey) {
		// Only values already stored as "true" or "false" are toggled; a missing key or any other
		// text leaves the preferences unchanged.
		String val = getPreferences().get(optionKey);
		if (val != null && OptionType.guessType(val) == OptionType.booleanType) {
			if ("true".equals(val)) {
				val = "false";
			} else if ("false".equals(val)) {
				val = "true";
			}
			getPreferences().put(optionKey, val);
		}
	}
	
	/**
	 * Sets value, and returns initial one or null for errors
	 * 
	 * @param optionKey
	 * @param value
	 * @return initial value or null
	 */
	public Boolean setOptionAsBoolean(String optionKey, boolean value) {		
		String option = getPreferences().get(optionKey);
		Boolean returnValue = null;
		// The option must already exist with a boolean value; new keys cannot be created this way
		// and null is returned.
		if (option != null && OptionType.guessType(option) == OptionType.booleanType) {
			getPreferences().put(optionKey, value ? "true" : "false");
			if ("true".equals(option)) {
				returnValue = true;
			} else if ("false".equals(option)) {
				returnValue = false;
			}
		}
		return returnValue;
	}

	/**
	 * Sets value, and returns initial one or null for errors
	 * 
	 * @param optionKey
	 * @param numeric
	 * @return initial value or null
	 */
	public String setOptionAsNumeric(String optionKey, String numeric) {
		String option = getPreferences().get(optionKey);
		
		// Both the old and the new value must be numeric text, so a numeric option cannot be set
		// to a string and a string option cannot be made numeric. The old value is returned even
		// when nothing was stored.
		if (option != null && numeric != null && OptionType.guessType(numeric) == OptionType.numericType && OptionType.guessType(option) == OptionType.numericType) {
			getPreferences().put(optionKey, numeric);
		} 
		return option;
	}

	/**
	 * Sets value, and returns initial one or null for errors
	 * 
	 * @param optionKey
	 * @param numeric
	 * @return initial value or null
	 */
	public String setOptionAsNumeric(String optionKey, Integer numeric) {
		String option = getPreferences().get(optionKey);
		
		// Unlike the String overload, a negative Integer is accepted and stored as "-3", after
		// which guessType sees it as a string and later numeric updates are refused.
		if (option != null && numeric != null && OptionType.guessType(option) == OptionType.numericType) {
			getPreferences().put(optionKey, numeric.toString());
		} 
		return option;
	}	
	
	/**
	 * @return custom preferences, lazy initializing
	 */
	private Map<String, Map<String, String>> getCustomPreferences() {
		if (customPreferences == null) {
			customPreferences = new HashMap<String, Map<String,String>>();
		}
		return customPreferences;
	}
	
	/**
	 * @param collection
	 * @param key
	 * @param value
	 */
	private void addCustomOption(String collection, String key, String value) {
		if (!getCustomPreferences().containsKey(collection)) {
			getCustomPreferences().put(collection, new HashMap<String, String>());
		}
		getCustomPreferences().get(collection).put(key, value);
	}

	/**
	 * @return the userSessionCollectionHandler
	 */
	public UserSessionCollectionHandler getUserSessionCollectionHandler() {
		return userSessionCollectionHandler;
	}

	/**
	 * @param userSessionCollectionHandler the userSessionCollectionHandler to set
	 */
	public void setUserSessionCollectionHandler(
	        UserSessionCollectionHandler userSessionCollectionHandler) {
		this.userSessionCollectionHandler = userSessionCollectionHandler;
	}
	
}
