package pl.edu.sybeto.yadda.tools.mdi;

import java.util.List;

import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.tools.metadata.model.DocId;
import pl.edu.sybeto.yadda.tools.metadata.model.DocMetadata;

/**
 * Finds stored metadata records that match a template.
 */
public interface IMetadataMatcher {

    /**
     * @return ids of the matching records (null or empty when none match)
     */
    List<DocId> match(DocMetadata template) throws ServiceException;
}
