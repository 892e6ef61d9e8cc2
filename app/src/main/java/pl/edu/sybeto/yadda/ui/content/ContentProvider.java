/*
 * Supplies language-specific content pages and document metadata, both looked up by id.
 */
package pl.edu.sybeto.yadda.ui.content;

import pl.edu.sybeto.yadda.tools.metadata.model.DocMetadata;

public interface ContentProvider {
	
	public ContentPage getContentPage(String id, String lang);

	public DocMetadata getContentMeta(String id, String type);

}
