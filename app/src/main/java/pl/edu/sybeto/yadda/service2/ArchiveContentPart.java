package pl.edu.sybeto.yadda.service2;

/**
 * A part of archive content with its data: inline bytes, or a reference where the bytes are
 * fetched from.
 */
public class ArchiveContentPart extends ArchiveContentPartMeta {

    private static final long serialVersionUID = 1L;

    /**
     * Either data holds the bytes inline or reference tells where to fetch them. Nothing here
     * requires exactly one.
     */
    private byte[] data;
    private EndpointReference reference;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public EndpointReference getReference() {
        return reference;
    }

    public void setReference(EndpointReference reference) {
        this.reference = reference;
    }
}
