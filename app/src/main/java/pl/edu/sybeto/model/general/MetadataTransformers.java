package pl.edu.sybeto.model.general;

import pl.edu.sybeto.model.transformers.MetadataTransformerFactory;
import pl.edu.sybeto.model.transformers.bwmeta.desklight.Bwmeta1ToDLTransformer;
import pl.edu.sybeto.model.transformers.bwmeta.desklight.DLToYConverter;
import pl.edu.sybeto.model.transformers.bwmeta.desklight.YToDLConverter;
import pl.edu.sybeto.model.transformers.bwmeta.y.Bwmeta1ToYTransformer;
import pl.edu.sybeto.model.transformers.bwmeta.y.Bwmeta2ToYTransformer;
import pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaTransformerConstants;
import pl.edu.sybeto.model.transformers.bwmeta.y.YToBwmeta1Transformer;
import pl.edu.sybeto.model.transformers.bwmeta.y.YToBwmeta2Transformer;
import pl.edu.sybeto.model.transformers.MetadataFormat;

/**
 * The metadata transformers of the model: the BWMETA 1.0 and 2.x readers and writers of the Y model, the
 * BWMETA 1.0 reader of the DeskLight model and the converters between the two models.
 */
public final class MetadataTransformers {

    public static final MetadataTransformerFactory BTF = new MetadataTransformerFactory();

    static {
        BTF.register(new Bwmeta1ToYTransformer()).register(new YToBwmeta1Transformer());
        BTF.register(new Bwmeta1ToDLTransformer()).register(new YToDLConverter()).register(new DLToYConverter());
        // Each 2.x version is a distinct format, since formats are equal only with equal versions.
        // That gives one reader and one writer per version.
        for (MetadataFormat f : new MetadataFormat[] { BwmetaTransformerConstants.BWMETA_2_0,
                BwmetaTransformerConstants.BWMETA_2_1, BwmetaTransformerConstants.BWMETA_2_2 }) {
            BTF.register(new Bwmeta2ToYTransformer(f)).register(new YToBwmeta2Transformer(f));
        }
    }

    private MetadataTransformers() {
    }
}
