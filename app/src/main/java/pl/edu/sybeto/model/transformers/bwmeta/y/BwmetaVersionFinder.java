package pl.edu.sybeto.model.transformers.bwmeta.y;

import java.io.StringReader;

import org.w3c.dom.Element;

import pl.edu.sybeto.model.transformers.MetadataFormat;
import pl.edu.sybeto.model.transformers.TransformationException;

/**
 * Tells which BWMETA version a document is in, from the {@code version} attribute of its root
 * (or a version named in the root's namespace): 1.0 for any 1.x version, 2.0, 2.1 or 2.2; null
 * when the document is not BWMETA or names no version, so that callers pick their default.
 */
public class BwmetaVersionFinder {

    /**
     * A parse failure or a non-BWMETA root gives null instead of throwing.
     */
    public MetadataFormat findVersion(String document) {
        Element root;
        try {
            root = BwmetaXml.parse(new StringReader(document));
        } catch (TransformationException e) {
            return null;
        }
        String v = BwmetaXml.attr(root, "version");
        if (v == null && root.getNamespaceURI() != null) {
            // Used only when there is no version attribute. ".../bwmeta-2.1/" gives "2.1". A URI
            // with no digits is left unchanged and usually matches no prefix below.
            v = root.getNamespaceURI().replaceAll(".*?(\\d+(\\.\\d+)*)\\D*$", "$1");
        }
        if (v == null || v.trim().isEmpty()) {
            return null;
        }
        v = v.trim();
        // 2.2 and 2.1 must be tested before the bare "2" prefix, or they would be taken as 2.0.
        if (v.startsWith("2.2")) {
            return BwmetaTransformerConstants.BWMETA_2_2;
        } else if (v.startsWith("2.1")) {
            return BwmetaTransformerConstants.BWMETA_2_1;
        } else if (v.startsWith("2")) {
            return BwmetaTransformerConstants.BWMETA_2_0;
        } else if (v.startsWith("1")) {
            return BwmetaTransformerConstants.BWMETA_1_0;
        }
        return null;
    }
}
