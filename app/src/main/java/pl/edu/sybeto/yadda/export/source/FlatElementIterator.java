/*
 * Turns the catalog's meta iterator into a sequence of BWMETA 1 texts using one-element lookahead.
 * hasNext pulls metas until one yields data and caches that text in next; next hands the cached
 * text out and clears the cache. Once a text is cached, repeated hasNext calls fetch nothing more.
 * Catalog failures during iteration surface as IllegalStateException, because Iterator methods
 * cannot throw checked exceptions.
 */
package pl.edu.sybeto.yadda.export.source;

import java.util.Date;

import pl.edu.sybeto.yadda.export.BasicPackConstants;
import pl.edu.sybeto.yadda.service2.CatalogObjectMeta;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.catalog.CatalogException;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;

/**
 * The BWMETA 1 metadata of the catalog objects changed between from and until (having all the tags,
 * when given), read one by one; objects without it are passed over.
 */
public class FlatElementIterator implements CountingIterator<String> {

    private final ICatalogFacade<String> catalogFacade;
    private final CountingIterator<CatalogObjectMeta> metas;
    private String next;

    public FlatElementIterator(ICatalogFacade<String> catalogFacade, String[] tags, Date from, Date until)
            throws CatalogException {
        this.catalogFacade = catalogFacade;
        // The query runs at construction, so catalog errors come out of the constructor as
        // CatalogException.
        this.metas = catalogFacade.iterateObjects(new String[] { BasicPackConstants.BWMETA1_TYPE }, from, until, tags,
                false);
    }

    /**
     * The count comes from the meta iterator, so it includes objects later skipped for lacking
     * data and may exceed the number of texts returned.
     */
    public int count() {
        return metas.count();
    }

    public boolean hasNext() {
        while (next == null && metas.hasNext()) {
            try {
                CatalogObjectPart<String> part = catalogFacade.getPart(metas.next().getId(),
                        BasicPackConstants.BWMETA1_TYPE, null);
                // A missing part, or one without data, leaves next null, and the loop tries the
                // following meta.
                next = part == null ? null : part.getData();
            } catch (CatalogException e) {
                throw new IllegalStateException("Cannot read the catalog", e);
            }
        }
        return next != null;
    }

    public String next() {
        if (!hasNext()) {
            throw new java.util.NoSuchElementException();
        }
        String result = next;
        // Clearing the cache makes the next hasNext call fetch a fresh text.
        next = null;
        return result;
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }
}
