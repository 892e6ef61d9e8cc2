package pl.edu.sybeto.yadda.catalog;

import pl.edu.sybeto.yadda.service2.mdi.MetadataIndexException;
import pl.edu.sybeto.yadda.tools.metadata.IBwmetaMapper;
import pl.edu.sybeto.yadda.tools.metadata.model.DocId;
import pl.edu.sybeto.yadda.tools.metadata.model.IExportable;

/**
 * Reads repository elements as document metadata (the model of citations and exports), mapped
 * from the catalog by the BWMETA mapper.
 */
public class MetadataModelDataSource {

    /** The id domain of repository elements. */
    static final String BWMETA1_DOMAIN = "bwmeta1.id-class.BWMETA1";

    private final IBwmetaMapper bwmetaMapper;

    /**
     * The mapper is not checked here. The factory refuses to build this without one.
     */
    public MetadataModelDataSource(IBwmetaMapper bwmetaMapper) {
        this.bwmetaMapper = bwmetaMapper;
    }

    /** @return the metadata of the element, or null when there is no element under the id */
    public IExportable getMetadataModelExportable(String extId) throws ModelDataSourceException {
        try {
            // The id is always looked up in the BWMETA1 element domain. Index failures are
            // rethrown as ModelDataSourceException.
            return bwmetaMapper.map(new DocId(BWMETA1_DOMAIN, extId));
        } catch (MetadataIndexException e) {
            throw new ModelDataSourceException("Cannot read the metadata of " + extId, e);
        }
    }
}
