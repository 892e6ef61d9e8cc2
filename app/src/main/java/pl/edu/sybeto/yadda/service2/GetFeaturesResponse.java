/*
 * Response carrying a set of feature names. The set starts empty, so getFeatures returns null only
 * when a caller passes null in.
 */
package pl.edu.sybeto.yadda.service2;

import java.util.HashSet;
import java.util.Set;

/**
 * The optional features a service supports.
 */
public class GetFeaturesResponse extends GenericResponse {

    private static final long serialVersionUID = 1L;

    private Set<String> features = new HashSet<String>();

    public GetFeaturesResponse() {
    }

    /**
     * The given set is stored as passed, not copied.
     */
    public GetFeaturesResponse(Set<String> features) {
        this.features = features;
    }

    public Set<String> getFeatures() {
        return features;
    }

    public void setFeatures(Set<String> features) {
        this.features = features;
    }
}
