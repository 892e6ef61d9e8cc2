/*
 * Holds shared constants: two cache names, the maximum width of an abbreviated abstract, and an
 * identifier string.
 */
package pl.edu.sybeto.yadda.ui;

public class UIConstants {

	public static final String CACHE_SEARCH_GROUP = "t_search";
	
	public static final String CACHE_VIEWS_DATA = "t_views";
	
	public static final int ABBREVIATED_ABSTRACT_MAXWIDTH = 300;
	
	public static final String MDI_DOMAIN_EXTID = "bwmeta1.id-class.BWMETA1";
	
}
