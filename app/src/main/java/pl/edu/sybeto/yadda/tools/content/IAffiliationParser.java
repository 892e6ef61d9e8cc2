package pl.edu.sybeto.yadda.tools.content;

import pl.edu.sybeto.yadda.tools.metadata.model.DocAffiliation;

/**
 * Reads affiliations (institution, address) from text.
 */
public interface IAffiliationParser {

    /**
     * @return the affiliation, or null when none can be read
     */
    DocAffiliation parse(String text);
}
