package pl.edu.sybeto.yadda.aal.io;

import java.util.ArrayList;
import java.util.List;

/**
 * Class fabric for creating writers
 * for aalmeta entity
 */
public class AalmetaWriterFactory {
   
    private List<IAalmetaWriter> writers = new ArrayList<IAalmetaWriter>();
        
    private IAalmetaWriter latest=null;
    
    /**
     * @param version
     * @return One writer - for given version
     */
    public IAalmetaWriter getWriter(String version) {
        if (version == null) {
            // Null asks for the latest writer, which stays null until setLatest is called.
            return latest;
        }
        // The registered instance itself is returned, not a new one; the first writer in list
        // order that supports the version wins, and no match gives null.
        for (IAalmetaWriter w : writers) {
            if (w.supportsVersion(version)) {
                return w;
            }
        }
        return null;
    }
    
    /**
     * @see #getWriters()
     * @param w - new instance of writer
     */
    public void addWriter(IAalmetaWriter w) {
        writers.add(w);
    }    
    
    public void setLatest(IAalmetaWriter w) {
        latest=w;
    }
    
    /**
     * Set the complete list of writers
     * @param writers
     */
    public void setWriters(List<IAalmetaWriter> writers) {
        this.writers = writers;
    }
    
    /**
     * @return List of all writers, that are handling concrete format 
     */
    public List<IAalmetaWriter> getWriters() {
        return writers;
    }
    /**
     * @return The latest version writer
     */
    public IAalmetaWriter getLatest() {
        return latest;
    } 

}
