/*
 * Adapts a keyword server to the facade interfaces by sending every call through one
 * KeywordServiceClient, which setService builds and starts. The client is null until setService
 * has run, so every other method needs that call first. Write responses either pass through check
 * or become a ServiceException. Single-object lookups turn any failed response into null instead.
 * Events the client produces come back through sendEvent, which passes them to the listener list
 * kept by the add, remove and set methods.
 */
package pl.edu.sybeto.yadda.service2.keyword.facade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.core.task.SimpleAsyncTaskExecutor;
import org.springframework.core.task.SyncTaskExecutor;

import pl.edu.sybeto.yadda.service2.AbstractServiceFacade;
import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.keyword.AddKeywordsRequest;
import pl.edu.sybeto.yadda.service2.keyword.GetKeywordObjectResponse;
import pl.edu.sybeto.yadda.service2.keyword.IKeywordDictionaryMeta;
import pl.edu.sybeto.yadda.service2.keyword.IKeywordServiceServer;
import pl.edu.sybeto.yadda.service2.keyword.IdHelper;
import pl.edu.sybeto.yadda.service2.keyword.Keyword;
import pl.edu.sybeto.yadda.service2.keyword.KeywordCollection;
import pl.edu.sybeto.yadda.service2.keyword.KeywordDictionaryMeta;
import pl.edu.sybeto.yadda.service2.keyword.KeywordObjectType;
import pl.edu.sybeto.yadda.service2.keyword.ListCollectionsRequest;
import pl.edu.sybeto.yadda.service2.keyword.ListCollectionsResponse;
import pl.edu.sybeto.yadda.service2.keyword.ListKeywordsRequest;
import pl.edu.sybeto.yadda.service2.keyword.ListKeywordsResponse;
import pl.edu.sybeto.yadda.service2.keyword.StoreKeywordObjectRequest;
import pl.edu.sybeto.yadda.service2.keyword.TypedKeywordObjectRequest;
import pl.edu.sybeto.yadda.service2.keyword.event.IEventListener;
import pl.edu.sybeto.yadda.service2.keyword.event.IEventProducer;
import pl.edu.sybeto.yadda.service2.keyword.event.IGenericEvent;
import pl.edu.sybeto.yadda.service2.keyword.filter.ExactMatchKeywordFilter;
import pl.edu.sybeto.yadda.service2.keyword.filter.IKeywordFilter;
import pl.edu.sybeto.yadda.service2.keyword.impl.KeywordServiceClient;
import pl.edu.sybeto.yadda.service2.keyword.ref.DirectKeywordReference;
import pl.edu.sybeto.yadda.service2.keyword.ref.ExternalKeywordReference;
import pl.edu.sybeto.yadda.service2.keyword.ref.IKeywordReference;

/**
 * Client facade of a keyword server (the repository's service "keyword"): a
 * {@link KeywordServiceClient} loads every collection of the server when the service is set,
 * answers reads from its copy and sends writes to the server. Listings come in one page.
 */
public class KeywordFacade extends AbstractServiceFacade<IKeywordServiceServer> implements INotifiableKeywordFacade, IEventProducer {

    /**
     * Copy-on-write, so sendEvent walks a snapshot: a listener added or removed while an event is
     * being delivered, even from another thread, does not disturb the loop and does not change who
     * gets that event.
     */
    private final List<IEventListener> listeners = new CopyOnWriteArrayList<IEventListener>();
    /**
     * A new instance is made on every setService call, and the field stays null before the first
     * one.
     */
    private KeywordServiceClient client;

    @Override
    public void setService(IKeywordServiceServer service) {
        // The base facade gets the service first; the client is then fully wired before
        // afterPropertiesSet starts it.
        super.setService(service);
        client = new KeywordServiceClient();
        client.setKeywordServiceServer(service);
        // SyncTaskExecutor runs each task in the calling thread, so bootstrap work finishes inside
        // setService. SimpleAsyncTaskExecutor starts a new thread per task, so synchronization
        // work runs in the background.
        client.setBootstrapTaskExecutor(new SyncTaskExecutor());
        client.setSyncTaskExecutor(new SimpleAsyncTaskExecutor());
        // The client reports its events to this facade, which hands them on to the listeners.
        client.setEventProducer(this);
        try {
            client.afterPropertiesSet();
        } catch (Exception e) {
            // setService declares no checked exception, so any startup failure is rethrown
            // unchecked with its cause attached.
            throw new IllegalStateException("cannot load the keyword collections", e);
        }
    }

    /**
     * Passes the response through only when isOK and otherwise throws its error. The generic type
     * lets callers use the concrete response's getters directly.
     */
    private static <R extends GenericResponse> R check(R response) throws ServiceException {
        if (!response.isOK()) {
            throw new ServiceException(response.getError());
        }
        return response;
    }

    public boolean isReady() {
        // Asks the client with a null request and keeps only the readiness flag.
        return client.isReady(null).isReady();
    }

    public boolean isWritable() {
        return true;
    }

    public String createCollection(String name, String description, String id, String[] attributes) throws ServiceException {
        KeywordCollection collection = new KeywordCollection(id, name);
        collection.setDescription(description);
        // The returned id comes from the store response, not from the argument. Both request flags
        // are off.
        return check(client.storeObject(new StoreKeywordObjectRequest(collection, false, false))).getId();
    }

    public String createDictionary(String lang, String collectionId, String[] attributes) throws ServiceException {
        KeywordDictionaryMeta dictionary = new KeywordDictionaryMeta(lang, collectionId);
        dictionary.setAttributes(attributes);
        // The dictionary id is taken from the store response.
        return check(client.storeObject(new StoreKeywordObjectRequest(dictionary, false, false))).getId();
    }

    public void addKeywords(String dictId, List<String> keywords, boolean preserveExistingRelations) throws ServiceException {
        // The list is copied into an array for the request. On the shown server,
        // preserveExistingRelations makes values that are already present be skipped instead of
        // reset.
        check(client.addKeywords(new AddKeywordsRequest(dictId, keywords.toArray(new String[keywords.size()]), preserveExistingRelations)));
    }

    public List<String> listCollectionsIds(IKeywordFilter filter) throws ServiceException {
        ListCollectionsResponse response = check(client.listCollections(new ListCollectionsRequest(filter)));
        return response.getCollectionsIds();
    }

    /** Null when there is no such collection. */
    public KeywordCollection getCollection(String collectionId) throws ServiceException {
        // Unlike check, any non-OK response, whatever its error, gives null instead of an
        // exception.
        GetKeywordObjectResponse response = client.getObject(new TypedKeywordObjectRequest(collectionId, KeywordObjectType.COLLECTION));
        return response.isOK() ? (KeywordCollection) response.getObject() : null;
    }

    /** Null when there is no such dictionary. */
    public IKeywordDictionaryMeta getDictionary(String dictId) throws ServiceException {
        GetKeywordObjectResponse response = client.getObject(new TypedKeywordObjectRequest(dictId, KeywordObjectType.DICTIONARY));
        return response.isOK() ? (IKeywordDictionaryMeta) response.getObject() : null;
    }

    public void removeCollection(String collectionId) throws ServiceException {
        check(client.removeObject(new TypedKeywordObjectRequest(collectionId, KeywordObjectType.COLLECTION)));
    }

    public DataPage<Keyword> listKeywords(String dictId, IKeywordFilter filter) throws ServiceException {
        return listKeywords(dictId, filter, true, 0);
    }

    public DataPage<Keyword> listKeywords(String dictId, IKeywordFilter filter, boolean ascending, int offset) throws ServiceException {
        // The whole listing is fetched in one call. Ordering and offset are then applied to a
        // copy, so the response's own list is left unchanged.
        ListKeywordsResponse response = check(client.listKeywords(new ListKeywordsRequest(dictId, filter, 0)));
        List<Keyword> page = new ArrayList<Keyword>(response.getPage());
        if (!ascending) {
            // Descending order is simply the reverse of the order the response returned.
            Collections.reverse(page);
        }
        // The offset is clamped to the size. For example, 5 keywords with offset 7 give
        // subList(5,5), an empty page, and offset 2 in descending order over a..e gives c, b, a.
        // The response's token is passed on unchanged.
        return new DataPage<Keyword>(page.subList(Math.min(offset, page.size()), page.size()), response.getToken());
    }

    public int countKeywords(String dictId, IKeywordFilter filter) throws ServiceException {
        // Counts by fetching the full matching listing and taking its size, so the cost grows with
        // the number of matches.
        return check(client.listKeywords(new ListKeywordsRequest(dictId, filter, 0))).getPage().size();
    }

    public boolean containsWord(String dictId, String word, boolean caseSensitive) throws ServiceException {
        // True when at least one keyword equals the word under the chosen case rule.
        return countKeywords(dictId, new ExactMatchKeywordFilter(word, caseSensitive)) > 0;
    }

    /** Null when the referenced keyword is not held. */
    public Keyword resolveReferencedObject(IKeywordReference reference) throws ServiceException {
        if (reference instanceof DirectKeywordReference) {
            // A direct reference already carries its keyword, so no request is sent.
            return ((DirectKeywordReference) reference).getReferencedKeyword();
        }
        // Every other reference is cast to an external one. Its keyword id is built from the
        // dictionary id and the value and looked up as a KEYWORD.
        ExternalKeywordReference external = (ExternalKeywordReference) reference;
        GetKeywordObjectResponse response = client.getObject(new TypedKeywordObjectRequest(
                IdHelper.buildId(external.getDictId(), external.getValue()), KeywordObjectType.KEYWORD));
        return response.isOK() ? (Keyword) response.getObject() : null;
    }

    public void sendEvent(IGenericEvent event) {
        // Listeners are called in order on the caller's thread, and an exception from one stops
        // delivery to the rest.
        for (IEventListener listener : listeners) {
            listener.notify(event);
        }
    }

    public void addEventListener(IEventListener listener) {
        listeners.add(listener);
    }

    public void removeEventListener(IEventListener listener) {
        listeners.remove(listener);
    }

    public void setEventListeners(List<IEventListener> listeners) {
        // The list is cleared and then refilled, so a concurrent sendEvent between the two steps
        // may reach no listener. The given list's elements are copied in; the list itself is not
        // kept.
        this.listeners.clear();
        this.listeners.addAll(listeners);
    }
}
