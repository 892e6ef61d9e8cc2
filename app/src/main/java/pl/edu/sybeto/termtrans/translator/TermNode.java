package pl.edu.sybeto.termtrans.translator;

import java.util.HashMap;
import java.util.Map;

/**
 * One word of a dictionary term in the translator's graph. The nodes of the following words are
 * keyed by their normalised form; a node that ends a term carries its translation (terminal).
 */
public class TermNode {

    private final String token;
    private final Map<String, TermNode> nextNodes = new HashMap<String, TermNode>();
    private String translation;

    public TermNode(String token) {
        this.token = token;
    }

    public Map<String, TermNode> getNextNodes() {
        return nextNodes;
    }

    public boolean isTerminal() {
        // A node is terminal exactly when its translation is non-null; setting null turns a
        // terminal node back into an inner one.
        return translation != null;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    @Override
    public String toString() {
        return token;
    }
}
