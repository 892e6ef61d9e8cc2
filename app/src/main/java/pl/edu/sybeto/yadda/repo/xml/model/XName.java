package pl.edu.sybeto.yadda.repo.xml.model;

/**
 * Name from a BWMETA document: text in a language, of an optional type.
 */
public class XName {

    private String language;
    private String type;
    /**
     * Text is stored untrimmed. XObject.resolveDefaultName trims the chosen name's text and
     * prefers names whose type is null.
     */
    private String text;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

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
