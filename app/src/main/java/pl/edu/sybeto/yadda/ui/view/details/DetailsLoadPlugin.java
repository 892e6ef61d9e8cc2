package pl.edu.sybeto.yadda.ui.view.details;

import java.util.Map;

/**
 * An interface for DetailsLoadPlugin.
 * 
 */
public interface DetailsLoadPlugin {

    /**
     * initializes and parses the descriptor
     * @return true if initialization and parsing was successful
     */
    public boolean initialize();

    /**
     * initializes and parses the descriptor using id param
     * @param id id used to create the descriptor
     * @return true if initialization and parsing was successful
     */
    public boolean initialize(String id);

    /**
     * returns raw descriptor
     * @return raw descriptor
     */
    public String getData();

    /**
     * returns parsed descriptor
     * @return parsed descriptor
     */
    public Map<String, String> getDataMap();

    /**
     * Release hook with no result; unlike initialize, it reports no success or failure.
     */
    public void release();
}
