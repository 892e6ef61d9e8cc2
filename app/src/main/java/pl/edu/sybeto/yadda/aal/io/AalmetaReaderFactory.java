package pl.edu.sybeto.yadda.aal.io;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class fabric for creating readers
 * for aalmeta entity
 */
public class AalmetaReaderFactory {
   
    private final static Log log=LogFactory.getLog(AalmetaReaderFactory.class);

    
    private List<IAalmetaReader> readers = new ArrayList<IAalmetaReader>();
        
    private IAalmetaReader latest;
    
    /**
     * @param version
     * @return One reader - for given version
     */
    public synchronized IAalmetaReader getReader(String version) {
        // A null version means the latest reader; it still gets a fresh instance, so callers never
        // share a registered reader.
        if (version == null) {
            return getNewInstance(latest);
        }
        // Readers are tried in list order and the first that supports the version wins; no match
        // gives null.
        for (IAalmetaReader r : readers) {
            if (r.supportsVersion(version)) {                
                return getNewInstance(r);
            }
        }
        return null;
    }

    /**
     * @see #getReaders() 
     * @param r - reader to add
     */
    public synchronized void addReader(IAalmetaReader r) {
        readers.add(r);
    }    
    
    public synchronized void setLatest(IAalmetaReader r) {
        latest=r;
    }

    /**
     * @return List of all readers, that are handling concrete format 
     */
    public List<IAalmetaReader> getReaders() {
        return readers;
    }

    /**
     * Replaces the list itself, so later addReader calls add to the list passed here.
     */
    public void setReaders(List<IAalmetaReader> readers) {
        this.readers = readers;
    }
    
    /**
     * Creates a new instance of the given reader's class.
     * 
     * @param reader instance of aalmetaReader whose class is instantiated
     * @return new instance of the reader's class, or null if it cannot be created
     */

    public IAalmetaReader getNewInstance(IAalmetaReader reader){
        try {
            // The reader's class needs an accessible no-argument constructor; otherwise the error
            // is logged and null is returned instead of thrown.
            return (IAalmetaReader) reader.getClass().newInstance();
        } catch (InstantiationException e) {
            log.error("Cannot create new reader's instance", e);
            return null;
        } catch (IllegalAccessException e) {
            log.error("Cannot create new reader's instance", e);
            return null;
        }
    }
    

}
