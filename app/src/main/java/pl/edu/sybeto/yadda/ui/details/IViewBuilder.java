package pl.edu.sybeto.yadda.ui.details;

/**
 * Builds the details view of an element; chosen for the element by an {@link IViewResolver}.
 * (No code calls its members yet.)
 */
public interface IViewBuilder<T> {
}
