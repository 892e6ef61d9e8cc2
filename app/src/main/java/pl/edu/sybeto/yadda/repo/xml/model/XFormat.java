/*
 * Plain holder of a located file's format: a type string and the format text, both null until set.
 */
package pl.edu.sybeto.yadda.repo.xml.model;

/**
 * Format (MIME type) of a located file.
 */
public class XFormat {

    private String type;
    private String format;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }


}
