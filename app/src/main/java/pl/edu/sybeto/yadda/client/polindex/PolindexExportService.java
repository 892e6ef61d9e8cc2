package pl.edu.sybeto.yadda.client.polindex;

import java.util.List;
import java.util.Set;

import pl.edu.sybeto.model.transformers.polindex.PolindexException;

/**
 * Exports articles of one journal issue to the Polindex XML format.
 */
public interface PolindexExportService {

    /**
     * @param articleIds ids of the articles, all children of the same parent
     * @param hierarchyTree ids of the parent and its ancestors, from the journal down
     */
    PolindexExportResult exportArticles(Set<String> articleIds, List<String> hierarchyTree) throws PolindexException;
}
