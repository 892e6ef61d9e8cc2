package pl.edu.sybeto.yadda.service2.profile;

import java.io.Serializable;

/**
 * One part of a user profile: its type and its content.
 */
public class ProfilePart implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;
    private byte[] content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public byte[] getContent() {
        return content;
    }

    /**
     * The array is stored as given, not copied, so later changes to it show in the part.
     */
    public void setContent(byte[] content) {
        this.content = content;
    }
}
