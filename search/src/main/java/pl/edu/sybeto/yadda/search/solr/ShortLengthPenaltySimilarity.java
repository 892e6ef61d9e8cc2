package pl.edu.sybeto.yadda.search.solr;

import java.util.HashMap;
import java.util.Map;

import org.apache.lucene.analysis.payloads.PayloadHelper;
import org.apache.lucene.index.FieldInvertState;
import org.apache.lucene.search.DefaultSimilarity;

/**Similarity that scores payloads as encoded floats, and provides option to give
 * penalty to matches with field that has fewer unique terms than the limit given for this field (only for limits greater than 1).
 * The norm is then the number of unique terms divided by the limit. If the count reaches the limit, the norm is 1.
 * Fields without a limit use the default norm.
 */
public class ShortLengthPenaltySimilarity extends DefaultSimilarity {

    private static final long serialVersionUID = -2175913166541335238L;
    private final Map<String, Integer> shortLimits = new HashMap<String, Integer>();
    private boolean hasShortLimits = false;

    public ShortLengthPenaltySimilarity(Map<String, Integer> shortLimits) {

        if (!shortLimits.isEmpty()) {
            hasShortLimits = true;
        }
        for (Map.Entry<String, Integer> entry : shortLimits.entrySet()) {
            setShortLimit(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public float computeNorm(String fieldName, FieldInvertState numTerms) {
        if (!hasShortLimits) {
            return super.computeNorm(fieldName, numTerms);
        }
        final Integer shortLimit = shortLimits.get(fieldName);
        if (shortLimit == null) {
            return super.computeNorm(fieldName, numTerms);
        }
        // Below the limit the norm is the unique-term ratio, e.g. limit 4 with 3 unique terms
        // gives 0.75. At or above the limit, or with limit 1, the norm is a flat 1.0, so neither
        // length normalization nor field boost applies.
        if (numTerms.getUniqueTermCount() < shortLimit) {
            if (shortLimit>1) {
                return (float) numTerms.getUniqueTermCount() / shortLimit;
            }
        }
        return 1.0f;
    }

    public void setShortLimit(String field, int limit) {
        // Zero or negative limits are rejected before the map changes.
        if (limit < 1) {
            throw new IllegalArgumentException("Short limit for field must be greater than 0 (but was " + limit + ")");
        }
        shortLimits.put(field, limit);
        hasShortLimits = true;
    }

    public float scorePayload(int docId, String fieldName, int start, int end, byte[] payload, int offset, int length) {
        // A missing payload scores a neutral 1.0; otherwise the float is read from the bytes
        // starting at offset.
        if (payload != null) {
            return PayloadHelper.decodeFloat(payload, offset);
        }
        return 1.0f;
    }

}
