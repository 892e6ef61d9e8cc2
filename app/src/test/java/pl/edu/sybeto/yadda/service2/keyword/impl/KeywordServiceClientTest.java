/*
 * Checks KeywordServiceClient, which keeps a local copy of keyword dictionaries. It bootstraps
 * from a fake server, answers listing, filtering and paging locally, writes additions through to
 * the server, and applies server changelogs when it synchronizes. FakeServer keeps its keywords in
 * a sorted set, with a dictionary version counter that rises on each accepted write and each
 * reported remote addition. Setup runs the client's bootstrap and sync tasks on the calling
 * thread, so each test starts with a ready client and performSync finishes before the assertions
 * run.
 */
package pl.edu.sybeto.yadda.service2.keyword.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.springframework.core.task.SyncTaskExecutor;

import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.YaddaError;
import pl.edu.sybeto.yadda.service2.keyword.AddKeywordsRequest;
import pl.edu.sybeto.yadda.service2.keyword.GetChangelogRequest;
import pl.edu.sybeto.yadda.service2.keyword.GetChangelogResponse;
import pl.edu.sybeto.yadda.service2.keyword.GetKeywordObjectResponse;
import pl.edu.sybeto.yadda.service2.keyword.IKeywordServiceServer;
import pl.edu.sybeto.yadda.service2.keyword.IdHelper;
import pl.edu.sybeto.yadda.service2.keyword.Keyword;
import pl.edu.sybeto.yadda.service2.keyword.KeywordCollection;
import pl.edu.sybeto.yadda.service2.keyword.KeywordDictionaryMeta;
import pl.edu.sybeto.yadda.service2.keyword.ListCollectionsRequest;
import pl.edu.sybeto.yadda.service2.keyword.ListCollectionsResponse;
import pl.edu.sybeto.yadda.service2.keyword.ListKeywordsRequest;
import pl.edu.sybeto.yadda.service2.keyword.ListKeywordsResponse;
import pl.edu.sybeto.yadda.service2.keyword.RemoveKeywordsResponse;
import pl.edu.sybeto.yadda.service2.keyword.StoreKeywordObjectRequest;
import pl.edu.sybeto.yadda.service2.keyword.StoreKeywordObjectResponse;
import pl.edu.sybeto.yadda.service2.keyword.TypedKeywordObjectRequest;
import pl.edu.sybeto.yadda.service2.keyword.KeywordObjectType;
import pl.edu.sybeto.yadda.service2.keyword.VersionHelper;
import pl.edu.sybeto.yadda.service2.keyword.changelog.ChangeLogEntry;
import pl.edu.sybeto.yadda.service2.keyword.changelog.ChangeLogEntry.OperationType;
import pl.edu.sybeto.yadda.service2.keyword.changelog.HierarchicalChangeLogEntry;
import pl.edu.sybeto.yadda.service2.keyword.event.IEventListener;
import pl.edu.sybeto.yadda.service2.keyword.event.IEventProducer;
import pl.edu.sybeto.yadda.service2.keyword.event.IGenericEvent;
import pl.edu.sybeto.yadda.service2.keyword.filter.ExactMatchKeywordFilter;
import pl.edu.sybeto.yadda.service2.keyword.filter.WildcardKeywordFilter;
import pl.edu.sybeto.yadda.service2.paging.Token;

public class KeywordServiceClientTest {

    /**
     * Built from collection id c1 and language en, matching the collection the fake server
     * returns.
     */
    private static final String DICT_ID = IdHelper.buildId("c1", "en");

    /** Keyword server holding one collection "subjects" with an English dictionary. */
    private static class FakeServer implements IKeywordServiceServer {
        /**
         * A sorted set, so every listing comes back in alphabetical order; the expected lists rely
         * on this.
         */
        final TreeSet<String> keywords = new TreeSet<String>(Arrays.asList("alpha", "beta"));
        /**
         * Current dictionary version, sent with the collection. Each accepted add and each
         * reported remote addition raises it, e.g. from 1 to 2 on the first.
         */
        int version = 1;
        /**
         * When set, addKeywords answers with an error and stores nothing.
         */
        boolean failWrites;
        /** A keyword added on the server by another client, reported by the collection changelog. */
        String addedElsewhere;
        /** The English dictionary was deleted on the server by another client. */
        boolean dictDeletedElsewhere;

        public ListCollectionsResponse listCollections(ListCollectionsRequest request) {
            // Assumes the client looks collections up by exact name: only "subjects" maps to c1,
            // and any other name finds nothing.
            ExactMatchKeywordFilter filter = (ExactMatchKeywordFilter) request.getFilter();
            return new ListCollectionsResponse("subjects".equals(filter.getPattern())
                    ? Collections.singletonList("c1") : Collections.<String>emptyList());
        }

        public GetKeywordObjectResponse getObject(TypedKeywordObjectRequest request) {
            // Ignores the request and always returns collection c1 holding the English dictionary
            // at the current version.
            KeywordCollection coll = new KeywordCollection("c1", "subjects");
            coll.setVersion("1");
            KeywordDictionaryMeta dict = new KeywordDictionaryMeta("en", "c1");
            dict.setVersion(String.valueOf(version));
            coll.getDictionaryMap().put("en", dict);
            return new GetKeywordObjectResponse(coll);
        }

        public ListKeywordsResponse listKeywords(ListKeywordsRequest request) {
            List<Keyword> page = new ArrayList<Keyword>();
            // Returns every keyword in one page, whatever the page size or filter. The filtered
            // and one-per-page results the tests expect must therefore come from the client's
            // local copy.
            for (String value : keywords) {
                page.add(new Keyword(value, request.getDictId()));
            }
            return new ListKeywordsResponse(page, new Token(null, request.getPageSize()));
        }

        public GetChangelogResponse getChangelog(GetChangelogRequest request) {
            // A deleted dictionary is reported as a modified collection with a DELETED child entry
            // for en.
            if (request.getType() == KeywordObjectType.COLLECTION && dictDeletedElsewhere) {
                HierarchicalChangeLogEntry collEntry = new HierarchicalChangeLogEntry(new KeywordCollection("c1", "subjects"), OperationType.MODIFIED, "1");
                collEntry.getChildren().add(new ChangeLogEntry(new KeywordDictionaryMeta("en", "c1"), OperationType.DELETED, null));
                return new GetChangelogResponse(collEntry);
            }
            // With no pending change, or for a request that is not about a collection, the
            // changelog is empty.
            if (request.getType() != KeywordObjectType.COLLECTION || addedElsewhere == null) {
                return new GetChangelogResponse((ChangeLogEntry) null);
            }
            // Applies the remote addition to the server set as well and raises the version. It
            // then reports collection, dictionary and keyword entries nested in that order; each
            // call with addedElsewhere set raises the version again.
            keywords.add(addedElsewhere);
            String newVersion = String.valueOf(++version);
            KeywordDictionaryMeta dict = new KeywordDictionaryMeta("en", "c1");
            dict.setVersion(newVersion);
            HierarchicalChangeLogEntry dictEntry = new HierarchicalChangeLogEntry(dict, OperationType.MODIFIED, newVersion);
            dictEntry.getChildren().add(new ChangeLogEntry(new Keyword(addedElsewhere, DICT_ID), OperationType.CREATED, newVersion));
            HierarchicalChangeLogEntry collEntry = new HierarchicalChangeLogEntry(new KeywordCollection("c1", "subjects"), OperationType.MODIFIED, "1");
            collEntry.getChildren().add(dictEntry);
            return new GetChangelogResponse(collEntry);
        }

        public GenericResponse addKeywords(AddKeywordsRequest request) {
            if (failWrites) {
                return new GenericResponse(new YaddaError("error", "server refused"));
            }
            keywords.addAll(Arrays.asList(request.getKeywords()));
            GenericResponse response = new GenericResponse();
            // The raised version goes back in the response through VersionHelper.
            VersionHelper.storeVersion(String.valueOf(++version), response);
            return response;
        }

        public RemoveKeywordsResponse removeKeywords(ListKeywordsRequest request) {
            // These tests never reach these operations; a call would fail the test with this
            // exception.
            throw new UnsupportedOperationException();
        }

        public StoreKeywordObjectResponse storeObject(StoreKeywordObjectRequest request) {
            throw new UnsupportedOperationException();
        }

        public GenericResponse removeObject(TypedKeywordObjectRequest request) {
            throw new UnsupportedOperationException();
        }
    }

    private FakeServer server;
    private KeywordServiceClient client;

    @Before
    public void bootstrapClient() throws Exception {
        server = new FakeServer();
        client = new KeywordServiceClient();
        client.setKeywordServiceServer(server);
        client.setHandledCollections(Collections.singletonList("subjects"));
        // SyncTaskExecutor runs each task in the calling thread, so bootstrap completes inside
        // afterPropertiesSet and sync completes inside performSync.
        client.setBootstrapTaskExecutor(new SyncTaskExecutor());
        client.setSyncTaskExecutor(new SyncTaskExecutor());
        // Events are discarded, since nothing in these tests listens for them.
        client.setEventProducer(new IEventProducer() {
            public void sendEvent(IGenericEvent event) {
            }

            public void addEventListener(IEventListener listener) {
            }

            public void removeEventListener(IEventListener listener) {
            }

            public void setEventListeners(List<IEventListener> listeners) {
            }
        });
        client.afterPropertiesSet();
    }

    /**
     * Fails the test on an error response, then collects the keyword values in page order.
     */
    private List<String> values(ListKeywordsResponse response) {
        assertTrue(response.isOK());
        List<String> values = new ArrayList<String>();
        for (Keyword keyword : response.getPage()) {
            values.add(keyword.getValue());
        }
        return values;
    }

    @Test
    public void bootstrapsFromServerAndAnswersLookupAfterAddingKeywords() {
        // The client is ready right after setup because bootstrap ran synchronously.
        assertTrue(client.isReady(null).isReady());
        assertEquals(Arrays.asList("alpha", "beta"), values(client.listKeywords(new ListKeywordsRequest(DICT_ID, null, 10))));

        // A blank "  " is sent along with gamma; the checks below look only at gamma.
        GenericResponse added = client.addKeywords(new AddKeywordsRequest(DICT_ID, new String[] { "gamma", "  " }, false));

        assertTrue(added.isOK());
        // Uppercase G* is expected to match lowercase gamma, so matching ignores case with these
        // arguments.
        assertEquals(Arrays.asList("gamma"),
                values(client.listKeywords(new ListKeywordsRequest(DICT_ID, new WildcardKeywordFilter("G*", false), 10))));
        // The addition reaches the server's set as well as the local copy.
        assertTrue(server.keywords.contains("gamma"));
    }

    @Test
    public void failedServerWriteLeavesLocalCopyUntouched() {
        server.failWrites = true;

        GenericResponse added = client.addKeywords(new AddKeywordsRequest(DICT_ID, new String[] { "gamma" }, false));

        assertFalse(added.isOK());
        // The local list still holds only alpha and beta, so the client changes its copy only
        // after the server accepts the write.
        assertEquals(Arrays.asList("alpha", "beta"), values(client.listKeywords(new ListKeywordsRequest(DICT_ID, null, 10))));
    }

    @Test
    public void listsKeywordsPageByPage() {
        // Page size 1 gives alpha first, with a token announcing another page.
        ListKeywordsResponse first = client.listKeywords(new ListKeywordsRequest(DICT_ID, null, 1));
        assertEquals(Arrays.asList("alpha"), values(first));
        assertTrue(first.getToken().isHasNextPage());

        // Wrapping the previous token in a TokenFilter continues after alpha, giving beta and no
        // further page.
        ListKeywordsResponse second = client.listKeywords(new ListKeywordsRequest(DICT_ID,
                new pl.edu.sybeto.yadda.service2.keyword.filter.TokenFilter(first.getToken()), 1));
        assertEquals(Arrays.asList("beta"), values(second));
        assertFalse(second.getToken().isHasNextPage());
    }

    @Test
    public void synchronizationDropsADictionaryDeletedOnTheServer() throws Exception {
        server.dictDeletedElsewhere = true;

        client.performSync();

        // Once sync has dropped the dictionary locally, listing by its id answers with an error.
        assertFalse(client.listKeywords(new ListKeywordsRequest(DICT_ID, null, 10)).isOK());
    }

    @Test
    public void synchronizationAppliesChangesMadeOnTheServer() throws Exception {
        server.addedElsewhere = "delta";

        client.performSync();

        // The server changelog adds delta; after sync the local list holds it in sorted position
        // after beta.
        assertEquals(Arrays.asList("alpha", "beta", "delta"), values(client.listKeywords(new ListKeywordsRequest(DICT_ID, null, 10))));
    }
}
