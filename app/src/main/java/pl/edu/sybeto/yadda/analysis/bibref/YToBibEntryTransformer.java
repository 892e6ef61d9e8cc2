package pl.edu.sybeto.yadda.analysis.bibref;

import pl.edu.sybeto.model.bwmeta.y.YAffiliation;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.model.transformers.TransformationException;

/**
 * Turns a Y model object into a {@link BibEntry}. Subclasses decide which Y elements they support
 * and how each field is taken; the field rules they share are here.
 */
public abstract class YToBibEntryTransformer {

    /**
     * Subclasses throw TransformationException when the source cannot be converted.
     */
    public abstract BibEntry convert(YExportable source, Object... hints) throws TransformationException;

    /** Adds an "affiliation" value for each affiliation of the element that has text, in order. */
    protected void convertAffiliations(YElement el, BibEntry bibEntry) {
        for (YAffiliation affiliation : el.getAffiliations()) {
            String text = affiliation.getSimpleText();
            // Blank affiliations are skipped and the rest are stored trimmed; several values are
            // later joined with " and " by toBibTeX.
            if (text != null && !text.trim().isEmpty()) {
                bibEntry.addField("affiliation", text.trim());
            }
        }
    }
}
