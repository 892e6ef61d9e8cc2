package pl.edu.sybeto.yadda.categorization.corpus;

import java.util.Date;
import java.util.Iterator;

import pl.edu.sybeto.yadda.categorization.errors.CategorizationException;
import pl.edu.sybeto.yadda.categorization.errors.CorpusException;
import pl.edu.sybeto.yadda.service2.categorization.CorpusDocument;

/**
 * Represents corpus of categorized documents.
 * Allows modification.
 *
 */
public interface Corpus {
    /**
     * Adds new corpus event listener,
     * these listeners are notified about
     * corpus changes (updates etc.)
     *
     * @param listener
     */
    public void addCorpusEventListener(CorpusEventListener listener);

    /**
     * Removes corpus event listener
     *
     * @param listener
     */
    public void removeCorpusEventListener(CorpusEventListener listener);

    /**
     * Notifies all listeners about corpus changes
     *
     * @param event Corpus event to be sent to listeners
     */
    public void notifyListeners(CorpusChangedEvent event);

    /**
     * Open corpus maintenance (modification) session.
     * All corpora modifications require open session.
     *
     * @return open corpus session
     * @throws CategorizationException
     */
    public CorpusSession openCorpusSession(Object... params) throws CategorizationException;

    /**
     * Returns iterator over documents of given type (language and category)
     * defined in corpus.
     *
     * @param language required document language
     * @param category required document category
     * @return iterator over given documents
     */
    public Iterator<CorpusDocument> iterate(String language, String category, Date startDate, Date endDate) throws CorpusException;

    /**
     * Returns corpus history information for given time period
     *
     * @param startDate start of time period
     * @param endDate   end of time period
     * @return corpus history information
     */
    public CorpusHistory getHistory(Date startDate, Date endDate, String language) throws CorpusException;

    /**
     * Returns identifier of corpus backend storage.
     *
     * @return identifier of corpus backend storage
     * @throws CorpusException
     */
    public String getStorageBackendId() throws CorpusException;
}
