package pl.edu.sybeto.yadda.ui.view.details.journal;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * a class that should handle all kind of business logic related to 
 * navigation context IDs. All methods connected with handling the navigation
 * context IDs are kept here - without requirement to be used by any superclass.
 * 
 * The string tags for navigation are:
 * <ul>
 * <li> cinit - the CID type saving last level where context was initialised
 * <li> cid - the browse context from the last entered browsable page object.
 * </ul> 
 * The string tag for TOC browse context (single parameter):
 * <ul>
 * <li> cidx - the position of the article toc for all kind of browsing.
 * </ul> 
 * 
 */
public class BrowseIdHandler {

	private static final Log log = LogFactory.getLog(BrowseIdHandler.class);

	/* Since we create unique IDs using a simple counter - 16M
	 * is the limit after which the counter goes to zero. */
	public static final int MAX_COUNTER_VALUE = 0x00FFFFFF;
	
	/* An internal counter that helps to get unique IDs */
	private Integer counter = 0;

	public static final String CID_TAG = "cid";
	public static final String CINIT_TAG = "cinit";
	public static final String CIDX_TAG = "cidx";
	
	/**
	 * The types of navigation context initialisation.
	 */
	
	public enum InitType {
		search,
		tree_year,
		tree_volume,
		tree_number,
		tree_article,
		browse_journals,
		browse_authors,
		browse_publishers,
		browse_subscribers,
		browse_publishers_from_articles,
		browse_creators,
		browse_persons,
		browse_institutions,
		unknown;
		
		/**
		 * This is case-sensitive; a null or unmatched string gives unknown rather than an
		 * exception.
		 */
		public static InitType valueOfString(String s) {
		    for (InitType type : InitType.values()) {
		    	if (type.toString().equals(s)) return type;
		    }
		    return unknown;
		}
	};

	// These constants save some typing later;
	public final String CINIT_BROWSE_JOURNALS 	= CINIT_TAG+"="+InitType.browse_journals.toString();
	public final String CINIT_BROWSE_AUTHORS 	= CINIT_TAG+"="+InitType.browse_authors.toString();
	public final String CINIT_BROWSE_PUBLISHERS = CINIT_TAG+"="+InitType.browse_publishers.toString();
	public final String CINIT_BROWSE_PUBLISHERS_FROM_ARTICLES 
												= CINIT_TAG+"="+InitType.browse_publishers_from_articles.toString();
	public final String CINIT_BROWSE_SUBSCRIBERS
												= CINIT_TAG+"="+InitType.browse_subscribers.toString();
	public final String CINIT_BROWSE_CREATORS	= CINIT_TAG+"="+InitType.browse_creators.toString();
	public final String CINIT_BROWSE_PERSONS 	= CINIT_TAG+"="+InitType.browse_persons.toString();
	public final String CINIT_BROWSE_INSTITUTIONS 
												= CINIT_TAG+"="+InitType.browse_institutions.toString();
	public final String CINIT_BROWSE_SEARCH 	= CINIT_TAG+"="+InitType.search.toString();

	
	/**
	 * Reads the initialization type from the given link, which must consist
	 * entirely of the cinit tag and a value. If not found, then null returned.
	 * 
	 * @param link - a string to be searched in
	 * @return the initialization type
	 */
	public InitType getCinitFromLink(String link) {
		if ( link != null) {
			// The whole link must match, not just contain the tag. A matching value that names no
			// InitType gives unknown, while a null or non-matching link gives null.
			Pattern p = Pattern.compile(CINIT_TAG+"=[a-z_]*");
			Matcher m = p.matcher(link);
			if ( m.matches() ) {
				String cinit = m.group().replace(CINIT_TAG+"=", "");
				return InitType.valueOfString(cinit);
			}
		}
		return null;
	}
	
	/**
	 * This enum helps to create contextIDs for creating browse state.
	 */
	public enum BrowseType {
		unknown			(""),
		tree_year		("yr"),
		tree_volume		("vl"),
		tree_number		("nb"),
		tree_article	("ar"),
		tree_search 	("se"),
		tree_journal 	("jl"),
		browse_journals	("bj"),
		browse_authors 	("ba"),
		browse_publishers ("bp"),
		browse_subscribers ("bs"),
		browse_publishers_from_journals ("pj"),
		browse_creators	("cr"),
		browse_persons 	("pe"),
		browse_institutions ("in");
		
		private String prefix = null;
		BrowseType(String prefix) {
			this.prefix = prefix;
		}
		public String getPrefix() {
			return prefix;
		}
		public boolean comparePrefix(String prefix) {
			if (this.prefix.equals(prefix))
				return true;
			return false;
		}
		public static BrowseType getType(String prefix) {
			// Only the first run of lowercase letters is compared, e.g. "yr12" gives "yr". A
			// string without letters falls through to unknown.
			Matcher m = Pattern.compile("[a-z]+").matcher(prefix);
			if (m.find())
				prefix = m.group();
			BrowseType type = unknown;
			for (BrowseType bt : BrowseType.values()) {
				if (bt.comparePrefix(prefix)) {
					type = bt;
					break;
				}
			}
			return type;
		}
	};

	/**
	 * 
	 * Makes a string from BrowseType enum prefix 
	 * and a counter of CIDs. 
	 * When MAX_COUNTER_VALUE is reached, the counter starts again from zero, so
	 * context ids used earlier are returned again.
	 * 
	 * @param bt	BrowseType enum
	 * @return		context identifier
	 */
	public String generateContextId(BrowseType bt) {

		//re-init the counter
		if (counter>=MAX_COUNTER_VALUE) {
			counter = 0;
		}

		//get the prefix and increment the counter
		counter++;
		return bt.getPrefix() + counter.toString();
	}

	/**
	 * @see #generateContextId(BrowseType)
	 * @return		context identifier for specified type
	 */
	public String generateContextId() {
		// BrowseType.unknown has an empty prefix, so this yields digits only, e.g. "7", which
		// isValid rejects.
		return generateContextId(BrowseType.unknown);
	}
	
	/**
	 * Checks if the context ID looks proper, i.e. has a prefix that
	 * is to be checked in BrowseType enum from previously generated contextId string.
	 * 
	 * @param cid		context Id to check
	 * @return			true - if this is really previously generated context id.
	 */
	public boolean isValid(String cid) {
		// A valid id is a known two-letter prefix followed by an int, e.g. "yr12". "yr" and "xx5"
		// are both rejected.
		if (cid.length() < 3) {
			return false;
		}
		BrowseType type = BrowseType.getType(cid.substring(0, 2));

		if (type == BrowseType.unknown) {
			return false;
		}
		Integer count = null;
		try {
			count = Integer.valueOf(cid.substring(2));
			return true;
		}
		catch (NumberFormatException e) {
			log.error("Inproper string value in conversion to Integer, string=" + cid.substring(2), e);
		}
		return false;
	}

	/**
	 * Returns context id string from the cid=.. string given in link.
	 * @param link given string
	 * @return empty string if not found
	 */
	public String getCidFromLink(String link) {
		// searches for the first cid value in a passed link
		if ( link != null) {
			// This finds the first "cid=" followed by two lowercase letters and digits. "cidx=3"
			// never matches, because "=" must follow "cid" directly. For example,
			// "a.jsf?cid=yr12&cidx=3" gives "yr12".
			Pattern p = Pattern.compile(CID_TAG+"=[a-z][a-z][0-9]+");
			Matcher m = p.matcher(link);
			if ( m.find() ) {
				return m.group().replace(CID_TAG+"=", "");
			}
		}
		// Returns an empty string rather than null when no cid is found.
		return "";
	}
	
	/**
	 * Converts a string (e.g. got from link) to integer cidx.
	 * 
	 * @param cidx a string to translate
	 * @return the integer value, or null if it can not be converted
	 */
	public Integer cidxToInt(String cidx) {
		Integer val=null;
		try {
			// A null or non-numeric string throws NumberFormatException here, so the method
			// returns null.
			val = Integer.valueOf(cidx);
		} catch (NumberFormatException e) {
			log.error("Given string value of cidx can not be converted to integer, cidx=" + cidx, e);
		}
		if (val != null)
			return val;
		else
			return null;
	}

	public String getCINIT_TAG() {
		return CINIT_TAG;
	}

	public String getCINIT_BROWSE_JOURNALS() {
		return CINIT_BROWSE_JOURNALS;
	}
	
	public String getCINIT_BROWSE_AUTHORS() {
		return CINIT_BROWSE_AUTHORS;
	}
	
	public String getCINIT_BROWSE_PUBLISHERS() {
		return CINIT_BROWSE_PUBLISHERS;
	}
	
	public String getCINIT_BROWSE_SUBSCRIBERS() {
		return CINIT_BROWSE_SUBSCRIBERS;
	}

	public static String getCID_TAG() {
		return CID_TAG;
	}

	public static String getCIDX_TAG() {
		return CIDX_TAG;
	}

	public String getCINIT_BROWSE_PUBLISHERS_FROM_ARTICLES() {
		return CINIT_BROWSE_PUBLISHERS_FROM_ARTICLES;
	}

	public String getCINIT_BROWSE_CREATORS() {
		return CINIT_BROWSE_CREATORS;
	}

	public String getCINIT_BROWSE_PERSONS() {
		return CINIT_BROWSE_PERSONS;
	}

	public String getCINIT_BROWSE_INSTITUTIONS() {
		return CINIT_BROWSE_INSTITUTIONS;
	}

	public String getCINIT_BROWSE_SEARCH() {
		return CINIT_BROWSE_SEARCH;
	}

}
