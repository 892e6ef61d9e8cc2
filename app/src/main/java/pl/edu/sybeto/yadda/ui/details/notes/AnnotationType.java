package pl.edu.sybeto.yadda.ui.details.notes;

public enum AnnotationType {
    /**
     * Only these two annotation kinds exist: COMMENT and CORRECTION_REQUEST.
     */
    COMMENT, CORRECTION_REQUEST
}
