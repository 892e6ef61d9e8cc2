/*
 * Callback that AnnotationManager calls directly, in list order, for each annotation it creates.
 */
package pl.edu.sybeto.yadda.ui.details.notes;

public interface AnnotationListener {

	void annotationChanged(AnnotationEvent event);
}
