/*
 * Holds the simplified browser label set by WebBrowserVersionFilter and turns it into
 * browser-specific script and stylesheet snippets for pages.
 */
package pl.edu.sybeto.yadda.ui.filters.browsers;

public class WebBrowserVersionHandler {
	
	public static final String BROWSER_OPERA = "Opera";
	public static final String BROWSER_MSIE = "MSIE";
	public static final String BROWSER_FIREFOX = "Firefox";
	public static final String BROWSER_FIREFOX_LINUX = "Firefox/Linux";
	public static final String OS_LINUX = "Linux";
	
	private String userAgent = "";
	
	public boolean isFirefox() {
		// This is a prefix test, so both "Firefox" and "Firefox/Linux" count as Firefox here.
		return userAgent.startsWith(BROWSER_FIREFOX);
	}
	
	
	public boolean isIE() {
		return userAgent.startsWith(BROWSER_MSIE);
	}
	
	
	public String getJsLibSnippet() {		
		
		StringBuffer result = new StringBuffer();
		
		result.append("<SCRIPT SRC=\"jscript/lib.js\" TYPE=\"text/javascript\"></script>\n");
		// lib.js is always included; IE adds lib_ie.js and any Firefox adds lib_ff.js, while Opera
		// and unknown agents get lib.js alone.
		if (isIE()) {
			result.append("<SCRIPT SRC=\"jscript/lib_ie.js\" TYPE=\"text/javascript\"></script>\n");
		}
		else if (isFirefox()) {
			result.append("<SCRIPT SRC=\"jscript/lib_ff.js\" TYPE=\"text/javascript\"></script>\n");
		}
		
		return result.toString();
	}
	
	
	public String getCssSnippet() {

		// Only exact matches count, so plain non-Linux Firefox and unrecognised agents fall
		// through to an empty string.
		if (userAgent.equals(WebBrowserVersionHandler.BROWSER_FIREFOX_LINUX)) {
			return "@import \"css/style_ff_linux.css\";";
		}
		
		if (userAgent.equals(WebBrowserVersionHandler.BROWSER_OPERA)) {
			return "@import \"css/style_opera.css\";";
		}

		if (userAgent.equals(WebBrowserVersionHandler.BROWSER_MSIE ) ) {
			return "@import \"css/style_ie.css\";";
		}		
				
		return "";
	}


	public String getUserAgent() {
		return userAgent;
	}


	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	
}
