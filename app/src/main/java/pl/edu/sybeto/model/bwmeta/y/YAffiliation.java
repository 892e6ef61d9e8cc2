package pl.edu.sybeto.model.bwmeta.y;

/**
 * An affiliation of an element's contributors, referred to by its identity from
 * {@link YContributor#getAffiliationRefs()}.
 */
public class YAffiliation extends AbstractA<YAffiliation> {
    private static final long serialVersionUID = 1L;

    /**
     * The key that getAffiliation on element info objects looks for.
     */
    private String identity;
    private YRichText text;

    public YAffiliation() {
    }

    public YAffiliation(String identity, YRichText text) {
        this.identity = identity;
        this.text = text;
    }

    public String getIdentity() {
        return identity;
    }

    public YRichText getText() {
        return text;
    }

    /** The affiliation text without markup, or null. */
    public String getSimpleText() {
        // Null when there is no text.
        return text == null ? null : text.toText();
    }

    @Override
    public boolean equals(Object o) {
        // Identity and text must match as well as the attributes. The cast is safe because
        // super.equals checked the class.
        return super.equals(o) && YElement.eq(identity, ((YAffiliation) o).identity) && YElement.eq(text, ((YAffiliation) o).text);
    }

    @Override
    public int hashCode() {
        // The text is left out of the hash. Equal affiliations still share an identity, so this
        // agrees with equals.
        return 31 * super.hashCode() + (identity == null ? 0 : identity.hashCode());
    }
}
