package pl.edu.sybeto.yadda.analysis.relations;

/** Turns the raw value of a disambiguation clue into a vote on the two occurrences being one person. */
public interface DisambiguationInterpreter {

    /**
     * Gets the clue that produced the result, so one interpreter can read values from different
     * clues.
     */
    double interpretResult(Disambiguator disambiguator, double result);
}
