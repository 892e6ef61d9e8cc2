/*
 * Builds a URL by placing the fully URL-encoded identifier into a String.format pattern.
 */
package pl.edu.sybeto.yadda.ui.details.model.repo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlPatternResolver implements IdUrlResolver {
	private static final String ENCODING = "UTF-8";

	private String urlPattern;

	public UrlPatternResolver(String urlPattern) {
		this.urlPattern = urlPattern;
	}

	@Override
	public String resolveUrl(String id) {
		try {
			// Slashes are encoded too, so "a/b" becomes "a%2Fb".
			return String.format(urlPattern, URLEncoder.encode(id, ENCODING));
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

}
