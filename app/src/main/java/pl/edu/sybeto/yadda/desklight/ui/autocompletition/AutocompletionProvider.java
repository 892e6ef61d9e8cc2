package pl.edu.sybeto.yadda.desklight.ui.autocompletition;

import java.util.List;

/**
 * Gives the completions of a typed text.
 */
public interface AutocompletionProvider {

    /**
     * The toolkit calls this only with a trimmed, non-empty entry.
     */
    List<String> getCompletions(String prefix);
}
