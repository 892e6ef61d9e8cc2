package pl.edu.sybeto.yadda.tools.metadata;

import java.io.IOException;

import pl.edu.sybeto.yadda.tools.metadata.model.DocMetadata;

/**
 * Source of metadata records read from outside files.
 */
public interface IDocMetadataImporter extends Iterable<DocMetadata> {

    /**
     * Prepares reading (finds the input files).
     */
    void init() throws IOException;
}
