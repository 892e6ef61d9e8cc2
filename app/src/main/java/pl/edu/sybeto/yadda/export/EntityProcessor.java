package pl.edu.sybeto.yadda.export;

import pl.edu.sybeto.model.bwmeta.desklight.Identified;

/** Changes an exported object before it is written to the pack. */
public interface EntityProcessor {

    /** @return true when the object was changed */
    boolean process(Identified entity);
}
