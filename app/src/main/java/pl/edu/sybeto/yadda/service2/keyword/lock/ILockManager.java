package pl.edu.sybeto.yadda.service2.keyword.lock;

import pl.edu.sybeto.yadda.service2.keyword.KeywordObjectType;

/**
 * Each lock() must be paired with unlock() using the same id, object type and lock type.
 */
public interface ILockManager {

    /**
     * Lock type.
     *
     */
    public enum LockType {
        /**
         * READ locks are shared between holders; WRITE locks are exclusive.
         */
        READ, WRITE
    }

    /**
     * Lock the object.
     * 
     * @params id object id.
     * @params objType object type.
     * @params lockType lock type
     */
    public void lock(String id, KeywordObjectType objType, LockType lockType) throws LockManagerException;

    /**
     * Unlock the object.
     * 
     * @params id object id.
     * @params objType object type.
     * @params lockType lock type
     */
    public void unlock(String id, KeywordObjectType objType, LockType lockType) throws LockManagerException;

    /**
     * Schedule lock for removal.
     * 
     * @params id lock id.
     * @params objType object type associated with the lock.
     */
    public boolean scheduleLockRemoval(String id, KeywordObjectType objType) throws LockManagerException;

}
