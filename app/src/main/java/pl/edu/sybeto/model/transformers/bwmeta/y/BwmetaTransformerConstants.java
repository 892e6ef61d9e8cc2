/*
 * Holds the Y model descriptor and the BWMETA format descriptors that the readers and writers in
 * this package report; the format constants re-export the shared ones so that this package can
 * name them directly.
 */
package pl.edu.sybeto.model.transformers.bwmeta.y;

import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.model.transformers.MetadataFormat;
import pl.edu.sybeto.model.transformers.MetadataModel;
import pl.edu.sybeto.model.transformers.bwmeta.CommonBwmetaTransformerConstants;

/** The Y model and the BWMETA formats it is read from and written to. */
public final class BwmetaTransformerConstants {
    /**
     * Names the model "Y" and binds it to YExportable, the type that the readers here return.
     */
    public static final MetadataModel<YExportable> Y = new MetadataModel<YExportable>("Y", YExportable.class);

    public static final MetadataFormat BWMETA_1_0 = CommonBwmetaTransformerConstants.BWMETA_1_0;
    public static final MetadataFormat BWMETA_2_0 = CommonBwmetaTransformerConstants.BWMETA_2_0;
    public static final MetadataFormat BWMETA_2_1 = CommonBwmetaTransformerConstants.BWMETA_2_1;
    public static final MetadataFormat BWMETA_2_2 = CommonBwmetaTransformerConstants.BWMETA_2_2;

    private BwmetaTransformerConstants() {
    }
}
