package pl.edu.sybeto.yadda.desklight.ui.util;

import java.util.ArrayList;

/**
 * Refreshables refreshed together, in the order they were added.
 */
public class RefreshableList extends ArrayList<Refreshable> implements Refreshable {

    public void refresh() {
        // Iterating a copy lets a refresh add or remove members without a
        // ConcurrentModificationException.
        for (Refreshable r : new ArrayList<Refreshable>(this)) {
            r.refresh();
        }
    }
}
