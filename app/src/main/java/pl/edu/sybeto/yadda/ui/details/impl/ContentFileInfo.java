package pl.edu.sybeto.yadda.ui.details.impl;

/**
 * A content file of an element, as named in the address of the file.
 */
public class ContentFileInfo {

    /**
     * Both values are stored as given. The constructor does not check or change either one.
     */
    private final String elementId;

    private final String contentName;

    public ContentFileInfo(String elementId, String contentName) {
        this.elementId = elementId;
        this.contentName = contentName;
    }

    public String getElementId() {
        return elementId;
    }

    public String getContentName() {
        return contentName;
    }
}
