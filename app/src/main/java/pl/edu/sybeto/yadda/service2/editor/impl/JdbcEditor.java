/*
 * Executes editor batches against the JdbcCatalog inside Spring transactions. batch picks the
 * path: INDEPENDENT calls inTransaction once per operation and collects results plus the first
 * error, while any other mode sends the whole list to a single inTransaction call. inTransaction
 * runs run for each operation inside a TransactionTemplate callback, and run dispatches by
 * operation class to the matching catalog method. Both setters have to be called before batch,
 * since the template exists only after setTransactionManager.
 */
package pl.edu.sybeto.yadda.service2.editor.impl;

import java.util.ArrayList;
import java.util.List;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

import pl.edu.sybeto.yadda.service2.CatalogObjectMeta;
import pl.edu.sybeto.yadda.service2.YaddaError;
import pl.edu.sybeto.yadda.service2.catalog.impl.JdbcCatalog;
import pl.edu.sybeto.yadda.service2.common.ObjectResponse;
import pl.edu.sybeto.yadda.service2.editor.DeleteOperation;
import pl.edu.sybeto.yadda.service2.editor.EditorBatchRequest;
import pl.edu.sybeto.yadda.service2.editor.EditorOperation;
import pl.edu.sybeto.yadda.service2.editor.IEditor;
import pl.edu.sybeto.yadda.service2.editor.SaveOperation;
import pl.edu.sybeto.yadda.service2.editor.StoreOperation;
import pl.edu.sybeto.yadda.service2.editor.TagOperation;

/**
 * The editor service of the repository server: carries out the operations on the database
 * catalog. A TRANSACTIONAL batch runs in one transaction and fails whole; an INDEPENDENT batch
 * runs each operation in its own, keeps going after a failure and reports the first failure.
 */
public class JdbcEditor implements IEditor {

    /**
     * The code given to every YaddaError this editor builds.
     */
    public static final String ERROR_CODE = "EDITOR_ERROR";

    private JdbcCatalog catalog;
    private TransactionTemplate transactionTemplate;

    public ObjectResponse<List<CatalogObjectMeta>> batch(final EditorBatchRequest request) {
        final List<CatalogObjectMeta> result = new ArrayList<CatalogObjectMeta>();
        // Each operation gets a one-element list and so its own transaction; a failure rolls back
        // only that operation.
        if (request.getMode() == EXECUTION_MODE.INDEPENDENT) {
            YaddaError error = null;
            for (EditorOperation operation : request.getOperations()) {
                try {
                    // get(0) is the single operation's metadata, which may itself be null.
                    result.add(inTransaction(java.util.Collections.singletonList(operation)).get(0));
                } catch (RuntimeException e) {
                    // A null keeps the results the same length and order as the operations; for
                    // example, if the second of three fails the list is [meta, null, meta].
                    result.add(null);
                    // Only the first failure becomes the error; later failures are dropped.
                    if (error == null) {
                        error = new YaddaError(ERROR_CODE, e.getMessage(), e);
                    }
                }
            }
            // The response carries the partial results and the error together; with no failure the
            // error stays null.
            ObjectResponse<List<CatalogObjectMeta>> response = new ObjectResponse<List<CatalogObjectMeta>>(result);
            response.setError(error);
            return response;
        }
        // The whole list runs in one transaction; a RuntimeException rolls all of it back and the
        // response carries only the error, no results.
        try {
            return new ObjectResponse<List<CatalogObjectMeta>>(inTransaction(request.getOperations()));
        } catch (RuntimeException e) {
            return new ObjectResponse<List<CatalogObjectMeta>>(new YaddaError(ERROR_CODE, e.getMessage(), e));
        }
    }

    private List<CatalogObjectMeta> inTransaction(final List<EditorOperation> operations) {
        // TransactionTemplate commits when the callback returns and rolls back when it throws a
        // RuntimeException, which then propagates to batch.
        return transactionTemplate.execute(new TransactionCallback<List<CatalogObjectMeta>>() {
            public List<CatalogObjectMeta> doInTransaction(TransactionStatus status) {
                List<CatalogObjectMeta> result = new ArrayList<CatalogObjectMeta>();
                for (EditorOperation operation : operations) {
                    result.add(run(operation));
                }
                return result;
            }
        });
    }

    /**
     * Types are tested in this order; an unknown subclass ends in IllegalArgumentException, a
     * RuntimeException, so batch reports it like any other failure.
     */
    private CatalogObjectMeta run(EditorOperation operation) {
        if (operation instanceof SaveOperation) {
            SaveOperation save = (SaveOperation) operation;
            return catalog.save(save.getObject(), save.getTypesToDrop(), save.isMerge());
        } else if (operation instanceof DeleteOperation) {
            return catalog.delete(((DeleteOperation) operation).getObject());
        } else if (operation instanceof TagOperation) {
            TagOperation tag = (TagOperation) operation;
            return catalog.tag(tag.getObject(), tag.getTagsToAdd(), tag.getTagsToRemove());
        } else if (operation instanceof StoreOperation) {
            return catalog.store(((StoreOperation) operation).getMeta());
        }
        throw new IllegalArgumentException("Unsupported editor operation " + operation.getClass().getName());
    }

    public void setCatalog(JdbcCatalog catalog) {
        this.catalog = catalog;
    }

    public void setTransactionManager(PlatformTransactionManager transactionManager) {
        // A new template is built on each call, with default transaction settings.
        this.transactionTemplate = new TransactionTemplate(transactionManager);
    }
}
