package pl.edu.sybeto.yadda.ui.view.details.journal;

/**
 * The enum storing all kind of moves that are
 * used to navigate through the linked list of 
 * data chunks returned by the Fetcher to the BrowseHandler.
 * 
 */
public enum BrowseMoves {
	first,
	next,
	forward,
	previous,
	rewind,
	last,
	none,
	unknown; 
	
	/**
	 * This is case-sensitive; a null or unmatched string yields unknown instead of throwing.
	 */
	public static BrowseMoves valueOfString(String s) {
	    for (BrowseMoves fm : BrowseMoves.values()) {
	        if (fm.toString().equals(s)) return fm;
	    }
	    return unknown;
	}
}
