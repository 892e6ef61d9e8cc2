/*
 * Declares the DeskLight model, named DL with Identified as its object type, and reuses the common
 * BWMETA 1.0 format instance so DeskLight readers register under the same format key.
 */
package pl.edu.sybeto.model.transformers.bwmeta.desklight;

import pl.edu.sybeto.model.bwmeta.desklight.Identified;
import pl.edu.sybeto.model.transformers.MetadataFormat;
import pl.edu.sybeto.model.transformers.MetadataModel;
import pl.edu.sybeto.model.transformers.bwmeta.CommonBwmetaTransformerConstants;

/** The DeskLight (legacy) model and the BWMETA format it is read from. */
public final class LegacyBwmetaTransformerConstants {
    public static final MetadataModel<Identified> DL = new MetadataModel<Identified>("DL", Identified.class);

    public static final MetadataFormat BWMETA_1_0 = CommonBwmetaTransformerConstants.BWMETA_1_0;

    private LegacyBwmetaTransformerConstants() {
    }
}
