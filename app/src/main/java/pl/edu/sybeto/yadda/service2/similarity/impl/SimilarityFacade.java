/*
 * Turns the paged answers of the similarity service into one lazy iterator over similar documents.
 * findSimilar fetches the first page at once. The iterator keeps the latest response and an
 * iterator over its page, and requests the next page with that response's resumption token only
 * when the current page runs out. Every request, first or later, goes through fetch and the
 * inherited service.
 */
package pl.edu.sybeto.yadda.service2.similarity.impl;

import java.util.Iterator;
import java.util.NoSuchElementException;

import pl.edu.sybeto.yadda.service2.AbstractServiceFacade;
import pl.edu.sybeto.yadda.service2.PagedListResponseWithCount;
import pl.edu.sybeto.yadda.service2.ServiceUtils;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.similarity.ISimilarityFacade;
import pl.edu.sybeto.yadda.service2.similarity.ISimilarityService;
import pl.edu.sybeto.yadda.service2.similarity.SimilarityQuery;
import pl.edu.sybeto.yadda.service2.similarity.SimilarityRequest;
import pl.edu.sybeto.yadda.service2.similarity.SimilarityResult;

/**
 * Client facade of the similarity service: follows the resumption tokens of its answers. A failure
 * fetching a later page surfaces as an IllegalStateException from the iterator.
 */
public class SimilarityFacade extends AbstractServiceFacade<ISimilarityService> implements ISimilarityFacade {

    @Override
    public CountingIterator<SimilarityResult> findSimilar(final String id, final boolean returnValues) throws ServiceException {
        // The first page is fetched eagerly, so a failure here is thrown from findSimilar itself
        // as a ServiceException, not from the iterator.
        final PagedListResponseWithCount<SimilarityResult> first = fetch(id, null, returnValues);
        return new CountingIterator<SimilarityResult>() {
            private PagedListResponseWithCount<SimilarityResult> response = first;
            private Iterator<SimilarityResult> page = first.getPage().iterator();

            // The total comes from the first response only and is not re-read from later pages.
            public int count() {
                return first.getTotalCount();
            }

            public boolean hasNext() {
                // A loop rather than an if: a fetched page may be empty yet still carry a token,
                // so fetching goes on until a page has elements or no token is left. For example,
                // if page 2 is empty with token T3, page 3 is fetched before answering.
                while (!page.hasNext() && response.getResumptionToken() != null) {
                    try {
                        response = fetch(id, response.getResumptionToken(), returnValues);
                    } catch (ServiceException e) {
                        throw new IllegalStateException("Cannot fetch next page of similar documents", e);
                    }
                    page = response.getPage().iterator();
                }
                return page.hasNext();
            }

            public SimilarityResult next() {
                // Calling hasNext here advances to the next page for callers that call next
                // without hasNext.
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return page.next();
            }

            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    private PagedListResponseWithCount<SimilarityResult> fetch(String id, String token, boolean returnValues) throws ServiceException {
        PagedListResponseWithCount<SimilarityResult> response = service.findSimilar(new SimilarityRequest(new SimilarityQuery(id, returnValues), token));
        // The first page and every later page pass through the same ServiceUtils check before they
        // are used.
        ServiceUtils.checkException(response);
        return response;
    }
}
