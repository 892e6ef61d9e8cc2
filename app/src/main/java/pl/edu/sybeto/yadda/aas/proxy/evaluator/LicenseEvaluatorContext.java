/*
 * Holds what an evaluator needs about one stored object: its id, typed as Object, and its content,
 * whose type is chosen per evaluator, such as a tag array or a catalog object. Both values can be
 * replaced through the setters after construction.
 */
package pl.edu.sybeto.yadda.aas.proxy.evaluator;

public class LicenseEvaluatorContext<StoredObjectContent> {

    //--------------------------FIELDS---------------------------
    private Object storedObjectId;
    
    /**
     * The data that evaluators judge. The tag-based evaluators deny access when it is null.
     */
    private StoredObjectContent storedObjectContent;
    //--------------------------INTERFACE---------------------------
    
    public LicenseEvaluatorContext(Object storedObjectId,
            StoredObjectContent storedObjectContent) {
        super();
        this.storedObjectId = storedObjectId;
        this.storedObjectContent = storedObjectContent;
    }

    //=======GETTERS=======
    public Object getStoredObjectId() {
        return storedObjectId;
    }
    public StoredObjectContent getStoredObjectContent() {
        return storedObjectContent;
    }

    //=======SETTERS=======
    public void setStoredObjectId(Object storedObjectId) {
        this.storedObjectId = storedObjectId;
    }

    public void setStoredObjectContent(StoredObjectContent storedObjectContent) {
        this.storedObjectContent = storedObjectContent;
    }
    
    
}
