/*
 * Reports one stage of loading a collection or dictionary: which object, its type, the stage, and
 * on the way a count of keywords processed, the collection name and language, an error, or extra
 * keyed values. Its constructors chain from the fullest down to the basic one, so fields a
 * constructor does not take keep their defaults.
 */
package pl.edu.sybeto.yadda.service2.keyword.event;

import java.util.HashMap;
import java.util.Map;

import pl.edu.sybeto.yadda.service2.YaddaError;
import pl.edu.sybeto.yadda.service2.keyword.KeywordObjectType;

/**
 * Stage of loading a collection or dictionary into a keyword service client: started, ongoing
 * (with the number of keywords read so far), finished, or failed with an error.
 */
public class ImportEvent extends AbstractStatefulEvent {

    private static final long serialVersionUID = 1L;

    private final String objectId;
    private final KeywordObjectType objectType;
    /**
     * Set only by the six-argument constructor; null otherwise, like lang.
     */
    private String collectionName;
    private String lang;
    /**
     * Zero unless a constructor with a count is used.
     */
    private int processedCount;
    /**
     * Set only by the error constructor.
     */
    private YaddaError error;
    /**
     * Starts empty; getAuxParam returns null both for a missing key and for a key stored with
     * null.
     */
    private final Map<String, Object> auxParams = new HashMap<String, Object>();

    public ImportEvent(String objectId, KeywordObjectType objectType, State state) {
        super(state);
        this.objectId = objectId;
        this.objectType = objectType;
    }

    public ImportEvent(String objectId, KeywordObjectType objectType, int processedCount, State state) {
        this(objectId, objectType, state);
        this.processedCount = processedCount;
    }

    /**
     * Sets the object, type, count and state through the chained constructors, then the name and
     * language.
     */
    public ImportEvent(String objectId, String collectionName, String lang, KeywordObjectType objectType,
            int processedCount, State state) {
        this(objectId, objectType, processedCount, state);
        this.collectionName = collectionName;
        this.lang = lang;
    }

    /** A failed import; its state is {@link State#STOPPED}. */
    public ImportEvent(String objectId, KeywordObjectType objectType, YaddaError error) {
        // The count stays 0 and the name and language stay null on this path.
        this(objectId, objectType, State.STOPPED);
        this.error = error;
    }

    @Override
    public EventType getEventType() {
        return EventType.IMPORT_EVENT;
    }

    public String getObjectId() {
        return objectId;
    }

    public KeywordObjectType getObjectType() {
        return objectType;
    }

    public String getCollectionName() {
        return collectionName;
    }

    public String getLang() {
        return lang;
    }

    public int getProcessedCount() {
        return processedCount;
    }

    public YaddaError getError() {
        return error;
    }

    public void setAuxParam(String key, Object value) {
        auxParams.put(key, value);
    }

    public Object getAuxParam(String key) {
        return auxParams.get(key);
    }
}
