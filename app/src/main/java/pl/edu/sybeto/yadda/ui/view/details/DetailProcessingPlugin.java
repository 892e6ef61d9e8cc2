package pl.edu.sybeto.yadda.ui.view.details;

/**
 * An interface for DetailProcessingPlugin. 
 * 
 */
public interface DetailProcessingPlugin {

    /**
     * Returns the processed form of the given descriptor.
     */
    public String process(String descriptor);
}
