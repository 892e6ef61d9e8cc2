package pl.edu.sybeto.yadda.repo.model;

/**
 * A text in a given language (names, descriptions, summaries, notes, keywords).
 */
public interface ILangTextObject extends ILangObject, IID {

    /**
     * The text in the language from getLang; implementations store it unchanged.
     */
    public String getText();

    public void setText(String text);
}
