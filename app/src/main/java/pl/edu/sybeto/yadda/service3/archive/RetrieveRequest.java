package pl.edu.sybeto.yadda.service3.archive;

import pl.edu.sybeto.yadda.service2.GenericRequest;

/**
 * Asks for up to length bytes of the data of a part, from offset.
 */
public class RetrieveRequest extends GenericRequest {

    private static final long serialVersionUID = 1L;

    private String partId;
    private long offset;
    private int length;

    /**
     * offset is a long so positions past the int range can be reached, while one chunk is at most
     * an int in length.
     */
    public RetrieveRequest(String partId, long offset, int length) {
        this.partId = partId;
        this.offset = offset;
        this.length = length;
    }

    public String getPartId() {
        return partId;
    }

    public long getOffset() {
        return offset;
    }

    public int getLength() {
        return length;
    }
}
