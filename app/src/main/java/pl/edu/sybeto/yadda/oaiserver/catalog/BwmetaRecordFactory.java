package pl.edu.sybeto.yadda.oaiserver.catalog;

import ORG.oclc.oai.server.catalog.RecordFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;

public class BwmetaRecordFactory extends RecordFactory {
    
    private String repositoryIdentifier = null;

    public BwmetaRecordFactory(HashMap<?,?> crosswalks) throws IllegalArgumentException {
        super((HashMap)crosswalks);
    }

    public BwmetaRecordFactory(Properties properties) {
        super(properties);
    }

    /**
     * Returns the third colon-separated token, so "oai:repo:abc" gives "abc" and "oai:repo:a:b"
     * gives "a". While no repository identifier is set, the second token is returned instead, so
     * "oai:abc" gives "abc". With too few tokens nextToken throws and the result is null.
     */
    public String fromOAIIdentifier(String identifier) {
        try {
            StringTokenizer tokenizer = new StringTokenizer(identifier, ":");
            tokenizer.nextToken();
            if (repositoryIdentifier != null) {
                tokenizer.nextToken();
            }
            return tokenizer.nextToken();
        }
        catch (Exception e) {
            return null;
        }
    }

    
    /**
     * Builds "oai:<repositoryIdentifier>:<localIdentifier>". The middle part and its colon are
     * left out while no repository identifier is set.
     */
    public String getOAIIdentifier(Object nativeItem) {
        StringBuffer sb = new StringBuffer();
        sb.append("oai:");
        if (repositoryIdentifier != null) {
            sb.append(repositoryIdentifier);
            sb.append(":");
        }
        sb.append(getLocalIdentifier(nativeItem));
        return sb.toString();
    }

    public String getLocalIdentifier(Object nativeItem) {
        // Native items must be HashMaps; any other type throws ClassCastException.
        return (String) ((HashMap) nativeItem).get("localIdentifier");
    }

    /**
     * Reads the lastModified datestamp stored in the native item map.
     * 
     * @param nativeItem an Object that contains a native record
     * @return the datestamp of the record
     * @exception IllegalArgumentException nativeItem is not a proper native record
     */
    public String getDatestamp(Object nativeItem) throws IllegalArgumentException {
        return (String) ((HashMap) nativeItem).get("lastModified");
    }

    /**
     * Set membership is not supported.
     *
     * @param nativeItem the native item
     * @return always null
     */
    public Iterator<?> getSetSpecs(Object nativeItem) throws IllegalArgumentException {
        return null;
    }

    /**
     * Abouts are not supported.
     * 
     * @param nativeItem the native item
     * @return always null
     */
    public Iterator<?> getAbouts(Object nativeItem) throws IllegalArgumentException {
        return null;
    }

    public boolean isDeleted(Object nativeItem) throws IllegalArgumentException {
        return false;
    }

    
    public String quickCreate(Object nativeItem, String schemaLocation, String metadataPrefix) {
        return null;
    }
    
    public void setRepositoryIdentifier(String repositoryIdentifier) {
        this.repositoryIdentifier = repositoryIdentifier;
    }

}
