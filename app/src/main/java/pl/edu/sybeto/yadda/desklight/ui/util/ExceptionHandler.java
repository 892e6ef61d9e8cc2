package pl.edu.sybeto.yadda.desklight.ui.util;

/**
 * Receives the exceptions that a component catches and cannot handle itself.
 */
public interface ExceptionHandler {

    /**
     * Takes only exceptions; other throwables are not passed here.
     */
    void exceptionOccured(Exception exception);
}
