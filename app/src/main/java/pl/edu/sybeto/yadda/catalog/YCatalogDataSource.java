/*
 * Turns catalog objects into Y-model objects. Each public lookup fetches the object through the
 * base class. read then takes the first part present among BWMETA2 and BWMETA1, chosen by the
 * reader mode or, for working copies, by the prefixed part name. parse detects the BWMETA version
 * and returns the matching record. The element-complete lookups pair the published and
 * working-copy readings with the object's ancestors and, in the enriched form, with its tags.
 */
package pl.edu.sybeto.yadda.catalog;

import java.util.List;

import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.model.bwmeta.y.YInstitution;
import pl.edu.sybeto.model.general.MetadataTransformers;
import pl.edu.sybeto.model.transformers.MetadataFormat;
import pl.edu.sybeto.model.transformers.TransformationException;
import pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaTransformerConstants;
import pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaVersionFinder;
import pl.edu.sybeto.yadda.model.ElementAncestors;
import pl.edu.sybeto.yadda.model.ElementComplete;
import pl.edu.sybeto.yadda.model.EnrichedObject;
import pl.edu.sybeto.yadda.model.catalog.converter.impl.BwmetaReaderMode;
import pl.edu.sybeto.yadda.model.source.YModelSource;
import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;

/**
 * Reads repository objects in the Y model from their BWMETA2 part, or their BWMETA1 part when
 * they have no BWMETA2 one.
 */
public class YCatalogDataSource extends AbstractCatalogDataSource implements YModelSource {

    public YCatalogDataSource(ICatalogFacade<String> catalogFacade, BwmetaReaderMode mode) {
        super(catalogFacade, mode);
    }

    /** @return the object in the parts as the mode reads them, or null when there is none */
    private YExportable read(CatalogObject<String> object, boolean workingCopyOnly) throws ModelDataSourceException {
        // BWMETA2 is tried first, so a BWMETA1 part is read only when the object has no BWMETA2
        // data under the chosen naming; when both are absent the result is null.
        for (String type : new String[] { "BWMETA2", "BWMETA1" }) {
            // Working-copy reads name the part directly as the working-copy prefix plus the type,
            // while published reads leave the choice of part for the type to the base class's
            // modePartData.
            String data = workingCopyOnly ? partData(object, BwmetaReaderMode.WORKING_COPY_PREFIX + type)
                    : modePartData(object, type);
            if (data != null) {
                // The external id is passed on so parse can pick this object's own record out of
                // the parsed list.
                return parse(object.getId().getId(), data);
            }
        }
        return null;
    }

    private static YExportable parse(String extId, String data) throws ModelDataSourceException {
        try {
            // The version is detected from the data itself, so the same code reads either part
            // type with the matching reader.
            MetadataFormat format = new BwmetaVersionFinder().findVersion(data);
            List<YExportable> objects = MetadataTransformers.BTF.getReader(format, BwmetaTransformerConstants.Y).read(data);
            for (YExportable y : objects) {
                // A part can hold several records and the one whose id equals the external id
                // wins, e.g. records with ids a and b and extId b return the b record.
                if (extId.equals(y.getId())) {
                    return y;
                }
            }
            // When no record matches the id the first one is returned, and an empty list gives
            // null.
            return objects.isEmpty() ? null : objects.get(0);
        } catch (TransformationException e) {
            throw new ModelDataSourceException("Cannot read the metadata of " + extId, e);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException thrown anywhere in the try block is reported as an
            // unknown format, as a checked ModelDataSourceException instead of escaping unchecked.
            throw new ModelDataSourceException("Unknown metadata format of " + extId, e);
        }
    }

    /** @return the object, or null when there is none under the id */
    public YExportable getExportableById(String extId) throws ModelDataSourceException {
        CatalogObject<String> object = getObject(extId);
        return object == null ? null : read(object, false);
    }

    public YElement getElementById(String extId) throws ModelDataSourceException {
        YExportable y = getExportableById(extId);
        // An id that names an institution or any other non-element object gives null here, the
        // same as a missing id.
        return y instanceof YElement ? (YElement) y : null;
    }

    /** @return the institution, or null when there is none under the id */
    public YInstitution getInstitutionById(String extId) throws ModelDataSourceException {
        YExportable y = getExportableById(extId);
        return y instanceof YInstitution ? (YInstitution) y : null;
    }

    public ElementAncestors<YElement> getElementWithAncestors(String extId) throws ModelDataSourceException {
        // getObject may return null for a missing id, and getElementComplete turns that into a
        // null result.
        return getElementComplete(getObject(extId));
    }

    private ElementComplete<YElement> getElementComplete(CatalogObject<String> object) throws ModelDataSourceException {
        if (object == null) {
            return null;
        }
        // The object is read twice, once by the reader mode and once from the working-copy parts
        // only, so either side can be missing.
        YExportable published = read(object, false);
        YExportable workingCopy = read(object, true);
        // Null is returned only when neither reading is an element; if just one is, the other side
        // of the result is null.
        if (!(published instanceof YElement) && !(workingCopy instanceof YElement)) {
            return null;
        }
        return new ElementComplete<YElement>(published instanceof YElement ? (YElement) published : null,
                workingCopy instanceof YElement ? (YElement) workingCopy : null, ancestors(object));
    }

    public EnrichedObject<ElementComplete<YElement>> getEnrichedElementComplete(String extId) throws ModelDataSourceException {
        CatalogObject<String> object = getObject(extId);
        ElementComplete<YElement> complete = getElementComplete(object);
        // object is non-null whenever complete is, since getElementComplete returns null for a
        // null object, so reading its tags here never meets a null object.
        return complete == null ? null : new EnrichedObject<ElementComplete<YElement>>(complete, object.getTags());
    }
}
