package pl.edu.sybeto.yadda.service2.keyword;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import pl.edu.sybeto.yadda.service2.GenericMessage;

/**
 * Carries object versions in the headers of keyword service messages: the version a client holds
 * (in requests), the new version, whether the client must synchronize first and the versions of
 * a collection's dictionaries (in responses).
 */
public final class VersionHelper {

    /**
     * Header keys; the writer and the reader of a message must use the same strings.
     */
    static final String VERSION = "keyword.version";
    static final String SYNC_REQUIRED = "keyword.syncRequired";
    static final String CHILDREN_VERSIONS = "keyword.childrenVersions";

    private VersionHelper() {
    }

    public static void storeVersion(String version, GenericMessage message) {
        message.getAuthHeaders().put(VERSION, version);
    }

    public static String getVersion(GenericMessage message) {
        return (String) message.getAuthHeaders().get(VERSION);
    }

    /** Whether the server saw changes the client does not hold yet. */
    public static boolean isSyncReq(GenericMessage message) {
        // A missing or non-Boolean header counts as false; nothing here ever stores false.
        return Boolean.TRUE.equals(message.getAuthHeaders().get(SYNC_REQUIRED));
    }

    public static void storeSyncReq(GenericMessage message) {
        message.getAuthHeaders().put(SYNC_REQUIRED, Boolean.TRUE);
    }

    /**
     * Takes a HashMap rather than a Map because header values are read back as Serializable.
     */
    public static void storeChildrenVersions(HashMap<String, String> versions, GenericMessage message) {
        message.getAuthHeaders().put(CHILDREN_VERSIONS, versions);
    }

    @SuppressWarnings("unchecked")
    public static Map<String, String> getChildrenVersions(GenericMessage message) {
        // Null when the header is absent. The cast is unchecked, so a wrongly typed map fails only
        // when its entries are used.
        Serializable versions = message.getAuthHeaders().get(CHILDREN_VERSIONS);
        return (Map<String, String>) versions;
    }
}
