package pl.edu.sybeto.yadda.client.hierarchy;

import java.io.Serializable;

/**
 * A contributor of an element as shown in lists: its record id (if any), text, role and the md5
 * that identifies the same contributor across elements.
 */
public class ContributorEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * All fields are final and set only by the constructor. extId may be null when the contributor
     * has no record, and md5, not text, is what matches it across elements.
     */
    private final String extId;
    private final String text;
    private final String role;
    private final String md5;

    public ContributorEntry(String extId, String text, String role, String md5) {
        this.extId = extId;
        this.text = text;
        this.role = role;
        this.md5 = md5;
    }

    public String getExtId() {
        return extId;
    }

    public String getText() {
        return text;
    }

    public String getRole() {
        return role;
    }

    public String getMd5() {
        return md5;
    }
}
