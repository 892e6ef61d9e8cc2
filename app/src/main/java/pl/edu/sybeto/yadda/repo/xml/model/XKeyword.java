package pl.edu.sybeto.yadda.repo.xml.model;

/**
 * Keyword of a keyword group.
 */
public class XKeyword {

    /**
     * Text is stored as given, without trimming; null is kept.
     */
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }


}
