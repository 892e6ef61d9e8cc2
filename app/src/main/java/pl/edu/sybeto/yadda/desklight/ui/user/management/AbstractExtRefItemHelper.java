package pl.edu.sybeto.yadda.desklight.ui.user.management;

import javax.swing.Icon;

import pl.edu.sybeto.model.bwmeta.desklight.ExternalReference;
import pl.edu.sybeto.model.bwmeta.desklight.exception.ReferenceResolutionException;

/**
 * Shows references to security objects (users, groups, roles) in lists: an icon and a text built
 * from the referred object, or the bare id when the reference cannot be resolved to an object of
 * the expected type.
 */
public abstract class AbstractExtRefItemHelper<T> {

    public abstract Icon itemIcon(ExternalReference<T> er);

    /** @return whether the resolved object is of the type this helper shows */
    protected abstract boolean checkInstanceTypeValid(Object o);

    protected abstract String buildItemString(T object);

    /** @return the text of the referred object, or its id when it cannot be shown */
    @SuppressWarnings("unchecked")
    public String itemString(ExternalReference<T> er) {
        try {
            Object o = er.resolve();
            // The cast below is unchecked. checkInstanceTypeValid must accept only instances of T,
            // or buildItemString fails. A null result from resolve also goes through this check.
            if (checkInstanceTypeValid(o)) {
                return buildItemString((T) o);
            }
        } catch (ReferenceResolutionException e) {
            // shown by its id
        }
        // Used both on a type mismatch and when resolution fails.
        return er.getExtId();
    }
}
