package pl.edu.sybeto.yadda.desklight.ui.util;

/**
 * A component whose state (e.g. enabled actions) is brought up to date on request.
 */
public interface Refreshable {

    /**
     * RefreshableList calls this on each member in the order added.
     */
    void refresh();
}
