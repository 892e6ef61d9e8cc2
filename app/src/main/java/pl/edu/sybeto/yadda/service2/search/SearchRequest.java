package pl.edu.sybeto.yadda.service2.search;

import pl.edu.sybeto.yadda.service2.GenericRequest;

/**
 * Request of the first search protocol, which services no longer answer.
 *
 * @deprecated use {@link QueryIndexesRequest} or {@link SearchIndexRequest}
 */
@Deprecated
public class SearchRequest extends GenericRequest {

    /**
     * Declares no fields of its own. Only GenericRequest state is carried.
     */
    private static final long serialVersionUID = 1L;
}
