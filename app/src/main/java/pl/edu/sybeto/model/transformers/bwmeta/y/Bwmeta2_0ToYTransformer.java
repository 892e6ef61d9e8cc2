package pl.edu.sybeto.model.transformers.bwmeta.y;

/** Reads BWMETA 2.0 documents into Y objects. */
public class Bwmeta2_0ToYTransformer extends Bwmeta2ToYTransformer {
    /**
     * Fixes the reported source format to BWMETA 2.0.
     */
    public Bwmeta2_0ToYTransformer() {
        super(BwmetaTransformerConstants.BWMETA_2_0);
    }
}
