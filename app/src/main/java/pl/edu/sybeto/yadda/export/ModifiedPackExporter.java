package pl.edu.sybeto.yadda.export;

import java.util.List;

import pl.edu.sybeto.model.bwmeta.desklight.Identified;

/** Exports only the objects that the entity processor changed: a pack of corrections to import back. */
public class ModifiedPackExporter extends PackExporter {

    @Override
    protected boolean accept(List<Identified> objects, boolean modified) {
        // Texts the processor left unchanged are skipped; with no processor set, nothing is
        // exported.
        return modified;
    }
}
