/*
 * Describes what a search returns for each result: the document id and a list of field requests.
 * The id is returned unless turned off. Fields appear in the order they were requested.
 */
package pl.edu.sybeto.yadda.service.search.searching;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What each search result carries: the document id (by default) and the requested fields.
 */
public class ResultsFormat implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<FieldRequest> fieldRequests = new ArrayList<FieldRequest>();
    private boolean returnId = true;

    public ResultsFormat() {
    }

    public ResultsFormat(FieldRequest... fieldRequests) {
        // The given requests are copied into this object's own list, so changing the caller's
        // array later has no effect here.
        this.fieldRequests.addAll(Arrays.asList(fieldRequests));
    }

    public ResultsFormat(List<FieldRequest> fieldRequests) {
        // Copies the entries. A later change to the caller's list is not seen here.
        this.fieldRequests.addAll(fieldRequests);
    }

    public List<FieldRequest> getFieldRequests() {
        return fieldRequests;
    }

    public void setFieldRequests(List<FieldRequest> fieldRequests) {
        // Unlike the constructors, this setter adopts the caller's list itself, which then stays
        // shared.
        this.fieldRequests = fieldRequests;
    }

    public void addFieldRequest(FieldRequest fieldRequest) {
        fieldRequests.add(fieldRequest);
    }

    public boolean returnId() {
        return returnId;
    }

    public void setReturnId(boolean returnId) {
        this.returnId = returnId;
    }
}
