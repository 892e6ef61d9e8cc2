package pl.edu.sybeto.yadda.catalog;

import pl.edu.sybeto.yadda.model.ElementAncestors;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.yadda.tools.metadata.IBwmetaMapper;
import pl.edu.sybeto.yadda.tools.metadata.model.IExportable;

/**
 * Reads repository elements as document metadata (the model of citations and exports): the Y
 * element with its ancestors, mapped by the BWMETA mapper.
 */
public class MetadataModelDataSource {

    private final YCatalogDataSource yDataSource;
    private final IBwmetaMapper bwmetaMapper;

    public MetadataModelDataSource(YCatalogDataSource yDataSource, IBwmetaMapper bwmetaMapper) {
        this.yDataSource = yDataSource;
        this.bwmetaMapper = bwmetaMapper;
    }

    /** @return the metadata of the element, or null when there is no element under the id */
    public IExportable getMetadataModelExportable(String extId) throws ModelDataSourceException {
        ElementAncestors<YElement> e = yDataSource.getElementWithAncestors(extId);
        if (e == null || e.getElement() == null) {
            return null;
        }
        return bwmetaMapper.map(e.getElement(), e.getAncestors());
    }
}
