/*
 * Extends the generic session over corpus documents with one call that removes the training
 * documents of a category in a language.
 */
package pl.edu.sybeto.yadda.service2.categorization;

import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.session.ISessionFacade;

/**
 * A session changing the categorization corpus.
 */
public interface ICorpusSessionFacade extends ISessionFacade<CorpusDocument> {

    void deleteCategoryLanguage(String category, String language) throws ServiceException;
}
