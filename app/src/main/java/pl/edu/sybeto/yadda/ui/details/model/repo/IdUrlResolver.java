/*
 * Contract for turning an identifier into a URL string.
 */
package pl.edu.sybeto.yadda.ui.details.model.repo;

public interface IdUrlResolver {
	public String resolveUrl(String id);
}
