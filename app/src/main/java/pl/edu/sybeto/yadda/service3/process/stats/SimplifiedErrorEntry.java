package pl.edu.sybeto.yadda.service3.process.stats;

import java.io.Serializable;

/**
 * One error of a process in a form that can be sent: the text of the exception and its trace.
 */
public class SimplifiedErrorEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String simplifiedException;

    public SimplifiedErrorEntry(String simplifiedException) {
        this.simplifiedException = simplifiedException;
    }

    public String getSimplifiedException() {
        return simplifiedException;
    }

    @Override
    public boolean equals(Object obj) {
        // String.valueOf turns a null text into "null". Two entries with null text are therefore
        // equal, and so is an entry with null and one with the text "null".
        return obj instanceof SimplifiedErrorEntry
                && String.valueOf(simplifiedException).equals(String.valueOf(((SimplifiedErrorEntry) obj).simplifiedException));
    }

    @Override
    public int hashCode() {
        // This hashes the same string that equals compares, so equal entries collapse into one in
        // the error sets.
        return String.valueOf(simplifiedException).hashCode();
    }
}
