package pl.edu.sybeto.yadda.desklight.ui.sync;

/**
 * Gives the panels that compare two versions of an object of type T. The program context gives
 * it to the components; they call no members of it.
 */
public interface ObjectComparsionPanelProviderFactory<T> {
}
