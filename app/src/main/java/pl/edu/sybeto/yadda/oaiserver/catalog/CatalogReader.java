/*
 * Turns a BWMETA document string into one YElement of the Y model. Each method asks the version
 * finder for the data's format and falls back to a default when it finds none. It then fetches the
 * matching Y reader and returns the parsed element, or null when the reader yields no YElement.
 */
package pl.edu.sybeto.yadda.oaiserver.catalog;

import java.util.List;
import java.util.Properties;

import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.transformers.MetadataFormat;
import pl.edu.sybeto.model.transformers.MetadataReader;
import pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaTransformerConstants;
import pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaVersionFinder;
import pl.edu.sybeto.yadda.bwmeta.transformers.YaddaTransformers;
import pl.edu.sybeto.yadda.common.YaddaException;

public class CatalogReader {
        
    public static YElement readYElement(String data) throws YaddaException {
        YElement result = null;
        BwmetaVersionFinder finder = new BwmetaVersionFinder();
        MetadataFormat format = finder.findVersion(data);
        // Undetected data is read as BWMETA 2.0; a detected format is used as found, so version-1
        // input still parses here.
        if (format == null) {
            format = BwmetaTransformerConstants.BWMETA_2_0;
        }
        
        MetadataReader reader = YaddaTransformers.BTF.getReader(format, BwmetaTransformerConstants.Y);
        Properties properties = new Properties();
        Object obj = reader.read(data, new Object[] { properties } );
        if (obj instanceof YElement) {
            result = (YElement) obj;
        }
        // For a list result the loop overwrites result each time, so the last YElement in it is
        // returned, and a list holding none gives null.
        if (obj instanceof List) {
            for (Object o : (List) obj) {
                if (o instanceof YElement) {
                    result = (YElement) o;
                }
            }
        }
        return result;
    }

    public static YElement readYElementFromBw1(String data) throws YaddaException {
        YElement result = null;
        BwmetaVersionFinder finder = new BwmetaVersionFinder();
        MetadataFormat format = finder.findVersion(data);
        // Only this default differs from readYElement: data the finder cannot recognise is read as
        // BWMETA 1.0.
        if (format == null) {
            format = BwmetaTransformerConstants.BWMETA_1_0;
        }
        
        MetadataReader reader = YaddaTransformers.BTF.getReader(format, BwmetaTransformerConstants.Y);
        Properties properties = new Properties();
        Object obj = reader.read(data, new Object[] { properties } );
        if (obj instanceof YElement) {
            result = (YElement) obj;
        }
        if (obj instanceof List) {
            for (Object o : (List) obj) {
                if (o instanceof YElement) {
                    result = (YElement) o;
                }
            }
        }
        return result;
    }

}
