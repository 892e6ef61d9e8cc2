package pl.edu.sybeto.yadda.service2.user.exportimport;

import pl.edu.sybeto.yadda.service2.user.exportimport.xml.XmlUserCatalogExportImportAdapter;

/**
 * Helps finding suitable {@link UserCatalogExportImportAdapter} objects for the requested format.
 */
public class UserCatalogExportImportHelper {

    /**
     * Returns a UserCatalogExportImportAdapter object suitable for the given format.
     * 
     * @param exportImportType name of the format
     * @return matching adapter, or null if the format is not supported
     */
    public static UserCatalogExportImportAdapter findAdapter(String exportImportType) {
        // Suffix match, case-sensitive: "UserXML" gets the XML adapter, "xml" gets null. A null
        // type throws NullPointerException.
        if (exportImportType.endsWith("XML")) {
            return new XmlUserCatalogExportImportAdapter();
        }
        return null;
    }

}
