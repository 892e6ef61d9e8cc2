package pl.edu.sybeto.yadda.desklight.services;

import java.io.InputStream;

import pl.edu.sybeto.model.bwmeta.desklight.Content;
import pl.edu.sybeto.model.bwmeta.desklight.ContentFile;
import pl.edu.sybeto.model.bwmeta.desklight.Element;

/**
 * The store of the content files (full texts, images, ...) of a repository.
 */
public interface Archive {

    /** Operations queued and run together by {@link #commit()}. */
    interface Transaction {

        /** Stores the file read from the content file's address under the new address. */
        void storeData(String newAddress, ContentFile cf) throws RepositoryException;

        void storeData(String address, String mime, InputStream is, boolean closeStream) throws RepositoryException;

        void deleteData(String id, boolean recurse) throws RepositoryException;

        void commit() throws RepositoryException;
    }

    Transaction startTransaction();

    /** @return the data of the content file, read from the archive or from its URL */
    InputStream loadData(ContentFile cf) throws RepositoryException;

    /**
     * Takes the same arguments as Transaction.storeData but is called outside any transaction.
     */
    void storeData(String newAddress, ContentFile cf) throws RepositoryException;

    void storeData(String address, String mime, InputStream is, boolean closeStream) throws RepositoryException;

    void deleteData(String id) throws RepositoryException;

    void deleteAllObjects() throws RepositoryException;

    /** @return the archive address a content file of the element's content is stored under */
    String buildContentFileAddress(Element owner, Content content, ContentFile cf) throws RepositoryException;

    /** @return whether the archive can read the content file as a source to store */
    boolean canRead(ContentFile cf) throws RepositoryException;

    /** @return whether the content file is (or can be) held by this archive */
    boolean supports(ContentFile cf) throws RepositoryException;

    boolean isEnabled();

    boolean isWritable();
}
