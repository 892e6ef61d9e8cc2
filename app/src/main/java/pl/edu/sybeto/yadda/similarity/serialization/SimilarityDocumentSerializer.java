package pl.edu.sybeto.yadda.similarity.serialization;

import pl.edu.sybeto.yadda.service2.similarity.SimilarityDocument;
import pl.edu.sybeto.yadda.similarity.SimilarityException;

/**
 * Turns a SimilarityDocument into a string and back; a failure in either direction is reported as
 * SimilarityException.
 */
public interface SimilarityDocumentSerializer {

    /**
     * Serialize as string
     * 
     * @param document
     * @return
     * @throws SimilarityException
     */
    public String serialize(SimilarityDocument document) throws SimilarityException;

    /**
     * Deserialize from string
     * 
     * @param docStr
     * @return
     * @throws SimilarityException
     */
    public SimilarityDocument deserialize(String docStr) throws SimilarityException;

}
