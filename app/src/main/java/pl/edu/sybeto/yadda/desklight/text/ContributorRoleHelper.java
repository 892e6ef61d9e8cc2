package pl.edu.sybeto.yadda.desklight.text;

/**
 * The contributor roles of BWMETA that the editors offer.
 */
public final class ContributorRoleHelper {

    private static final String[] KNOWN_ROLES = { "author", "editor", "translator", "reviewer", "illustrator",
            "contributor", "publisher" };

    private ContributorRoleHelper() {
    }

    /** @return the roles, in the order the editors list them */
    public static String[] getKnownRoles() {
        // A copy, so callers cannot reorder or change the shared array.
        return KNOWN_ROLES.clone();
    }
}
