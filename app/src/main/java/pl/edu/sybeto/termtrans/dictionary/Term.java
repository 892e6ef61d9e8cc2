package pl.edu.sybeto.termtrans.dictionary;

/**
 * A single term of the dictionary: its text in one language. Terms are kept in sets, so two terms
 * are equal when both language and text are.
 */
public class Term {

    private final String language;
    private final String term;

    public Term(String language, String term) {
        this.language = language;
        this.term = term;
    }

    public String getLanguage() {
        return language;
    }

    public String getTerm() {
        return term;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Term)) {
            return false;
        }
        Term other = (Term) o;
        return equal(language, other.language) && equal(term, other.term);
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // Null fields hash as 0, consistent with equals treating two nulls as equal.
        return 31 * (language == null ? 0 : language.hashCode()) + (term == null ? 0 : term.hashCode());
    }

    @Override
    public String toString() {
        // Same "lang term" shape as a dictionary line, but null fields print as "null".
        return language + " " + term;
    }
}
