package pl.edu.sybeto.yadda.repo.id;

import pl.edu.sybeto.yadda.repo.model.AttributeDb;
import pl.edu.sybeto.yadda.repo.model.Contributor;
import pl.edu.sybeto.yadda.repo.model.Descriptable;

/**
 * Ids of the repository computed outside it (by the DeskLight and the portal), the same way the
 * repository computes them.
 */
public abstract class DesklightYaddaIdUtils {

    /**
     * Returns the generated id of a contributor, as {@link Contributor#generateID()} gives it for a
     * contributor with this title, first name and surname.
     */
    public static String generateContributorMd5(String title, String firstname, String surname) {
        // Only title, first name and surname are set. Anything else generateID reads keeps the
        // Contributor defaults.
        Contributor c = new Contributor();
        c.setTitle(title);
        Descriptable d = new Descriptable();
        d.addAttribute(new AttributeDb(Contributor.ATTR_FIRSTNAME, firstname));
        d.addAttribute(new AttributeDb(Contributor.ATTR_SURNAME, surname));
        c.setDescriptable(d);
        return c.generateID();
    }
}
