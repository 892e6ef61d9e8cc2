package pl.edu.sybeto.yadda.service2;

/**
 * The version of the service API ("major.minor") and the rule which versions work together:
 * the same major number.
 */
public final class VersionHelper {

    private static final String CURRENT_API_VERSION = "2.0";

    private VersionHelper() {
    }

    public static String currentAPIVersion() {
        return CURRENT_API_VERSION;
    }

    /**
     * A null on either side is never compatible.
     */
    public static boolean isCompatible(String version, String supportedVersion) {
        if (version == null || supportedVersion == null) {
            return false;
        }
        // Only the major parts are compared: "2.0" and "2.7" match, "2.0" and "3.0" do not.
        return major(version).equals(major(supportedVersion));
    }

    private static String major(String version) {
        int dot = version.indexOf('.');
        // With no dot the whole string is the major part. Trimming makes " 2.1" match "2.0".
        return (dot < 0 ? version : version.substring(0, dot)).trim();
    }
}
