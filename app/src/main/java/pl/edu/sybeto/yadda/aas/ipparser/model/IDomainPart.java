package pl.edu.sybeto.yadda.aas.ipparser.model;

import java.util.Map;

/** A node of the domain tree: one label; children are keyed by the label to the left. */
public interface IDomainPart extends IPart {

    /**
     * Keyed by label text exactly as given, so labels differing only in case become separate
     * children.
     */
    Map<String, IDomainPart> getChildren();

    /** Whether a listed domain ends at this label. */
    boolean isEndOfAllowedDomainPath();
}
