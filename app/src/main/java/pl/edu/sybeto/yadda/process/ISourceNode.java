package pl.edu.sybeto.yadda.process;

/**
 * A node at the start of a process that produces items of type {@code O} from a request of type
 * {@code I} (e.g. a harvesting source producing records for a date range).
 */
public interface ISourceNode<I, O> {
}
