/*
 * Copies parsed elements into an RDF store. transfer() walks the catalog objects that have the
 * configured part type and fetches each part's text lazily through an adapter iterator. It hands
 * that stream to transfer(Iterator), which parses each text, feeds every YElement to the feeder
 * and then calls the feeder's finish. The feeder, reader and facade must be set before either
 * method runs.
 */
package pl.edu.sybeto.yadda.tools.relations;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.openrdf.repository.RepositoryException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.yadda.bwmeta.serialization.BwmetaReader;
import pl.edu.sybeto.yadda.service2.CatalogObjectMeta;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.catalog.CatalogException;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;

/**
 * Copies the elements of a catalog (the objects having the part partType, "BWMETA1" by default),
 * or of any stream of such parts, to Sesame through the feeder. A part that cannot be read is
 * reported and skipped.
 */
public class CatalogToSesame {

    private static final Logger log = LoggerFactory.getLogger(CatalogToSesame.class);

    private SesameFeeder sesameFeeder;
    private BwmetaReader bwmetaReader;
    private ICatalogFacade<String> catalogFacade;
    private String partType = "BWMETA1";

    /** Copies every element of the catalog. */
    public void transfer() throws CatalogException, RepositoryException {
        // Passes null for the from, until and tags parameters and false for withDeleted; the
        // iterator is consumed only as the adapter below is read.
        final CountingIterator<CatalogObjectMeta> metas = catalogFacade.iterateObjects(new String[] { partType }, null,
                null, null, false);
        transfer(new Iterator<String>() {
            public boolean hasNext() {
                return metas.hasNext();
            }

            public String next() {
                try {
                    // A missing part, or any failure while fetching it, yields null instead of an
                    // exception, and transfer(Iterator) skips it.
                    CatalogObjectPart<String> part = catalogFacade.getPart(metas.next().getId(), partType, null);
                    return part == null ? null : part.getData();
                } catch (Exception e) {
                    log.error("Cannot read a catalog part", e);
                    return null;
                }
            }

            public void remove() {
                throw new UnsupportedOperationException();
            }
        });
    }

    /** Copies the elements of the parts, then commits and closes the store. */
    public void transfer(Iterator<String> parts) throws RepositoryException {
        int count = 0;
        while (parts.hasNext()) {
            String data = parts.next();
            // Null marks a part that could not be read; it is neither parsed nor counted.
            if (data == null) {
                continue;
            }
            try {
                // The reader may return one object or a collection, and asList handles both; only
                // YElement entries are fed and counted, and other record types are dropped.
                for (Object o : asList(bwmetaReader.read(data, null))) {
                    if (o instanceof YElement) {
                        sesameFeeder.feed((YElement) o);
                        count++;
                    }
                }
            } catch (Exception e) {
                // A parse or feed failure abandons only the rest of this part; elements from it
                // that were already fed stay in the open transaction.
                log.error("Cannot transfer a part", e);
            }
        }
        // Runs once after the stream ends, even when nothing was fed; the feeder commits and shuts
        // down its repository.
        sesameFeeder.finish();
        log.info(count + " elements transferred");
    }

    /**
     * A collection is copied, a single object is wrapped, and null gives an empty list.
     */
    private static List<?> asList(Object o) {
        List<Object> result = new ArrayList<Object>();
        if (o instanceof Collection) {
            result.addAll((Collection<?>) o);
        } else if (o != null) {
            result.add(o);
        }
        return result;
    }

    public void setSesameFeeder(SesameFeeder sesameFeeder) {
        this.sesameFeeder = sesameFeeder;
    }

    public void setBwmetaReader(BwmetaReader bwmetaReader) {
        this.bwmetaReader = bwmetaReader;
    }

    public void setCatalogFacade(ICatalogFacade<String> catalogFacade) {
        this.catalogFacade = catalogFacade;
    }

    public void setPartType(String partType) {
        this.partType = partType;
    }
}
