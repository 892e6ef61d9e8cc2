package pl.edu.sybeto.yadda.oaiserver.catalog;

import ORG.oclc.oai.server.verb.OAIInternalServerError;

/**
 * The state of a list request that a harvester resumes: written into the resumptionToken and
 * read back by the catalog that wrote it.
 */
public interface ResumptionToken {

    /**
     * The text sent to the harvester; it must parse back into the same state.
     */
    String serialize() throws OAIInternalServerError;

    /** The time (ms) after which the token is refused; 0 when it never expires. */
    long getExpirationTime();

    /**
     * Carried so that resumed pages keep the prefix of the first request.
     */
    String getMetadataPrefix();
}
