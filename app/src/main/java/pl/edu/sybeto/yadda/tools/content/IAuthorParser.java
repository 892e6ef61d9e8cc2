package pl.edu.sybeto.yadda.tools.content;

import pl.edu.sybeto.yadda.tools.metadata.model.DocAuthor;

/**
 * Reads author names from text.
 */
public interface IAuthorParser {

    /**
     * @return the author named in the text, or null when none can be read
     */
    DocAuthor parse(String text);

    /**
     * @return a normalized form of the author's name, equal for spellings of one name
     */
    String normalize(DocAuthor author);
}
