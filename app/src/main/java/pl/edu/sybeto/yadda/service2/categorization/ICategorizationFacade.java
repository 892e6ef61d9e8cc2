package pl.edu.sybeto.yadda.service2.categorization;

import java.io.Serializable;
import java.util.List;

import pl.edu.sybeto.yadda.service2.exception.ServiceException;

/**
 * Client facade of the categorization service.
 */
public interface ICategorizationFacade {

    /**
     * Failures surface as ServiceException, not as error responses.
     */
    CategorizationResult categorize(CDocument doc) throws ServiceException;

    List<CategorizationResult> categorize(List<CDocument> docs) throws ServiceException;

    /** Opens a session changing the corpus. */
    ICorpusSessionFacade connect(Serializable... options) throws ServiceException;

    /**
     * The known categories, by language.
     */
    CategoriesInfo getCategoriesInfo() throws ServiceException;
}
