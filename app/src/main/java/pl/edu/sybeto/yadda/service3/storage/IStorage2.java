package pl.edu.sybeto.yadda.service3.storage;

import java.util.List;

import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.common.ObjectResponse;

/**
 * The storage service of the hierarchical archive: runs batches of operations and gives the
 * ids of the stored versions, one per operation. Errors come back in the response;
 * {@link IStorageFacade2} turns them into exceptions.
 */
public interface IStorage2 {

    /**
     * Check the response's error before reading the ids. There is one id per operation in the
     * request.
     */
    ObjectResponse<List<YaddaObjectID>> batch(BatchRequest request);
}
