package pl.edu.sybeto.yadda.client.search;

/**
 * Names the conversion of element infos to RSS items; the web portal's feed writers log under
 * this name.
 */
public final class ElementInfo2Rss {

    /**
     * The class only supplies a name and is never instantiated.
     */
    private ElementInfo2Rss() {
    }
}
