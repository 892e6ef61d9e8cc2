package pl.edu.sybeto.yadda.aal.dao2;

import java.util.List;

import pl.edu.sybeto.yadda.aal.model2.Group;
import pl.edu.sybeto.yadda.aal.model2.Role;
import pl.edu.sybeto.yadda.aal.model2.User;

/** Reads the users, their groups and roles that authentication needs. */
public interface IAuthenticationDAO {

    /** @return the user, or null when there is none with the login */
    User getUserByLogin(String login) throws Exception;

    /**
     * Callers resolve each group's role references separately through getRoleById.
     */
    List<Group> getGroupsOfUser(String login) throws Exception;

    /** @return the role, or null when there is none with the id */
    Role getRoleById(String extId) throws Exception;
}
