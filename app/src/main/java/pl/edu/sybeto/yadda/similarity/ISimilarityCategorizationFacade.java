package pl.edu.sybeto.yadda.similarity;

import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.similarity.SimilarityDocument;

/**
 * Gives a similarity document the language and category (which choose its index) it lacks.
 */
public interface ISimilarityCategorizationFacade {

    /** The document with its language and category filled in. */
    SimilarityDocument categorize(SimilarityDocument doc) throws ServiceException;
}
