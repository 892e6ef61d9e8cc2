package pl.edu.sybeto.yadda.ui.details.notes;

/**
 * Exception thrown to indicate error that was caused by AnnotationManager.
 *
 */
public class AnnotationManagerException extends Exception {
}
