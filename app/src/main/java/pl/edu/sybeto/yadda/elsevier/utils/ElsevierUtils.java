package pl.edu.sybeto.yadda.elsevier.utils;

import java.util.HashSet;
import java.util.Set;

import org.opensaml.lite.xacml.policy.AttributeAssignmentType;
import org.opensaml.lite.xacml.policy.ObligationType;

/** Helpers for Elsevier licences. */
public final class ElsevierUtils {

    private ElsevierUtils() {
    }

    /**
     * The title groups an Elsevier obligation grants: the values of its attribute assignments,
     * each possibly a comma separated list. Returns a new, modifiable set.
     */
    public static Set<String> extractTitleGroups(ObligationType obligation) {
        Set<String> result = new HashSet<String>();
        // A null obligation gives an empty set, not null.
        if (obligation == null) {
            return result;
        }
        for (AttributeAssignmentType assignment : obligation.getAttributeAssignments()) {
            if (assignment.getValue() != null) {
                // For example "A, B,,C " gives A, B and C: blanks are dropped and duplicates are
                // merged by the set.
                for (String group : assignment.getValue().split(",")) {
                    if (group.trim().length() > 0) {
                        result.add(group.trim());
                    }
                }
            }
        }
        return result;
    }
}
