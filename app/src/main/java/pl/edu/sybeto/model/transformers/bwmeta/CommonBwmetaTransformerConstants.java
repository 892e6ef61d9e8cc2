/*
 * Declares the BWMETA 1.0 and 2.x format descriptors, which share the name BWMETA and differ only
 * in version; since formats compare by value, each acts as a lookup key.
 */
package pl.edu.sybeto.model.transformers.bwmeta;

import pl.edu.sybeto.model.transformers.MetadataFormat;

/** The BWMETA serialization formats. */
public final class CommonBwmetaTransformerConstants {
    public static final String BWMETA = "BWMETA";

    public static final MetadataFormat BWMETA_1_0 = new MetadataFormat(BWMETA, "1.0");
    public static final MetadataFormat BWMETA_2_0 = new MetadataFormat(BWMETA, "2.0");
    public static final MetadataFormat BWMETA_2_1 = new MetadataFormat(BWMETA, "2.1");
    public static final MetadataFormat BWMETA_2_2 = new MetadataFormat(BWMETA, "2.2");

    private CommonBwmetaTransformerConstants() {
    }
}
