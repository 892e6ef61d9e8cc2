package pl.edu.sybeto.yadda.service3.archive;

import pl.edu.sybeto.yadda.service2.GenericRequest;

/**
 * Asks for the metadata of the objects at an archive path ("yar://ROOT/NAME/..."), in the
 * order of their parents and of their positions.
 */
public class GetArchive2ObjectsRequest extends GenericRequest {

    private static final long serialVersionUID = 1L;

    /**
     * Held in the encoded address form, not as a parsed ArchiveObjectPath.
     */
    private String path;
    private boolean skipDeleted;

    public GetArchive2ObjectsRequest(String path, boolean skipDeleted) {
        this.path = path;
        this.skipDeleted = skipDeleted;
    }

    public GetArchive2ObjectsRequest(GetArchive2ObjectsRequest other) {
        // The copy also keeps the auth headers of the other request.
        this(other.path, other.skipDeleted);
        setAuthHeaders(other.getAuthHeaders());
    }

    public String getPath() {
        return path;
    }

    public boolean isSkipDeleted() {
        return skipDeleted;
    }
}
