package pl.edu.sybeto.yadda.service.search.similarity;

import java.util.HashMap;
import java.util.Map;

import org.apache.lucene.search.DefaultSimilarity;

import pl.edu.sybeto.yadda.service.search.module.config.FieldMetadata;
import pl.edu.sybeto.yadda.service.search.module.config.IndexMetadata;

/**
 * Similarity penalizing matches in fields shorter than the field's short limit (from the index
 * metadata, only limits greater than 1): the norm is the number of terms divided by the limit.
 * At or above the limit the norm is 1. Fields without a limit use the default norm.
 */
public class ShortLengthPenaltySimilarity extends DefaultSimilarity {
    private static final long serialVersionUID = 1L;

    private final Map<String, Integer> shortLimits = new HashMap<String, Integer>();

    public ShortLengthPenaltySimilarity(IndexMetadata metadata) {
        for (FieldMetadata fm : metadata.getAllFieldsMetadata()) {
            // A limit of 1 is stored here, so such fields always get norm 1 and never the default
            // norm.
            if (fm.getShortLimit() > 0) {
                shortLimits.put(fm.getName(), fm.getShortLimit());
            }
        }
    }

    @Override
    public float lengthNorm(String fieldName, int numTerms) {
        Integer shortLimit = shortLimits.get(fieldName);
        if (shortLimit == null) {
            return super.lengthNorm(fieldName, numTerms);
        }
        if (numTerms < shortLimit && shortLimit > 1) {
            // With a limit of 4, 1 term gives 0.25 and 3 terms give 0.75. An empty field gives 0.
            return (float) numTerms / shortLimit;
        }
        return 1.0f;
    }
}
