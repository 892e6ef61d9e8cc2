package pl.edu.sybeto.yadda.tools.mdi;

import java.util.Date;
import java.util.List;

import pl.edu.sybeto.yadda.service2.mdi.MetadataIndexException;
import pl.edu.sybeto.yadda.tools.metadata.model.DocId;
import pl.edu.sybeto.yadda.tools.metadata.model.DocMetadata;
import pl.edu.sybeto.yadda.tools.metadata.model.DocReference;

/**
 * Store of bibliographic metadata records with matching of records and of reference texts.
 */
public interface IMetadataIndex {

    /**
     * @return the stored record, or null
     */
    DocMetadata fetch(DocId id) throws MetadataIndexException;

    /**
     * Stores the record (giving it a main id when it has none).
     *
     * @return the stored record
     */
    DocMetadata saveOrUpdate(DocMetadata metadata) throws MetadataIndexException;

    /**
     * Stores each record as the single-record method does and returns the stored records.
     */
    List<DocMetadata> saveOrUpdate(List<DocMetadata> metadataList) throws MetadataIndexException;

    /**
     * @return how many records were deleted
     */
    int delete(DocId id) throws MetadataIndexException;

    /**
     * Deletes the records for every id and returns the total count over all ids.
     */
    int delete(List<DocId> idList) throws MetadataIndexException;

    /**
     * Deletes the records carrying the tag.
     */
    int delete(String tag) throws MetadataIndexException;

    /**
     * @return the stored records matching the template
     */
    List<DocMetadata> match(DocMetadata template) throws MetadataIndexException;

    /**
     * @return the stored records matching the reference text
     */
    List<DocMetadata> match(String text) throws MetadataIndexException;

    /**
     * Matches the records stored between the dates (with the tags) against each other.
     */
    void matchInternal(Date from, Date until, String[] tags) throws MetadataIndexException;

    /**
     * Parses a reference text; the parsed metadata, when present, can be passed to match.
     */
    DocReference parseReference(String text) throws MetadataIndexException;
}
