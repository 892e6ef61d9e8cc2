package pl.edu.sybeto.yadda.service2.user.hibernate.util;

import java.util.ArrayList;
import java.util.List;

import pl.edu.sybeto.yadda.service2.user.model.UserData;

/**
 * Helpers of the Hibernate user catalog.
 */
public class HibernateUserCatalogUtils {

    /**
     * Orders found users like the requested ids: one entry per id, null where no user has it.
     */
    public static List<UserData> prepareListUsersResults(List<UserData> found, List<String> ids) {
        // The result always has ids.size() entries. A null or unmatched id gives null, and a
        // repeated id repeats the same user. Each id scans the found list.
        List<UserData> results = new ArrayList<UserData>(ids.size());
        for (String id : ids) {
            UserData match = null;
            for (UserData userData : found) {
                if (id != null && id.equals(userData.getId())) {
                    match = userData;
                    break;
                }
            }
            results.add(match);
        }
        return results;
    }
}
