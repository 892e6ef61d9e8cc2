package pl.edu.sybeto.yadda.categorization.corpus;

import java.util.Collection;
import java.util.Date;

import pl.edu.sybeto.yadda.categorization.errors.CorpusException;
import pl.edu.sybeto.yadda.service2.categorization.CorpusDocument;

/**
 * Represents corpus maintenance session.
 * 
 * It must be opened before corpus update
 * and closed after that operation.
 *
 */
public interface CorpusSession {
    /**
     * Adds document to corpus maintenance session.
     * 
     * @param doc new document to be maintained
     * @throws CorpusException
     */
    public void addDocument(CorpusDocument doc) throws CorpusException;

    /**
     * Deletes documents with given id-s
     * 
     * @param ids
     * @throws CorpusException
     */
    public void deleteDocuments(Collection<String> ids) throws CorpusException;

    /**
     * Deletes all documents of given type (category) and language
     * @param language delete language
     * @param category delete category
     * @throws CorpusException
     */
    public void deleteDocuments(String language, String category) throws CorpusException;
    
    /**
     * Saves (flushes) changes made in transaction,
     * closes session
     * 
     * @throws CorpusException
     */
    public void commit() throws CorpusException;
    /**
     * Closes corpus maintenace session,
     * rolls back changes made in transaction
     * @throws CorpusException
     */
    public void rollback() throws CorpusException;
    /**
     * Checks whether session is opened
     * @return <code>true</code> if session is opened
     */
    public boolean isOpened();
    /**
     * Checks whether session is expired and should be rolled back
     * @return <code>true</code> if session is expired
     */
    public boolean isExpired();
    /**
     * Return identifier of this session
     * @return identifier of this session
     */
    public String getId();
    /**
     * Return expiration date of session
     * @return expiration date of session
     */
    public Date getExpirationDate();    
}
