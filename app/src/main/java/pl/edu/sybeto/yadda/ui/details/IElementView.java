package pl.edu.sybeto.yadda.ui.details;

import java.util.Map;

/**
 * A built details view: view name and the model it shows.
 */
public interface IElementView {

    String getViewName();

    /**
     * Entries the named view reads by key.
     */
    Map<String, Object> getModel();
}
