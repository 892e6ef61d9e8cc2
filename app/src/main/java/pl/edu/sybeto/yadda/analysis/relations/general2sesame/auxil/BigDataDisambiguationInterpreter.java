package pl.edu.sybeto.yadda.analysis.relations.general2sesame.auxil;

import pl.edu.sybeto.yadda.analysis.relations.DisambiguationInterpreter;
import pl.edu.sybeto.yadda.analysis.relations.Disambiguator;
import pl.edu.sybeto.yadda.analysis.relations.bigdataClues.BigdataFeature1Email;

/**
 * Unified interpreter for disambiguation clue values.
 */
public class BigDataDisambiguationInterpreter implements DisambiguationInterpreter {

    /*
     * Email clue: positive values map to 1, the rest to 0.
     * Other clues: -1 maps to 0, 0 maps to -1, anything else to 1.
     */
    public double interpretResult(Disambiguator disambiguator, double result) {
        // Email clue values are treated as a score, so any positive result, including fractions,
        // means a match and zero or negative means none.
        if (disambiguator instanceof BigdataFeature1Email) {
            if (result <= 0)
                return 0;
            else
                return 1;
        }
        // Exact comparisons, so a value like -0.5 or 0.5 falls through to 1.
        if (result == -1)
            return 0;
        else if (result == 0)
            return -1;
        else
            return 1;
    }

    /**
     * Unused.
     */
    private class Example {}
}
