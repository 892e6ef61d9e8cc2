package pl.edu.sybeto.yadda.service2.keyword;

import pl.edu.sybeto.yadda.service2.GenericRequest;

/**
 * Stores a collection, dictionary or keyword. An existing object is replaced only when
 * {@link #isAllowOverwritting()} is set; its children (dictionaries of a collection, keywords of a
 * dictionary) stay when {@link #isPreserveExistingChildren()} is set.
 */
public class StoreKeywordObjectRequest extends GenericRequest {

    private static final long serialVersionUID = 1L;

    private final IIdentifiableKeywordObject object;
    private final boolean allowOverwritting;
    private final boolean preserveExistingChildren;

    /**
     * The two flags are independent fields. KeywordFacade creates collections and dictionaries
     * with both false, so an object already stored under the same id is not replaced.
     */
    public StoreKeywordObjectRequest(IIdentifiableKeywordObject object, boolean allowOverwritting,
            boolean preserveExistingChildren) {
        this.object = object;
        this.allowOverwritting = allowOverwritting;
        this.preserveExistingChildren = preserveExistingChildren;
    }

    public IIdentifiableKeywordObject getObject() {
        return object;
    }

    public boolean isAllowOverwritting() {
        return allowOverwritting;
    }

    public boolean isPreserveExistingChildren() {
        return preserveExistingChildren;
    }
}
