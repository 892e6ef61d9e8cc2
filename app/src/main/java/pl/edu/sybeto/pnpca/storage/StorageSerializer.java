package pl.edu.sybeto.pnpca.storage;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Interface for serializing objects and their metadata into the streams
 * (OutputStrem to write and InputStream to read).
 * The class serves two purposes - it serialize Record object into the stream and back
 *
 */
public interface StorageSerializer<T> {
    
    /**
     * Extract the value from given inputstream. Metadata is optional argument - can be null.
     * If metadata is null, the object extraction need to take place on the object as whole - the
     * stream contains data representing the object only. If metadatamap is non-null, the
     * specific information might be extracted from the object from it, it might supply e.g. target
     * persistence field for configuration keys, there might be mapping of the details in the concrete
     * object and some property keys.
     * @param data inputstream that should contain data representing the value of the record
     * @param metadatamap optional metadata, that might supply additional information
     * @param id unique identifier of the record being extracted.
     * @return Record object with given metadata and extracted value
     */
    Record<T> extract(InputStream data, Properties metadatamap, String id) throws IOException, StorageException;
    
    /**
     * Saves the content (metadata and value) in given stream. 
     * @param os stream to write the value of the record.
     * @throws IOException 
     * @throws StorageException 
     */
    void writeObject(OutputStream os, Record<T> value) throws IOException, StorageException;
}
