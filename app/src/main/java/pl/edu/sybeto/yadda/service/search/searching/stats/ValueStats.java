package pl.edu.sybeto.yadda.service.search.searching.stats;

/**
 * A field value and how many times it occurs.
 */
public interface ValueStats {

    /**
     * The name is spelled as it stands, and implementers must override this exact name.
     */
    int getOccurences();

    String getValue();
}
