/*
 * Carries the parameters of one getObject call on the archive service as mutable fields with
 * getters and setters; the copy constructor takes all of them, including the auth headers of the
 * source request.
 */
package pl.edu.sybeto.yadda.service3.archive;

import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.archive.IProtocolRequest;

/**
 * Asks for one archive object: with the parts of the given types (none when null) and, when
 * asked, the ids of its children. A missing object is an error only when
 * throwExceptionIfNotExists; otherwise the response has no result.
 */
public class GetArchive2ObjectRequest extends GenericRequest {

    private static final long serialVersionUID = 1L;

    private YaddaObjectID id;
    /**
     * Types of the parts to return; null means no parts, per the class rule.
     */
    private String[] parts;
    private boolean allParts;
    private boolean withChildren;
    private IProtocolRequest[] protocols;
    /**
     * True by default, so a missing object is reported as an error unless a caller turns it off.
     */
    private boolean throwExceptionIfNotExists = true;

    public GetArchive2ObjectRequest() {
    }

    /**
     * The parts and protocols arrays are shared with other rather than copied, so changing an
     * element in one request shows in the other.
     */
    public GetArchive2ObjectRequest(GetArchive2ObjectRequest other) {
        this.id = other.id;
        this.parts = other.parts;
        this.allParts = other.allParts;
        this.withChildren = other.withChildren;
        this.protocols = other.protocols;
        this.throwExceptionIfNotExists = other.throwExceptionIfNotExists;
        // Auth headers are not fields of this class, so they come across through the inherited
        // accessors.
        setAuthHeaders(other.getAuthHeaders());
    }

    public YaddaObjectID getId() {
        return id;
    }

    public void setId(YaddaObjectID id) {
        this.id = id;
    }

    public String[] getParts() {
        return parts;
    }

    public void setParts(String[] parts) {
        this.parts = parts;
    }

    public boolean isAllParts() {
        return allParts;
    }

    public void setAllParts(boolean allParts) {
        this.allParts = allParts;
    }

    public boolean isWithChildren() {
        return withChildren;
    }

    public void setWithChildren(boolean withChildren) {
        this.withChildren = withChildren;
    }

    public IProtocolRequest[] getProtocols() {
        return protocols;
    }

    public void setProtocols(IProtocolRequest[] protocols) {
        this.protocols = protocols;
    }

    public boolean isThrowExceptionIfNotExists() {
        return throwExceptionIfNotExists;
    }

    public void setThrowExceptionIfNotExists(boolean throwExceptionIfNotExists) {
        this.throwExceptionIfNotExists = throwExceptionIfNotExists;
    }
}
