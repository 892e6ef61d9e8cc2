/*
 * One finding from a validator: a severity level, a text description and, optionally, the
 * throwable that caused it. Validators build these and return them in arrays. The root-cause and
 * stack-trace accessors delegate to ExceptionUtils and return null when no throwable was attached.
 */
package pl.edu.sybeto.yadda.remoting.watchdog;

import pl.edu.sybeto.yadda.remoting.watchdog.utils.ExceptionUtils;

public class ValidationIssue {
    
    /**
     * Severities in declared order; the validators in this package only ever emit FAILURE.
     */
    public enum Level {
        INFO, WARNING, FAILURE
    }

    Level level;
    String description;
    Throwable exception;

    public ValidationIssue(Level level, String description) {
        super();
        this.level = level;
        this.description = description;
    }
    
    public ValidationIssue(Level level, String description, Throwable e) {
        super();
        this.level = level;
        this.description = description;
        this.exception = e;
    }

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public Throwable getException() {
        return exception;
    }
    
    /**
     * Null for issues made with the two-argument constructor, which leaves the exception unset.
     */
    public Throwable getRootCause() {
        if (exception!=null) {
            return ExceptionUtils.getRootCause(exception);
        } else {
            return null;
        }
    }
    
    public String getStacktrace() {
        if (exception!=null) {
            return ExceptionUtils.getStacktrace(exception);
        } else {
            return null;
        }
    }
}
