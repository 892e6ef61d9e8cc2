package pl.edu.sybeto.pnpca.storage;

import java.util.Properties;

/**
 * Basic storage unit in the Storage. It contains
 * the object of given type together with some metadatas.
 * The required information is the unique identifier.
 */
public interface Record<T> {
    
    /**
     * Get metadata information to produce the object represented by this record.
     * Metadata might be null.
     * @return Metadata or null
     */
    Properties getMetadata();
    
    /**
     * Get the value object stored in this record.
     * @return T value stored in this record
     */
    T getValue();
    
    /**
     * Unique identifier of the record.
     * @return String unique id
     */
    String getId();
    
}
