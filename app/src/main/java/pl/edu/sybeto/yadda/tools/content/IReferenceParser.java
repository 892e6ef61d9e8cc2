package pl.edu.sybeto.yadda.tools.content;

import pl.edu.sybeto.yadda.tools.metadata.model.DocReference;

/**
 * Reads bibliographic references from text.
 */
public interface IReferenceParser {

    /**
     * @return the reference, with its parsed metadata where the text could be read, or null
     */
    DocReference parse(String text);
}
