package pl.edu.sybeto.yadda.catalog;

import pl.edu.sybeto.yadda.model.catalog.converter.impl.BwmetaReaderMode;
import pl.edu.sybeto.yadda.model.source.YModelSource;
import pl.edu.sybeto.yadda.model.source.YModelSourceFactory;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationService;
import pl.edu.sybeto.yadda.tools.metadata.IBwmetaMapper;

/**
 * Gives the data sources that read repository objects from the catalog service, in the Y model
 * (published versions), as document metadata (with a BWMETA mapper set) and in the DeskLight model
 * (in the mode asked for). Set the catalog facade and call {@link #init()} before use.
 */
public class DataSourcesFactory {

    private ICatalogFacade<String> catalogFacade;
    private ConfigurationService configurationService;
    private IBwmetaMapper bwmetaMapper;
    private YCatalogDataSource yCatalogDataSource;

    public void setCatalogFacade(ICatalogFacade<String> catalogFacade) {
        this.catalogFacade = catalogFacade;
    }

    public void setConfigurationService(ConfigurationService configurationService) {
        this.configurationService = configurationService;
    }

    /** @param bwmetaMapper maps elements to document metadata for the metadata model data source */
    public void setBwmetaMapper(IBwmetaMapper bwmetaMapper) {
        this.bwmetaMapper = bwmetaMapper;
    }

    public ConfigurationService getConfigurationService() {
        return configurationService;
    }

    /**
     * Builds the data sources over the catalog facade set.
     *
     * @throws IllegalStateException when no catalog facade is set
     */
    public void init() {
        if (catalogFacade == null) {
            throw new IllegalStateException("No catalog facade set");
        }
        // The Y data source always reads published parts, whatever mode the DeskLight sources use.
        yCatalogDataSource = new YCatalogDataSource(catalogFacade, BwmetaReaderMode.PUBLISHED);
    }

    private void checkInit() {
        // The first getter call runs init. A missing catalog facade therefore shows up as an
        // IllegalStateException from that getter.
        if (yCatalogDataSource == null) {
            init();
        }
    }

    public YCatalogDataSource getYCatalogDataSource() {
        checkInit();
        return yCatalogDataSource;
    }

    public YModelSourceFactory getYSourceFactory() {
        checkInit();
        return new YModelSourceFactory() {
            public YModelSource getYSource() {
                // The field is read on each call, so this returns the source built by the latest
                // init.
                return yCatalogDataSource;
            }
        };
    }

    /** @throws IllegalStateException when no BWMETA mapper is set */
    public MetadataModelDataSource getMetadataModelDataSource() {
        checkInit();
        if (bwmetaMapper == null) {
            throw new IllegalStateException("No BWMETA mapper set");
        }
        // A new instance on each call. The mapper check comes after checkInit, so a missing facade
        // is reported first.
        return new MetadataModelDataSource(bwmetaMapper);
    }

    public DLCatalogDataSource getDlCatalogDataSource(BwmetaReaderMode mode) {
        checkInit();
        // A new DeskLight source is built on every call. checkInit only makes a missing facade
        // fail here.
        return new DLCatalogDataSource(catalogFacade, mode);
    }

    public DLCatalogDataSource getDLModelGenericDataSource(BwmetaReaderMode mode) {
        // Same as getDlCatalogDataSource.
        return getDlCatalogDataSource(mode);
    }

    public DLCatalogDataSource getObjectWithMetaDataSource(BwmetaReaderMode mode) {
        // Same as getDlCatalogDataSource.
        return getDlCatalogDataSource(mode);
    }
}
