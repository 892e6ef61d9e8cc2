package pl.edu.sybeto.yadda.desklight.services.cache;

/**
 * Cache that stores objects by <em>id</em> and <em>key</em> slot.
 */
public interface ObjectCache {

    /**
     * Returns an object stored in a _default slot_ in the cache.
     * @param id
     * @return cached object
     * @see ObjectCache#getCached(String, String)
     */
    public Object getCached(String id);

    /**
     * Return an object from <em>key</em> slot.
     * @param id
     * @param key slot name
     * @return cached object
     */
    public Object getCached(String id, String key);

    /**
     * Stores an object in a _default slot_ in the cache.
     * @param id
     * @param object
     * @see ObjectCache#noteFetch(String, String, Object)
     */
    public void noteFetch(String id, Object object);

    /**
     * Stores an object in <em>key</em> slot.
     * @param id
     * @param key slot name
     * @param object
     */
    public void noteFetch(String id, String key, Object object);

    /**
     * Removes all entries from cache.
     */
    public void flushCache();

    /**
     * Notice that object under id was deleted.
     * Together with all it's slots.
     * @param id
     * @see ObjectCache#deleted(String, String)
     */
    public void deleted(String id);

    /**
     * Notice that object under <em>key</em> slot
     * for an object with id was deleted.
     * @param id
     * @param key slot name
     */
    public void deleted(String id, String key);
}
