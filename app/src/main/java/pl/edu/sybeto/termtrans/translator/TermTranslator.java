package pl.edu.sybeto.termtrans.translator;

/**
 * Implementations provide translate-on-the-fly services, where at least some terms from dictionary will be matched.
 *
 */
public interface TermTranslator {
    
    /**
     * Partially translate string and return translated version
     * @param input input string
     * @return String potentially containing partially translated input
     */
    public String partiallyTranslate(String input);
    
}
