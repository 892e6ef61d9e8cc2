/*
 * Checked exception for failed graph operations, holding a message and, optionally, the exception
 * that caused the failure.
 */
package pl.edu.sybeto.yadda.common.graph;

/**
 * Thrown when a graph operation fails.
 */
public class GraphException extends Exception {

    private static final long serialVersionUID = 1L;

    public GraphException(String message) {
        super(message);
    }

    public GraphException(String message, Throwable cause) {
        super(message, cause);
    }
}
