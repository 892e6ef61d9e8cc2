package pl.edu.sybeto.yadda.ui.citation;

/**
 * How a styled citation is rendered: the CSL style (classpath path without the ".csl" extension),
 * the output format (e.g. "html"), the link given as the document's URL and the language.
 */
public class CitationParams {

    private String citationStyle;
    private String outputFormat;
    private String canonicalLink;
    private String language;

    public String getCitationStyle() {
        return citationStyle;
    }

    /**
     * Each setter returns this, so the parameters can be built in one chained expression.
     */
    public CitationParams setCitationStyle(String citationStyle) {
        this.citationStyle = citationStyle;
        return this;
    }

    public String getOutputFormat() {
        return outputFormat;
    }

    public CitationParams setOutputFormat(String outputFormat) {
        this.outputFormat = outputFormat;
        return this;
    }

    public String getCanonicalLink() {
        return canonicalLink;
    }

    public CitationParams setCanonicalLink(String canonicalLink) {
        this.canonicalLink = canonicalLink;
        return this;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * A two-letter code becomes the render locale: "pl" gives "pl-PL", "en" gives "en-US", and
     * null falls back to "en-US".
     */
    public CitationParams setLanguage(String language) {
        this.language = language;
        return this;
    }
}
