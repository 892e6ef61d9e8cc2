/*
 * Checked exception HierarchicalKeywordLockManager throws when a dictionary id does not split into
 * two parts, no lock exists for an id, or the object type is unsupported.
 */
package pl.edu.sybeto.yadda.service2.keyword.lock;

public class LockManagerException extends Exception {

    private static final long serialVersionUID = -310935354902667013L;

    public LockManagerException() {
        super();
    }

    public LockManagerException(String message) {
        super(message);
    }

    public LockManagerException(Throwable cause) {
        super(cause);
    }

    public LockManagerException(String message, Throwable cause) {
        super(message, cause);
    }

}
