package pl.edu.sybeto.yadda.catalog;

import pl.edu.sybeto.yadda.client.io.AncestorsSerializer;
import pl.edu.sybeto.yadda.client.model.Ancestors;
import pl.edu.sybeto.yadda.model.catalog.converter.impl.BwmetaReaderMode;
import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.CatalogParamConstants;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.catalog.CatalogException;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;

/**
 * Base of the data sources that read model objects from the parts of catalog objects.
 */
abstract class AbstractCatalogDataSource {

    protected final ICatalogFacade<String> catalogFacade;
    protected final BwmetaReaderMode mode;
    /**
     * One serializer instance serves every call on this data source.
     */
    private final AncestorsSerializer ancestorsSerializer = new AncestorsSerializer();

    AbstractCatalogDataSource(ICatalogFacade<String> catalogFacade, BwmetaReaderMode mode) {
        this.catalogFacade = catalogFacade;
        this.mode = mode;
    }

    /** @return the catalog object, or null when there is none under the id */
    protected CatalogObject<String> getObject(String extId) throws ModelDataSourceException {
        try {
            // A null id returns null without calling the catalog facade, so callers handle it like
            // an id with no object behind it.
            return extId == null ? null : catalogFacade.getObject(new YaddaObjectID(extId));
        } catch (CatalogException e) {
            throw new ModelDataSourceException("Cannot read catalog object " + extId, e);
        }
    }

    /** @return the data of the part, or null when the object has no such part */
    protected static String partData(CatalogObject<String> object, String type) {
        // A type the object lacks gives null data, not an exception.
        CatalogObjectPart<String> part = object.getPart(type);
        return part == null ? null : part.getData();
    }

    /**
     * @return the data of the part of the type as the mode reads it: the working copy part first
     *         when the mode prefers it, else the published part
     */
    protected String modePartData(CatalogObject<String> object, String type) {
        if (mode == BwmetaReaderMode.PREFER_WORKING_COPY) {
            // Only PREFER_WORKING_COPY mode looks for the working copy part, stored under the type
            // with the working copy prefix. If that part is missing, the published part is used
            // instead.
            String wc = partData(object, BwmetaReaderMode.WORKING_COPY_PREFIX + type);
            if (wc != null) {
                return wc;
            }
        }
        return partData(object, type);
    }

    /** @return the ancestors of the object, or null when it has no ancestors part */
    protected Ancestors ancestors(CatalogObject<String> object) {
        String data = partData(object, CatalogParamConstants.TYPE_ELEMENT_ANCESTORS3);
        // The serializer gets the object's own id along with the part data.
        return data == null ? null : ancestorsSerializer.toObject(object.getId().getId(), data);
    }
}
