/*
 * Response listing collection ids, or carrying an error instead.
 */
package pl.edu.sybeto.yadda.service2.keyword;

import java.util.List;

import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.YaddaError;

/**
 * Ids of the listed collections.
 */
public class ListCollectionsResponse extends GenericResponse {

    private static final long serialVersionUID = 1L;

    private List<String> collectionsIds;

    public ListCollectionsResponse(List<String> collectionsIds) {
        this.collectionsIds = collectionsIds;
    }

    /**
     * The ids stay null here, so getCollectionsIds returns null when the response holds an error.
     */
    public ListCollectionsResponse(YaddaError error) {
        super(error);
    }

    public List<String> getCollectionsIds() {
        return collectionsIds;
    }
}
