package pl.edu.sybeto.yadda.tools.metadata;

import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.yadda.client.model.Ancestors;
import pl.edu.sybeto.yadda.repo.model.Element;
import pl.edu.sybeto.yadda.service2.mdi.MetadataIndexException;
import pl.edu.sybeto.yadda.tools.metadata.model.DocId;
import pl.edu.sybeto.yadda.tools.metadata.model.DocMetadata;

/**
 * Maps BWMETA documents into DocMetadata.
 * 
 *
 */
public interface IBwmetaMapper {

	/**
	 * Accepts only ids in the BWMETA1 domain and returns null when no such object or BWMETA part
	 * exists.
	 */
	public DocMetadata map(DocId id) throws MetadataIndexException;
	
	/**
	 * Maps BWMETA information from <b>element</b> and related
	 * <b>ancestors</b> into DocMetadata.
	 * 
	 * @param element Document element.
	 * @param ancestors Ancestors.
	 * @return
	 */
	public DocMetadata map(Element element, Ancestors ancestors);

	/** Maps a Y model <b>element</b> and its <b>ancestors</b> into DocMetadata. */
	public DocMetadata map(YElement element, Ancestors ancestors) throws MetadataIndexException;
}
