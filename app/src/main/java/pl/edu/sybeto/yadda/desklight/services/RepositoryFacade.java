package pl.edu.sybeto.yadda.desklight.services;

import pl.edu.sybeto.model.bwmeta.desklight.Classification;
import pl.edu.sybeto.model.bwmeta.desklight.Element;
import pl.edu.sybeto.model.bwmeta.desklight.Institution;
import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContext;

/**
 * Shortcuts to the repository for the user interface.
 */
public final class RepositoryFacade {

    private RepositoryFacade() {
    }

    /**
     * @return the name of the object from the catalog of the context, or null when there is no
     *         such object, it has no name or the catalog cannot be read
     */
    public static String fetchObjectName(String extId, ComponentContext context) {
        // Any missing link in the context chain gives null rather than an exception.
        if (extId == null || context == null || context.getServiceContext() == null
                || context.getServiceContext().getCatalog() == null) {
            return null;
        }
        try {
            // Only elements, institutions and classifications yield a name here. Any other type
            // the catalog returns gives null.
            Object o = context.getServiceContext().getCatalog().loadObject(extId);
            if (o instanceof Element) {
                return ((Element) o).getName();
            } else if (o instanceof Institution) {
                return ((Institution) o).getName();
            } else if (o instanceof Classification) {
                return ((Classification) o).getName();
            }
            return null;
        } catch (RepositoryException e) {
            return null;
        }
    }
}
