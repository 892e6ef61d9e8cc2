/*
 * Builds a URL from a format pattern by URL-encoding an identifier one segment at a time, so its
 * slashes stay literal.
 */
package pl.edu.sybeto.yadda.ui.details.model.repo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SlashUrlPatternResolver implements IdUrlResolver {
	private static final String ENCODING = "UTF-8";

	private String urlPattern;

	public SlashUrlPatternResolver(String urlPattern) {
		this.urlPattern = urlPattern;
	}

	@Override
	public String resolveUrl(String id) {
		try {
			String idEscaped = "";
			if (id != null) {
				// split drops trailing empty parts, so "a/" yields one part, takes the else branch
				// and becomes "a%2F".
				String[] idParts = id.split("/");
				if (idParts.length > 1) {
					for (int i = 0; i < idParts.length; i++) {
						String idPart = idParts[i];
						// Example: "a b/c" becomes "a+b/c".
						idEscaped += URLEncoder.encode(idPart, ENCODING);
						if (i < idParts.length - 1)
							idEscaped += "/";
					}
				} else {
					idEscaped = URLEncoder.encode(id, ENCODING);
				}
			}
			// A null id is formatted as an empty string.
			return String.format(urlPattern, idEscaped);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

}
