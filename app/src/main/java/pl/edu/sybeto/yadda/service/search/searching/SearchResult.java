/*
 * Carries one hit: its document id, its score and the fields returned for it. Fields can be looked
 * up by name.
 */
package pl.edu.sybeto.yadda.service.search.searching;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One found document: its id, score and requested fields.
 */
public class SearchResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private String docId;
    /**
     * Stays 0 when a constructor without a score is used.
     */
    private float score;
    /**
     * Starts empty, so getField on a new result returns null rather than failing.
     */
    private List<ResultField> fields = new ArrayList<ResultField>();

    public SearchResult() {
    }

    public SearchResult(String docId) {
        this.docId = docId;
    }

    public SearchResult(String docId, float score) {
        this.docId = docId;
        this.score = score;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public List<ResultField> getFields() {
        return fields;
    }

    public void setFields(List<ResultField> fields) {
        // The list is taken as given, without a copy.
        this.fields = fields;
    }

    /**
     * @return the returned field with this name, or null
     */
    public ResultField getField(String name) {
        for (ResultField f : fields) {
            // Linear scan with a case-sensitive match. If two fields share a name, the first in
            // list order is returned.
            if (f.getName().equals(name)) {
                return f;
            }
        }
        return null;
    }
}
