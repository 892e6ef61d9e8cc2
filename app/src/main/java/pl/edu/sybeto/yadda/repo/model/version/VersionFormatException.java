/*
 * Exception for malformed version strings, thrown by the Version constructor when the trimmed text
 * fits none of the merged, deleted or plain-digit patterns.
 */
package pl.edu.sybeto.yadda.repo.model.version;

import pl.edu.sybeto.yadda.repo.utils.RepositoryException;

public class VersionFormatException extends RepositoryException {

    /**
     * A fixed serial id keeps serialized instances readable after this class is recompiled.
     */
    private static final long serialVersionUID = 9144682902819344250L;

    public VersionFormatException() {
        super();
    }

    public VersionFormatException(String msg, Throwable thr) {
        super(msg, thr);
    }

    public VersionFormatException(String msg) {
        super(msg);
    }

    public VersionFormatException(Throwable cause) {
        super(cause);
    }

}
