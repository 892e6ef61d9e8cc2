package pl.edu.sybeto.yadda.repo.xml.model;

import java.io.File;

/**
 * Address of a located file: a URL, or a path relative to the import root directory, which resolveLocations turns into a file.
 */
public class XLocalisation {

    /**
     * Per the class comment, type tells how to read text: a URL or a path relative to the import
     * root.
     */
    private String type;
    private String text;
    /**
     * Null until set. Nothing here derives it from text.
     */
    private File file;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }


}
