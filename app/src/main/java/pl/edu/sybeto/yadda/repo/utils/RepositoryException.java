/*
 * Checked exception at the root of the repository's errors, with the four usual Exception
 * constructors, so subclasses such as the id exception pass message and cause through.
 */
package pl.edu.sybeto.yadda.repo.utils;

/**
 * Base checked exception of the repository.
 */
public class RepositoryException extends Exception {

    private static final long serialVersionUID = -2329458211434170474L;

    public RepositoryException() {
        super();
    }

    public RepositoryException(String msg) {
        super(msg);
    }

    public RepositoryException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public RepositoryException(Throwable cause) {
        super(cause);
    }
}
