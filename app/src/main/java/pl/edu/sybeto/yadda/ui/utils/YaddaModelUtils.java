package pl.edu.sybeto.yadda.ui.utils;

import java.util.ArrayList;
import java.util.List;

import pl.edu.sybeto.yadda.repo.model.Contributor;

/**
 * Helpers over the repository model.
 */
public class YaddaModelUtils {

    /**
     * @return the contributors having the given role, in their order (empty for null)
     */
    public static List<Contributor> getContributorsByRole(List<Contributor> contributors, String role) {
        List<Contributor> result = new ArrayList<Contributor>();
        if (contributors != null) {
            for (Contributor contributor : contributors) {
                // role must not be null once any contributor is checked. A contributor with a null
                // role never matches.
                if (role.equals(contributor.getRole())) {
                    result.add(contributor);
                }
            }
        }
        return result;
    }
}
