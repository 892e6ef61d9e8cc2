package pl.edu.sybeto.yadda.service2.user.exception;

/**
 * A group cannot be assigned to the requested parent group.
 */
public class GroupAssigmentException extends Exception {

    private static final long serialVersionUID = 1L;

    public GroupAssigmentException(String message) {
        // The caller's message is used unchanged, without naming the groups.
        super(message);
    }
}
