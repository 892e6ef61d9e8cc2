package pl.edu.sybeto.yadda.service2.keyword;

import java.util.Map;

import pl.edu.sybeto.yadda.service2.GenericRequest;

/**
 * Asks for the changes of an object since the given version. For a collection,
 * {@code childrenVersions} gives the versions (by language) of the dictionaries the asker holds.
 */
public class GetChangelogRequest extends GenericRequest {

    private static final long serialVersionUID = 1L;

    private final String id;
    /**
     * The changelog covers changes made after this version.
     */
    private final String sinceVersion;
    private final KeywordObjectType type;
    /**
     * Maps each language to the version of that dictionary the asker holds; it is meaningful for a
     * COLLECTION request.
     */
    private final Map<String, String> childrenVersions;

    /**
     * The map is stored as given, not copied.
     */
    public GetChangelogRequest(String id, String sinceVersion, KeywordObjectType type, Map<String, String> childrenVersions) {
        this.id = id;
        this.sinceVersion = sinceVersion;
        this.type = type;
        this.childrenVersions = childrenVersions;
    }

    public String getId() {
        return id;
    }

    public String getSinceVersion() {
        return sinceVersion;
    }

    public KeywordObjectType getType() {
        return type;
    }

    public Map<String, String> getChildrenVersions() {
        return childrenVersions;
    }
}
