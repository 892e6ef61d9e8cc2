package pl.edu.sybeto.model.general;

import pl.edu.sybeto.model.transformers.MetadataTransformerFactory;
import pl.edu.sybeto.model.transformers.bwmeta.y.Bwmeta1ToYTransformer;
import pl.edu.sybeto.model.transformers.bwmeta.y.Bwmeta2ToYTransformer;
import pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaTransformerConstants;
import pl.edu.sybeto.model.transformers.bwmeta.y.YToBwmeta1Transformer;
import pl.edu.sybeto.model.transformers.bwmeta.y.YToBwmeta2Transformer;
import pl.edu.sybeto.model.transformers.MetadataFormat;

/** The metadata transformers of the model: the BWMETA 1.0 and 2.x readers and writers of the Y model. */
public final class MetadataTransformers {

    public static final MetadataTransformerFactory BTF = new MetadataTransformerFactory();

    static {
        BTF.register(new Bwmeta1ToYTransformer()).register(new YToBwmeta1Transformer());
        for (MetadataFormat f : new MetadataFormat[] { BwmetaTransformerConstants.BWMETA_2_0,
                BwmetaTransformerConstants.BWMETA_2_1, BwmetaTransformerConstants.BWMETA_2_2 }) {
            BTF.register(new Bwmeta2ToYTransformer(f)).register(new YToBwmeta2Transformer(f));
        }
    }

    private MetadataTransformers() {
    }
}
