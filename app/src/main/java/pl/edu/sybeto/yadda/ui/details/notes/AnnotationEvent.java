/*
 * Pairs an annotation with the kind of change made to it and hands the pair to each
 * AnnotationListener. In the shown code, AnnotationManager creates only CREATE events.
 */
package pl.edu.sybeto.yadda.ui.details.notes;

import pl.edu.sybeto.yadda.service2.annotation.Annotation;

public class AnnotationEvent {

	private Annotation annotation;
	
	private AnnotationEventType type;
	
	/**
	 * Package-private, so code outside this package can read an event's type but cannot name these
	 * constants.
	 */
	enum AnnotationEventType {
		CREATE, CHANGE, DELETE
	}

	public AnnotationEvent(Annotation annotation, AnnotationEventType type) {
		this.annotation = annotation;
		this.type = type;
	}

	public Annotation getAnnotation() {
		return annotation;
	}

	public AnnotationEventType getType() {
		return type;
	}
}
