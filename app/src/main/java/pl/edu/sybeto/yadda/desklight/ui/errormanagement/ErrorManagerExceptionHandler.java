package pl.edu.sybeto.yadda.desklight.ui.errormanagement;

import pl.edu.sybeto.yadda.desklight.ui.util.ExceptionHandler;

/**
 * An exception handler used to propagate internal errors from
 * components (like adapters, widgets etc.) to ErrorManager.
 * 
 * 
 */
public class ErrorManagerExceptionHandler implements ExceptionHandler {

    ErrorManager manager;

    public ErrorManagerExceptionHandler(ErrorManager manager) {
        super();
        this.manager = manager;
    }

    public void exceptionOccured(Exception exception) {

        // This goes through noteError(Throwable), so an ObjectNotFoundException keeps its id. The
        // manager must be non-null at this point.
        manager.noteError(exception);

    }

}
