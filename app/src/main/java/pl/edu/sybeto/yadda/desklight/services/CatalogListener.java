package pl.edu.sybeto.yadda.desklight.services;

import java.util.EventListener;

/**
 * Told when objects of the catalog are stored (created or updated) or deleted.
 */
public interface CatalogListener extends EventListener {

    /**
     * This is called for both creation and update, and the event does not say which of the two
     * happened.
     */
    void objectStored(CatalogEvent event);

    void objectDeleted(CatalogEvent event);
}
