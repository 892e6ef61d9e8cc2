/*
 * Describes a delete request as data: the object id and the policy for its children, both fixed at
 * construction.
 */
package pl.edu.sybeto.yadda.service2.storage.operation;

import pl.edu.sybeto.yadda.service2.YaddaObjectID;

/**
 * Deletes an object; the policy says what happens to its children.
 */
public class DeleteOperation extends StorageOperation {

    private static final long serialVersionUID = 1L;

    public enum DeletePolicy {
        CASCADE_DELETE, FAIL_IF_CHILDREN
    }

    private YaddaObjectID objectId;
    /**
     * FAIL_IF_CHILDREN is the default, so the one-argument constructor never cascades.
     */
    private DeletePolicy policy = DeletePolicy.FAIL_IF_CHILDREN;

    public DeleteOperation(YaddaObjectID objectId) {
        this.objectId = objectId;
    }

    /**
     * A null policy passed here replaces the default with null.
     */
    public DeleteOperation(YaddaObjectID objectId, DeletePolicy policy) {
        this.objectId = objectId;
        this.policy = policy;
    }

    public YaddaObjectID getObjectId() {
        return objectId;
    }

    public DeletePolicy getPolicy() {
        return policy;
    }
}
