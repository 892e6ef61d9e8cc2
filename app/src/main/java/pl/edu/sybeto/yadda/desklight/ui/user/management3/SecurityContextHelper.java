package pl.edu.sybeto.yadda.desklight.ui.user.management3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pl.edu.sybeto.yadda.aas.usercatalog.model.User;
import pl.edu.sybeto.yadda.aas.usercatalog.service.BrowseSecurityObjectResponse;
import pl.edu.sybeto.yadda.aas.usercatalog.service.BrowseSecurityObjectsRequest;
import pl.edu.sybeto.yadda.aas.usercatalog.service.IUserCatalogService;
import pl.edu.sybeto.yadda.aas.usercatalog.service.SecurityObjectType;
import pl.edu.sybeto.yadda.desklight.ui.context.SecurityManagementContext2;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;

/**
 * Reads the users of the user catalog of a security management context.
 */
public final class SecurityContextHelper {

    private SecurityContextHelper() {
    }

    /**
     * Lists all users of the context's catalog domain; the user catalog must also be a
     * user catalog service, which browses the users.
     */
    public static List<User> fetchUserList(SecurityManagementContext2 context) throws ServiceException {
        Object catalog = context.getUserCatalog();
        // Gives a ServiceException instead of a ClassCastException when the catalog cannot browse.
        if (!(catalog instanceof IUserCatalogService)) {
            throw new ServiceException("The user catalog cannot list users.");
        }
        BrowseSecurityObjectsRequest request = new BrowseSecurityObjectsRequest(SecurityObjectType.USER, null);
        request.setLimit(0);
        BrowseSecurityObjectResponse response = ((IUserCatalogService) catalog).browseObjects(request);
        if (!response.isOK()) {
            // The response's error message is carried in the exception.
            throw new ServiceException("Failed to list users: " + response.getError().getMssg());
        }
        // Builds a new list on each call, so callers may change it.
        List<User> users = new ArrayList<User>();
        for (Serializable s : response.getResults()) {
            // Every result is cast to User, and a result of another type throws
            // ClassCastException.
            users.add((User) s);
        }
        return users;
    }
}
