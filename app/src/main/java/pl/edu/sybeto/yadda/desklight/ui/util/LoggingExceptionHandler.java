package pl.edu.sybeto.yadda.desklight.ui.util;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Writes the exceptions to the log of the class it is made for.
 */
public class LoggingExceptionHandler implements ExceptionHandler {

    private final Log log;

    /**
     * With no owner given, errors are logged under this handler's own class name.
     */
    public LoggingExceptionHandler() {
        this(LoggingExceptionHandler.class);
    }

    public LoggingExceptionHandler(Class<?> owner) {
        log = LogFactory.getLog(owner);
    }

    /**
     * Every exception is logged at error level with its stack trace and none is rethrown.
     */
    public void exceptionOccured(Exception exception) {
        log.error("Exception occured", exception);
    }
}
