package pl.edu.sybeto.yadda.desklight.ui.errormanagement;

import java.util.EventObject;

/**
 * Encapsulates event that 'occured' at particular 'error source'.
 * 
 * The given object carries:
 * <ul>
 * <li/>{@link pl.edu.sybeto.yadda.desklight.ui.errormanagement.DeskLightError} error to be processed.
 * <li/>source from which error has start to be processed.
 * </ul>
 * Given class main purpose is notifying listeners that an error has occured.
 * 
 */
public class ErrorManagerEvent extends EventObject {
    
    private DeskLightError error = null;

    /**
     * Constructor with error and source where error 
     * 'started' to occur.
     * 
     * @param source - source of error occurence
     * @param e - error occured
     */
    public ErrorManagerEvent(Object source, DeskLightError e) {
        // EventObject rejects a null source with IllegalArgumentException.
        super(source);
        // The error may be null; DefaultErrorManager sends such events for errorsCleaned.
        setError(e);

    }

    /**
     * @return error carried by the event
     */
    public DeskLightError getError() {
        return error;
    }

    /**
     * @param e
     *            error to be carried by the event
     */
    public void setError(DeskLightError e) {
        this.error = e;
    }

}
