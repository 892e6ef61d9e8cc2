package pl.edu.sybeto.model.transformers.bwmeta.y;

/** Reads BWMETA 2.1 documents into Y objects. */
public class Bwmeta2_1ToYTransformer extends Bwmeta2ToYTransformer {
    /**
     * Fixes the reported source format to BWMETA 2.1.
     */
    public Bwmeta2_1ToYTransformer() {
        super(BwmetaTransformerConstants.BWMETA_2_1);
    }
}
