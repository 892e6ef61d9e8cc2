package pl.edu.sybeto.yadda.repowebeditor.model.ywrapper;

import java.io.InputStream;

/**
 * An uploaded content file waiting to be stored: its archive address, its content type and the
 * stream of its data.
 */
public class ContentFileWithStream {

    private final String address;
    private final String contentType;
    /**
     * The stream is kept as given, and reading it through one getter call consumes it for every
     * other caller.
     */
    private final InputStream fileInputStream;

    public ContentFileWithStream(String address, String contentType, InputStream fileInputStream) {
        this.address = address;
        this.contentType = contentType;
        this.fileInputStream = fileInputStream;
    }

    public String getAddress() {
        return address;
    }

    public String getContentType() {
        return contentType;
    }

    public InputStream getFileInputStream() {
        return fileInputStream;
    }

    @Override
    public String toString() {
        // The stream is left out, so printing the object does not touch it.
        return "ContentFileWithStream{address='" + address + "', contentType='" + contentType + "'}";
    }
}
