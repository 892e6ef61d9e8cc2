// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml;

/** A value kept in a request's cache. */
public class CachedDataObjectHolder {

    private final Object data;

    public CachedDataObjectHolder(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
