/*
 * Implements the metadata index interface with no storage behind it: fetch and parseReference
 * return null, both match methods return an empty list, each delete reports zero records removed,
 * and both saves hand back their argument unchanged.
 */
package pl.edu.sybeto.yadda.tools.mdi;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import pl.edu.sybeto.yadda.service2.mdi.MetadataIndexException;
import pl.edu.sybeto.yadda.tools.metadata.model.DocId;
import pl.edu.sybeto.yadda.tools.metadata.model.DocMetadata;
import pl.edu.sybeto.yadda.tools.metadata.model.DocReference;

public class MetadataIndexMock implements IMetadataIndex {

	public MetadataIndexMock() {
		super();
	}

	@Override
	public int delete(DocId id) throws MetadataIndexException {
		return 0;
	}

	@Override
	public DocMetadata fetch(DocId id) throws MetadataIndexException {
		return null;
	}

	@Override
	public List<DocMetadata> match(DocMetadata template) throws MetadataIndexException {
		return Collections.emptyList();
	}

	@Override
	public List<DocMetadata> match(String text) throws MetadataIndexException {
		return Collections.emptyList();
	}

	@Override
	public DocMetadata saveOrUpdate(DocMetadata metadata) throws MetadataIndexException {
		// The metadata comes back as passed, with no main identifier added to its ids, unlike a
		// saving implementation might do.
		return metadata;
	}

	@Override
	public int delete(List<DocId> idList) throws MetadataIndexException {
		return 0;
	}

	@Override
	public List<DocMetadata> saveOrUpdate(List<DocMetadata> metadataList) throws MetadataIndexException {
		return metadataList;
	}

	@Override
	public int delete(String tag) throws MetadataIndexException {
		return 0;
	}

	/**
	 * Accepts any range and tags, including null, and does nothing.
	 */
	@Override
	public void matchInternal(Date from, Date until, String [] tags) throws MetadataIndexException {
	}

	@Override
	public DocReference parseReference(String text) throws MetadataIndexException {
		return null;
	}

}
