package pl.edu.sybeto.yadda.ui.details.notes;

public enum AnnotationState {
    /**
     * NEW is the sole constant, so every state held here is NEW.
     */
    NEW;
}
