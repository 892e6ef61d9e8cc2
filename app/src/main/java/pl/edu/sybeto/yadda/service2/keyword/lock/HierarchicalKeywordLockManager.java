/*
 * Keeps one ReentrantReadWriteLock per collection and, inside each collection entry, one per
 * dictionary, all created on first lock. A dictionary id is split into a collection part and a
 * dictionary key. A dictionary write takes the collection write lock and then the dictionary write
 * lock; a dictionary read takes only the dictionary read lock. Entries are dropped by
 * scheduleLockRemoval only when performLocksRemoval is set and the lock is idle; otherwise they
 * wait in toBeRemoved for cleanup. Callers must unlock with the same id, object type and lock type
 * they locked with.
 */
package pl.edu.sybeto.yadda.service2.keyword.lock;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.service2.keyword.IdHelper;
import pl.edu.sybeto.yadda.service2.keyword.KeywordObjectType;

/**
 * An implementation of <code>ILockManager</code> that allows for hierarchical locking of Locks related to keywords module's objects.
 */
public class HierarchicalKeywordLockManager implements ILockManager {

    protected final Logger log = LoggerFactory.getLogger(this.getClass());

    /**
     * Groups a collection's own lock with its dictionary locks, which are keyed by the second
     * token of the dictionary id.
     */
    protected class CollectionLock {
        protected ReentrantReadWriteLock collectionLock;

        protected Map<String, ReentrantReadWriteLock> dictLocks;

        /**
         * Makes get-or-create of dictionary entries atomic, so two threads cannot put different
         * locks under one key.
         */
        protected Object dictLockCreationMutex = new Object();

        public CollectionLock() {
            collectionLock = new ReentrantReadWriteLock();
            dictLocks = Collections.synchronizedMap(new HashMap<String, ReentrantReadWriteLock>());
        }
    }

    /**
     * Key for toBeRemoved; two entries are equal when they belong to the same manager and have
     * equal id and type.
     */
    protected class ScheduledRemovalEntry {

        String id;

        KeywordObjectType type;

        public ScheduledRemovalEntry(String id, KeywordObjectType type) {
            this.id = id;
            this.type = type;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            // The outer instance is part of the hash, matching equals, which also compares owners.
            result = prime * result + getOuterType().hashCode();
            result = prime * result + ((id == null) ? 0 : id.hashCode());
            result = prime * result + ((type == null) ? 0 : type.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            ScheduledRemovalEntry other = (ScheduledRemovalEntry)obj;
            if (!getOuterType().equals(other.getOuterType()))
                return false;
            if (id == null) {
                if (other.id != null)
                    return false;
            } else if (!id.equals(other.id))
                return false;
            if (type == null) {
                if (other.type != null)
                    return false;
            } else if (!type.equals(other.type))
                return false;
            return true;
        }

        private HierarchicalKeywordLockManager getOuterType() {
            return HierarchicalKeywordLockManager.this;
        }

    }

    /**
     * This flag determines if this instance is able to actually remove objects from locks storage.
     */
    boolean performLocksRemoval = false;

    /**
     * A synchronized map storing instances of collectionLocks for all the collections.
     */
    protected Map<String, CollectionLock> collectionLocks = Collections.synchronizedMap(new HashMap<String, CollectionLock>());

    /**
     * A container for readers-writer locks removal requests that cannot be processed due to the fact that some threads are still blocked on RW lock waiting for read/write lock granting.
     */
    protected Set<ScheduledRemovalEntry> toBeRemoved = Collections.synchronizedSet(new HashSet<ScheduledRemovalEntry>());

    /**
     * Makes get-or-create of collection entries atomic, so every thread locking one id first sees
     * a single CollectionLock.
     */
    private Object collLockCreationMutex = new Object();

    @Override
    public void lock(String id, KeywordObjectType objType, LockType lockType) throws LockManagerException {
        if (KeywordObjectType.COLLECTION.equals(objType)) {
            CollectionLock collLock;
            while (true) {
                // Only creation is under the mutex; the blocking acquire below happens outside it,
                // so a waiting thread does not stall creation for other ids.
                synchronized (collLockCreationMutex) {
                    collLock = collectionLocks.get(id);
                    if (collLock == null) {
                        // A fresh entry for this id drops any pending removal request with the
                        // same id and type.
                        removeFromScheduledRemoval(id, objType);
                        collLock = new CollectionLock();
                        collectionLocks.put(id, collLock);
                    }
                }
                // The acquired lock is then compared with the mapped one, because performRemoval
                // may have dropped the entry between lookup and acquisition.
                if (LockType.WRITE.equals(lockType))
                    collLock.collectionLock.writeLock().lock();
                else
                    collLock.collectionLock.readLock().lock();
                // A lock removed from the map before it was acquired is released and fetched
                // again.
                if (collectionLocks.get(id) == collLock)
                    break;
                // The stale lock is released before retrying, otherwise it would stay held on an
                // object no longer in the map.
                if (LockType.WRITE.equals(lockType))
                    collLock.collectionLock.writeLock().unlock();
                else
                    collLock.collectionLock.readLock().unlock();
            }
        } else if (KeywordObjectType.DICTIONARY.equals(objType)) { // dictionary
            // A dictionary id must split into exactly two parts: the collection id and the
            // dictionary key.
            String[] tokenized = IdHelper.tokenizeIdentifier(id);
            if (tokenized.length != 2) {
                throw new LockManagerException("unable to tokenize dictionary id " + id);
            }
            while (true) {
                CollectionLock collLock;
                synchronized (collLockCreationMutex) {
                    collLock = collectionLocks.get(tokenized[0]);
                    if (collLock == null) {
                        removeFromScheduledRemoval(tokenized[0], KeywordObjectType.COLLECTION);
                        collLock = new CollectionLock();
                        collectionLocks.put(tokenized[0], collLock);
                    }
                }
                ReentrantReadWriteLock dictLock;
                // The collection entry's own mutex guards dictionary creation, so dictionaries of
                // different collections do not contend.
                synchronized (collLock.dictLockCreationMutex) {
                    dictLock = collLock.dictLocks.get(tokenized[1]);
                    if (dictLock == null) {
                        removeFromScheduledRemoval(tokenized[1], objType);
                        dictLock = new ReentrantReadWriteLock();
                        collLock.dictLocks.put(tokenized[1], dictLock);
                    }
                }
                // A dictionary writer excludes collection readers and writers through the
                // collection write lock. A dictionary reader takes no collection lock, so a
                // collection write lock does not block it.
                if (LockType.WRITE.equals(lockType)) {
                    collLock.collectionLock.writeLock().lock();
                    dictLock.writeLock().lock();
                } else
                    dictLock.readLock().lock();
                // As for collections, locks removed before they were acquired are released and
                // fetched again.
                if (collectionLocks.get(tokenized[0]) == collLock && collLock.dictLocks.get(tokenized[1]) == dictLock)
                    break;
                // Releases in reverse order of acquisition before looking both entries up again.
                if (LockType.WRITE.equals(lockType)) {
                    dictLock.writeLock().unlock();
                    collLock.collectionLock.writeLock().unlock();
                } else
                    dictLock.readLock().unlock();
            }
        } else {
            throw new LockManagerException("unsupported object type " + objType);
        }
    }

    /**
     * Never creates locks: it unlocks the currently mapped lock and throws when the collection or
     * dictionary entry is missing.
     */
    @Override
    public void unlock(String id, KeywordObjectType objType, LockType lockType) throws LockManagerException {
        if (KeywordObjectType.COLLECTION.equals(objType)) {
            CollectionLock collLock = collectionLocks.get(id);
            if (collLock == null) {
                throw new LockManagerException("no lock created for collection" + id);
            } else {
                if (LockType.WRITE.equals(lockType))
                    collLock.collectionLock.writeLock().unlock();
                else
                    collLock.collectionLock.readLock().unlock();
            }
        } else if (KeywordObjectType.DICTIONARY.equals(objType)) { // dictionary
            String[] tokenized = IdHelper.tokenizeIdentifier(id);
            if (tokenized.length != 2) {
                throw new LockManagerException("unable to tokenize dictionary id " + id);
            }
            CollectionLock collLock = collectionLocks.get(tokenized[0]);
            if (collLock == null) {
                throw new LockManagerException("no lock created for collection" + tokenized[0]);
            }
            ReadWriteLock dictLock = collLock.dictLocks.get(tokenized[1]);
            if (dictLock == null) {
                throw new LockManagerException("no lock created for dictionary " + id);
            } else {
                // dictLock unlocking
                if (LockType.WRITE.equals(lockType)) {
                    // Released in reverse order of lock, dictionary first and then collection.
                    dictLock.writeLock().unlock();
                    collLock.collectionLock.writeLock().unlock();
                } else
                    dictLock.readLock().unlock();
            }
        } else {
            throw new LockManagerException("unsupported object type " + objType);
        }
    }

    /**
     * Removes the lock from the pool of locks to be removed.
     * 
     * @params id lock id.
     * @params type object type associated with the lock.
     */
    public void removeFromScheduledRemoval(String id, KeywordObjectType type) {
        // The emptiness check skips taking the set's monitor when nothing is queued.
        if (!toBeRemoved.isEmpty()) {
            // Holding the set's monitor makes contains and remove atomic with respect to cleanup,
            // which holds the same monitor during its pass.
            synchronized (toBeRemoved) {
                ScheduledRemovalEntry entry = new ScheduledRemovalEntry(id, type);
                if (toBeRemoved.contains(entry)) {
                    toBeRemoved.remove(entry);
                }
            }
        }
    }

    /**
     * Returns true when the entry was dropped at once or removal is disabled, and false when it
     * was queued for cleanup.
     */
    @Override
    public boolean scheduleLockRemoval(String id, KeywordObjectType objType) throws LockManagerException {

        if (performRemoval(id, objType)) {
            return true;
        } else {
            log.debug("unable to remove lock for object: " + id + " some threads are still waiting in queue. Rescheduling for the next batch removal.");
            // A set, so scheduling the same id and type twice leaves one entry.
            toBeRemoved.add(new ScheduledRemovalEntry(id, objType));
            return false;
        }
    }

    /**
     * Performs the actual lock removal.
     * 
     * @param id Lock id
     * @param objType Keyword object type
     * @return true if removal was successful.
     * @throws LockManagerException
     */
    protected boolean performRemoval(String id, KeywordObjectType objType) throws LockManagerException {
        // With removal disabled the maps are never changed and nothing is queued, yet callers are
        // told the removal succeeded.
        if (!performLocksRemoval) {
            log.debug("removal is disabled");
            return true;
        }

        if (KeywordObjectType.COLLECTION.equals(objType)) {
            // The synchronized map's own monitor makes the lookup, idle checks and remove one step
            // with respect to other map calls.
            synchronized (collectionLocks) {
                CollectionLock collLock = collectionLocks.get(id);
                if (collLock == null) {
                    throw new LockManagerException("no lock created for collection" + id);
                } else if (canLockBeRemoved(collLock.collectionLock)) {
                    // all dict locks must be green
                    for (ReentrantReadWriteLock rwLock : collLock.dictLocks.values()) {
                        // One busy dictionary lock keeps the whole collection entry, and the
                        // caller gets false.
                        if (!canLockBeRemoved(rwLock)) {
                            return false;
                        }
                    }
                    collectionLocks.remove(id);
                    return true;
                } else {
                    return false;
                }
            }
        } else if (KeywordObjectType.DICTIONARY.equals(objType)) { // dictionary
            String[] tokenized = IdHelper.tokenizeIdentifier(id);
            if (tokenized.length != 2) {
                throw new LockManagerException("unable to tokenize dictionary id " + id);
            }
            // Throws when the collection entry is gone, which cleanup treats as nothing left to
            // remove.
            CollectionLock collLock = collectionLocks.get(tokenized[0]);
            if (collLock == null) {
                throw new LockManagerException("no lock created for collection" + tokenized[0]);
            }
            synchronized (collLock.dictLocks) {
                ReentrantReadWriteLock dictLock = collLock.dictLocks.get(tokenized[1]);
                if (dictLock == null) {
                    throw new LockManagerException("no lock created for dictionary" + tokenized[1]);
                } else if (canLockBeRemoved(dictLock)) {
                    // the lock is free, removing it from the collection
                    collLock.dictLocks.remove(tokenized[1]);
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            throw new LockManagerException("unsupported object type " + objType);
        }
    }

    /**
     * Checks if the lock can be removed.
     * 
     * @param lock read-write lock
     * @return true if the lock can be removed.
     */
    protected boolean canLockBeRemoved(ReentrantReadWriteLock lock) {
        // Idle means no thread queued, no read hold and no write hold. Example: one thread blocked
        // in writeLock().lock() makes hasQueuedThreads true, so this returns false.
        return !(lock.hasQueuedThreads() || lock.getReadLockCount() > 0 || lock.isWriteLocked());
    }

    /**
     * Performs the cleanup by removing locks that can be removed due to the fact no threads are waiting for read/write.
     * 
     * @throws LockManagerException
     */
    public void cleanup() throws LockManagerException {
        // Holds the set's monitor for the whole pass, so scheduling and unscheduling wait until it
        // ends.
        synchronized (toBeRemoved) {
            Iterator<ScheduledRemovalEntry> it = toBeRemoved.iterator();
            while (it.hasNext()) {
                ScheduledRemovalEntry currentEntry = it.next();
                boolean removed;
                try {
                    removed = performRemoval(currentEntry.id, currentEntry.type);
                } catch (LockManagerException e) {
                    // The lock no longer exists, so there is nothing left to remove.
                    log.debug("dropping scheduled removal for object: " + currentEntry.id + " " + e.getMessage());
                    // A missing lock or an id that cannot be split counts as removed, so the entry
                    // leaves the queue instead of failing on every pass.
                    removed = true;
                }
                if (removed) {
                    it.remove();
                } else {
                    log.debug("unable to remove lock for object: " + currentEntry.id + " some threads are still waiting in queue. Rescheduling for the next batch removal.");
                }
            }
        }
    }

    /**
     * Removal is off by default, so locks stay in the maps unless this is set to true.
     */
    public void setPerformLocksRemoval(boolean performLocksRemoval) {
        this.performLocksRemoval = performLocksRemoval;
    }
}
