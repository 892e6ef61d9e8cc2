package pl.edu.sybeto.yadda.service2.mdi;

import java.util.List;

import pl.edu.sybeto.yadda.tools.metadata.model.DocMetadata;

/**
 * Client facade of the metadata index service.
 */
public interface IMetadataIndexFacade {

    /** The stored records matching a bibliographic reference given as text. */
    List<DocMetadata> match(String bibReference) throws MetadataIndexException;
}
