/*
 * Gives short names to the shared transformer factory, the Y and DeskLight models and two BWMETA
 * formats; the private constructor forbids instances.
 */
package pl.edu.sybeto.yadda.bwmeta.transformers;

import pl.edu.sybeto.model.bwmeta.desklight.Identified;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.model.general.MetadataTransformers;
import pl.edu.sybeto.model.transformers.MetadataFormat;
import pl.edu.sybeto.model.transformers.MetadataModel;
import pl.edu.sybeto.model.transformers.MetadataTransformerFactory;
import pl.edu.sybeto.model.transformers.bwmeta.desklight.LegacyBwmetaTransformerConstants;
import pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaTransformerConstants;

/** The metadata transformers available to the system, with the models and formats they use. */
public final class YaddaTransformers {
    /**
     * Same object as MetadataTransformers.BTF, which DLCatalogDataSource uses directly.
     */
    public static final MetadataTransformerFactory BTF = MetadataTransformers.BTF;

    /**
     * Model pair for converting: BTF.getModelConverter(Y, DL) turns a Y object into a DeskLight
     * Identified, as DLCatalogDataSource does for BWMETA2 parts.
     */
    public static final MetadataModel<YExportable> Y = BwmetaTransformerConstants.Y;
    public static final MetadataModel<Identified> DL = LegacyBwmetaTransformerConstants.DL;

    public static final MetadataFormat BWMETA_1_0 = BwmetaTransformerConstants.BWMETA_1_0;
    public static final MetadataFormat BWMETA_2_1 = BwmetaTransformerConstants.BWMETA_2_1;

    private YaddaTransformers() {
    }
}
