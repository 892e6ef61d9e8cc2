package pl.edu.sybeto.yadda.service2.user.exportimport;

import pl.edu.sybeto.yadda.service2.user.exception.ExportException;
import pl.edu.sybeto.yadda.service2.user.exception.ImportException;
import pl.edu.sybeto.yadda.service2.user.model.Group;
import pl.edu.sybeto.yadda.service2.user.model.UserData;

/**
 * Adapter that allows to export/import user data
 */
public interface UserCatalogExportImportAdapter {

    /**
     * Exports the specified user to String
     * @param userData user with credentials and groups
     * @return exported user as String
     * @throws ExportException
     */
    public String writeUser(UserData userData) throws ExportException;
    
    /**
     * Exports the specified group to String
     * @param group group to export
     * @return exported group as String
     * @throws ExportException
     */
    public String writeGroup(Group group) throws ExportException;
    
    /**
     * Imports user from a String
     * @param data user serialized to String
     * @return user with credentials and groups
     * @throws ImportException
     */
    public UserData readUser(String data) throws ImportException;
    
    /**
     * Imports group from a String
     * @param data group serialized to String
     * @return group
     */
    public Group readGroup(String data) throws ImportException;
    
}
