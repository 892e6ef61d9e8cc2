/*
 * Immutable pair that holds the same BWMETA object in the DeskLight model and in the Y model; the
 * constructor stores both as given, without checking them or that they match.
 */
package pl.edu.sybeto.yadda.tools.util;

import pl.edu.sybeto.model.bwmeta.desklight.Identified;
import pl.edu.sybeto.model.bwmeta.y.YExportable;

/** One BWMETA object in both models: DeskLight and Y. */
public class BwmetaObject {

    private final Identified identified;
    private final YExportable yExportable;

    public BwmetaObject(Identified identified, YExportable yExportable) {
        this.identified = identified;
        this.yExportable = yExportable;
    }

    public Identified getIdentified() {
        return identified;
    }

    public YExportable getYExportable() {
        return yExportable;
    }
}
