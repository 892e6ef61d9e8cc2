/*
 * String constants naming business modules, passed as the module argument of SystemException, as
 * the citation facade does with CATALOG and DETAILS.
 */
package pl.edu.sybeto.yadda.ui.exceptions;

/**
 * List of all business modules.
 *
 */
public class Modules {
	
    public static final String CATALOG = "catalog";
    public static final String ABOUT_PAGES = "about-pages";
    public static final String BROWSER = "browser";
    public static final String HELP = "help";
    public static final String PREFERENCES = "preferences";
    public static final String PAGER = "pager";
    public static final String SEARCH = "search";
    public static final String SIMILARITY = "similarity";
    public static final String DETAILS = "details";
    public static final String TREE = "tree";
	
	public static final String INTERNAL = "internal";

}
