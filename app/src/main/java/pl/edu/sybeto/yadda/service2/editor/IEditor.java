package pl.edu.sybeto.yadda.service2.editor;

import java.util.List;

import pl.edu.sybeto.yadda.service2.CatalogObjectMeta;
import pl.edu.sybeto.yadda.service2.common.ObjectResponse;

/**
 * The editor service: changes the catalog by batches of operations and gives the metadata of
 * the object each operation left (null where there is none). Errors come back in the response;
 * {@link IEditorFacade} turns them into exceptions.
 */
public interface IEditor {

    /** How a batch runs: all or nothing, or each operation on its own. */
    enum EXECUTION_MODE {
        TRANSACTIONAL, INDEPENDENT
    }

    /**
     * One metadata entry per operation, in order; in INDEPENDENT mode an error may come with
     * partial results.
     */
    ObjectResponse<List<CatalogObjectMeta>> batch(EditorBatchRequest request);
}
