package pl.edu.sybeto.yadda.catalog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.edu.sybeto.model.bwmeta.desklight.Element;
import pl.edu.sybeto.model.bwmeta.desklight.Identified;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.model.general.MetadataTransformers;
import pl.edu.sybeto.model.transformers.TransformationException;
import pl.edu.sybeto.model.transformers.bwmeta.desklight.LegacyBwmetaTransformerConstants;
import pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaTransformerConstants;
import pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaVersionFinder;
import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.desklight.model.util.ObjectWithMeta;
import pl.edu.sybeto.yadda.desklight.serialization.BwmetaReader105;
import pl.edu.sybeto.yadda.model.catalog.converter.impl.BwmetaReaderMode;
import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogParamConstants;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;

/**
 * Reads repository objects in the DeskLight model: from their BWMETA1 part (DeskLight's own
 * BWMETA 1.0.5), or from their BWMETA2 part through the Y model. With meta, the ancestors part
 * comes along under its part type, and the record's tags.
 */
public class DLCatalogDataSource extends AbstractCatalogDataSource {

    public DLCatalogDataSource(ICatalogFacade<String> catalogFacade, BwmetaReaderMode mode) {
        super(catalogFacade, mode);
    }

    private Identified read(CatalogObject<String> object) throws ModelDataSourceException {
        String extId = object.getId().getId();
        try {
            // BWMETA1 is tried before BWMETA2, each as the mode reads it. A published BWMETA1 part
            // therefore wins over a working copy BWMETA2 part.
            String data = modePartData(object, "BWMETA1");
            if (data != null) {
                Object o = new BwmetaReader105().read(data, null);
                // A parsed BWMETA1 object that is not Identified gives null rather than an error.
                return o instanceof Identified ? (Identified) o : null;
            }
            data = modePartData(object, "BWMETA2");
            if (data != null) {
                // The BWMETA version comes from the data itself, and the reader for that version
                // yields Y objects.
                List<YExportable> ys = MetadataTransformers.BTF.getReader(new BwmetaVersionFinder().findVersion(data),
                        BwmetaTransformerConstants.Y).read(data);
                // Only the first Y object is converted to the DeskLight model and any others are
                // ignored. An empty list gives null.
                return ys.isEmpty() ? null : MetadataTransformers.BTF.getModelConverter(BwmetaTransformerConstants.Y,
                        LegacyBwmetaTransformerConstants.DL).convert(ys.get(0));
            }
            return null;
        } catch (TransformationException e) {
            throw new ModelDataSourceException("Cannot read the metadata of " + extId, e);
        } catch (YaddaException e) {
            throw new ModelDataSourceException("Cannot read the metadata of " + extId, e);
        }
    }

    /** @return the element, or null when there is no element under the id */
    public Element getElementById(String extId) throws ModelDataSourceException {
        CatalogObject<String> object = getObject(extId);
        // Null both when no object exists and when the object read is not an Element.
        Identified i = object == null ? null : read(object);
        return i instanceof Element ? (Element) i : null;
    }

    /** @return the objects found, in the order of the ids; missing ones are left out */
    public List<Identified> getObjectsByIds(List<String> extIds) throws ModelDataSourceException {
        List<Identified> res = new ArrayList<Identified>();
        for (String extId : extIds) {
            CatalogObject<String> object = getObject(extId);
            // Absent objects and objects whose parts yield nothing are dropped. The list can then
            // be shorter than extIds, and its indexes need not match. A read error aborts the
            // whole call.
            Identified i = object == null ? null : read(object);
            if (i != null) {
                res.add(i);
            }
        }
        return res;
    }

    /** @return the object with its ancestors, or null when there is none under the id */
    public ObjectWithMeta getObjectWithMetaById(String extId) throws ModelDataSourceException {
        CatalogObject<String> object = getObject(extId);
        if (object == null) {
            return null;
        }
        Map<String, Object> meta = new HashMap<String, Object>();
        Object ancestors = ancestors(object);
        if (ancestors != null) {
            meta.put(CatalogParamConstants.TYPE_ELEMENT_ANCESTORS3, ancestors);
        }
        // read may return null here. The result then carries a null object with the ancestors and
        // tags. The meta map is empty when there is no ancestors part.
        return new ObjectWithMeta(read(object), meta, object.getTags());
    }

    /** @return the objects with their ancestors, in the order of the ids; missing ones are left out */
    public List<ObjectWithMeta> getObjectsWithMetaByIds(List<String> extIds) throws ModelDataSourceException {
        List<ObjectWithMeta> res = new ArrayList<ObjectWithMeta>();
        for (String extId : extIds) {
            // An exception for any one id aborts the whole list.
            ObjectWithMeta o = getObjectWithMetaById(extId);
            if (o != null) {
                res.add(o);
            }
        }
        return res;
    }
}
