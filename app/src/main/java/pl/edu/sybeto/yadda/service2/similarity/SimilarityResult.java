/*
 * Serializable bean for one hit of findSimilar: the id of the document, its score and its stored
 * values.
 */
package pl.edu.sybeto.yadda.service2.similarity;

import java.io.Serializable;
import java.util.List;

/**
 * A document found similar, with its score and stored values.
 */
public class SimilarityResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private float score;
    /**
     * Stays null unless it is set; the query's returnValues flag is what asks for these values.
     */
    private List<String> values;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }
}
