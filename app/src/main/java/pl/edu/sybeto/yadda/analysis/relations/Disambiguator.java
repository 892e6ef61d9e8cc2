package pl.edu.sybeto.yadda.analysis.relations;

import pl.edu.sybeto.model.bwmeta.y.YContributor;

/**
 * One clue of author disambiguation: compares two contributor occurrences and gives a value
 * that a {@link DisambiguationInterpreter} turns into "same person" (1), "different" or "unknown".
 */
public interface Disambiguator {

    /**
     * Both occurrences are compared as they stand; the meaning of the returned value is left to
     * the interpreter.
     */
    double analyze(YContributor first, YContributor second);
}
