package pl.edu.sybeto.yadda.search.solr;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.lucene.search.Similarity;
import org.apache.solr.schema.SimilarityFactory;

/**
 * Creates the {@link ShortLengthPenaltySimilarity} of a Solr schema; each parameter names a
 * field and gives its short limit:
 * <pre>&lt;similarity class="...ShortLengthPenaltySimilarityFactory"&gt;&lt;str name="title"&gt;4&lt;/str&gt;&lt;/similarity&gt;</pre>
 */
public class ShortLengthPenaltySimilarityFactory extends SimilarityFactory {

    @Override
    public Similarity getSimilarity() {
        // Field names map to their short limits. With no parameters the similarity gets an empty
        // map.
        Map<String, Integer> limits = new HashMap<String, Integer>();
        if (params != null) {
            for (Iterator<String> it = params.getParameterNamesIterator(); it.hasNext();) {
                String field = it.next();
                // Surrounding whitespace is trimmed, so " 4 " gives 4. A value that is not an
                // integer throws NumberFormatException, and no similarity is created.
                limits.put(field, Integer.valueOf(params.get(field).trim()));
            }
        }
        return new ShortLengthPenaltySimilarity(limits);
    }
}
