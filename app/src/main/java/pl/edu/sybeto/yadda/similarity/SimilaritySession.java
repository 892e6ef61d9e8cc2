package pl.edu.sybeto.yadda.similarity;

import java.util.Collection;
import java.util.Date;

import pl.edu.sybeto.yadda.service2.similarity.SimilarityDocument;

/**
 * A session changing the similarity indexes: documents are added and deleted, then committed or
 * rolled back. A session left unused expires.
 */
public interface SimilaritySession {

    /**
     * The module's getSession finds a session by this id only while it is the module's current
     * session.
     */
    String getId();

    void addDocuments(Collection<SimilarityDocument> docs) throws Exception;

    void deleteDocuments(Collection<String> ids) throws Exception;

    void commit() throws Exception;

    void rollback() throws Exception;

    Date getExpirationDate();

    boolean isExpired();

    /**
     * An open session blocks a new one until it is committed, rolled back or expired.
     */
    boolean isOpened();
}
