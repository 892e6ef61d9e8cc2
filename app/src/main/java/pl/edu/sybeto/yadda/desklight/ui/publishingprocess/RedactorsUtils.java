package pl.edu.sybeto.yadda.desklight.ui.publishingprocess;

import pl.edu.sybeto.yadda.desklight.services.security.SecurityContext;

/**
 * The level of the logged-in user in the publishing process: supervised editors of levels 1 to 3
 * have the matching role, approvers (level 4) confirm their work.
 */
public final class RedactorsUtils {

    public static final String ROLE_APPROVER = "metadata_repository:approver";
    /**
     * The level is appended to this prefix, e.g. "metadata_repository:supervised_editor:2".
     */
    public static final String ROLE_SUPERVISED_EDITOR = "metadata_repository:supervised_editor:";
    public static final int APPROVER_LEVEL = 4;

    private RedactorsUtils() {
    }

    /** @return 4 for an approver, 1 to 3 for a supervised editor (the highest role held), else 0 */
    public static int getUserLvl(SecurityContext securityContext) {
        if (securityContext == null) {
            return 0;
        }
        // Checked first, so an approver who also holds an editor role gets 4.
        if (securityContext.hasRole(ROLE_APPROVER)) {
            return APPROVER_LEVEL;
        }
        // Counts down from 3, so the highest role wins: holding roles 1 and 3 gives 3.
        for (int level = APPROVER_LEVEL - 1; level > 0; level--) {
            if (securityContext.hasRole(ROLE_SUPERVISED_EDITOR + level)) {
                return level;
            }
        }
        return 0;
    }
}
