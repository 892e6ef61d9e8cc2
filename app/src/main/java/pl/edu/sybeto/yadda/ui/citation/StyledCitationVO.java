package pl.edu.sybeto.yadda.ui.citation;

/**
 * A citation of one element rendered in a citation style, as the citation view shows it.
 */
public class StyledCitationVO {

    private final String citation;

    /**
     * The citation is fixed here; no setter can change it later.
     */
    public StyledCitationVO(String citation) {
        this.citation = citation;
    }

    /** The rendered bibliography entry, in the requested output format. */
    public String getCitation() {
        return citation;
    }
}
