package pl.edu.sybeto.yadda.service2.profile.exportimport;

import pl.edu.sybeto.yadda.service2.profile.exportimport.xml.XmlUserProfileExportImportAdapter;

/**
 * Finds the {@link UserProfileExportImportAdapter} for a data format.
 */
public class UserProfileExportImportHelper {

    /**
     * The adapter for the format, or null if it is not supported. Like the user catalog's helper,
     * a type ending with "XML" gets the XML adapter.
     */
    public static UserProfileExportImportAdapter findAdapter(String exportImportType) {
        // The match is case-sensitive, so a type ending in "xml" gets null. A null type throws
        // NullPointerException.
        if (exportImportType.endsWith("XML")) {
            // A new adapter is made on every call.
            return new XmlUserProfileExportImportAdapter();
        }
        return null;
    }
}
