package pl.edu.sybeto.pnpca.storage;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

/**
 * Serizlizable storage for objects and related metadatas.
 */
public interface Storage<T> {
    
    void setSerializer(StorageSerializer<T> serializer);
    
    void store(Record<T> r) throws StorageException, IOException;
    
    /**
     * Throws NoSuchRecordException for an unknown id; use recordExists to check first.
     */
    Record<T> load(String id) throws NoSuchRecordException, StorageException, IOException;
    
    /**
     * The map is keyed by record id.
     */
    Map<String, Record<T>> loadAll() throws StorageException, IOException;
    
    /**
     * Returns all identifiers in the storage
     * @return collection of identifiers
     * @throws StorageException
     * @throws IOException
     */
    Collection<String> getAllIds() throws StorageException, IOException;
    
    boolean recordExists(String id) throws IOException, StorageException;
    
    /**
     * Removing an unknown id throws NoSuchRecordException rather than doing nothing.
     */
    void remove(String id) throws NoSuchRecordException, IOException, StorageException;
    
}
