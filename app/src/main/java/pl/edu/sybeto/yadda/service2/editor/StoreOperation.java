package pl.edu.sybeto.yadda.service2.editor;

import pl.edu.sybeto.yadda.service2.CatalogObjectMeta;

/**
 * Stores the metadata of a historical version of an object as it is.
 */
public class StoreOperation extends EditorOperation {

    private static final long serialVersionUID = 1L;

    private final CatalogObjectMeta meta;

    /**
     * The metadata is kept as given and cannot be replaced afterwards.
     */
    public StoreOperation(CatalogObjectMeta meta) {
        this.meta = meta;
    }

    public CatalogObjectMeta getMeta() {
        return meta;
    }

    @Override
    public Object[] getData() {
        return new Object[] { meta };
    }
}
