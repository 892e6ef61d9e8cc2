package pl.edu.sybeto.yadda.ui.selection;

/**
 * Tells whether selecting search results is switched on.
 */
public interface SelectionServiceInfo {

    /**
     * When false, no selection should be read or stored.
     */
    boolean isSelectionServiceConfigured();
}
