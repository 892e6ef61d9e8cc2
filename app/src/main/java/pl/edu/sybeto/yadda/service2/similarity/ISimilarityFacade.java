package pl.edu.sybeto.yadda.service2.similarity;

import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;

/**
 * Client facade of the similarity service.
 */
public interface ISimilarityFacade {

    /**
     * The documents similar to the indexed document with the given id, best first, fetched page
     * by page while iterating; {@code returnValues} asks for their stored values too.
     */
    CountingIterator<SimilarityResult> findSimilar(String id, boolean returnValues) throws ServiceException;
}
