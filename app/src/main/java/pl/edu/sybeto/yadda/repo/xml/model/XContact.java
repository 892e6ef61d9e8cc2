package pl.edu.sybeto.yadda.repo.xml.model;

/**
 * Contact of a person or institution (e-mail, WWW address, ...).
 */
public class XContact {

    /**
     * Both fields are free strings; the type is not checked against known kinds.
     */
    private String type;
    private String text;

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


}
