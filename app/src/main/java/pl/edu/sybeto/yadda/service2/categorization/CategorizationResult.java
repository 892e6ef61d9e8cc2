package pl.edu.sybeto.yadda.service2.categorization;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Outcome of categorizing one document: the scores of the categories, or why there are none.
 */
public class CategorizationResult implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum Status {
        OK, LANGUAGE_NOT_RECOGNIZED, EMPTY_LANGUAGE_CORPUS
    }

    private final String documentId;
    private final Status status;
    private final Map<String, Double> scores;

    public CategorizationResult(String documentId, Map<String, Double> scores) {
        // The scores are copied into a LinkedHashMap that keeps the caller's order, so they must
        // be passed best first. Later changes to the caller's map do not show here.
        this(documentId, Status.OK, new LinkedHashMap<String, Double>(scores));
    }

    private CategorizationResult(String documentId, Status status, Map<String, Double> scores) {
        this.documentId = documentId;
        this.status = status;
        this.scores = scores;
    }

    /** A result without scores, telling why the document could not be categorized. */
    public static CategorizationResult createNonScoreResult(String documentId, Status status) {
        // The empty map cannot be changed, so a non-score result rejects any put on its scores.
        return new CategorizationResult(documentId, status, Collections.<String, Double>emptyMap());
    }

    public String getDocumentId() {
        return documentId;
    }

    public Status getStatus() {
        return status;
    }

    /** Score of each category, best first. */
    public Map<String, Double> getScores() {
        // Returned without a copy, so an OK result can be changed through this map.
        return scores;
    }
}
