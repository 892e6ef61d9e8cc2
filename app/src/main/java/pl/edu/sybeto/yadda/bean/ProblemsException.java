package pl.edu.sybeto.yadda.bean;

/**
 * Thrown when a bean cannot be prepared or upgraded.
 */
public class ProblemsException extends Exception {

    /**
     * Fixed because exceptions are Serializable.
     */
    private static final long serialVersionUID = 1L;
}
