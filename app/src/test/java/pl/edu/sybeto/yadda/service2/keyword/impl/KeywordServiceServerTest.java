/*
 * Checks KeywordServiceServer persistence through KeywordFacade. A server restarted on the same
 * directory reloads stored collections and keywords but not removed collections. A change whose
 * storing fails is taken back in memory. Each server gets a file persister on a directory and is
 * initialised with init before use.
 */
package pl.edu.sybeto.yadda.service2.keyword.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.keyword.KeywordObjectType;
import pl.edu.sybeto.yadda.service2.keyword.facade.KeywordFacade;
import pl.edu.sybeto.yadda.service2.keyword.persister.DataPersisterException;
import pl.edu.sybeto.yadda.service2.keyword.persister.FileVersionedDataPersister;

public class KeywordServiceServerTest {

    private static KeywordServiceServer start(File dir, FileVersionedDataPersister persister) throws Exception {
        // init runs only after the persister and its directory are set.
        persister.setDirectory(dir);
        KeywordServiceServer server = new KeywordServiceServer();
        server.setPersister(persister);
        server.init();
        return server;
    }

    private static KeywordFacade facade(KeywordServiceServer server) {
        KeywordFacade facade = new KeywordFacade();
        facade.setService(server);
        return facade;
    }

    @Test
    public void restartedServerHoldsTheStoredKeywordsButNotRemovedCollections() throws Exception {
        // createTempFile reserves a unique name; deleting the file frees that path for the
        // persister to use as its directory.
        File dir = File.createTempFile("keywords", "");
        dir.delete();
        KeywordFacade facade = facade(start(dir, new FileVersionedDataPersister()));
        String kept = facade.createCollection("subjects", null, null, null);
        String dictId = facade.createDictionary("pl", kept, null);
        facade.addKeywords(dictId, Arrays.asList("algebra", "topologia"), false);
        facade.removeCollection(facade.createCollection("old", null, null, null));

        // A new server and a new persister on the same directory can see only what was stored.
        KeywordFacade restarted = facade(start(dir, new FileVersionedDataPersister()));

        assertEquals(Collections.singletonList(kept), restarted.listCollectionsIds(null));
        // Both keywords added to the pl dictionary are counted after the restart.
        assertEquals(2, restarted.countKeywords(dictId, null));
    }

    @Test
    public void aChangeThatCannotBeStoredIsTakenBack() throws Exception {
        // A one-element array lets the anonymous persister read a flag that the test flips later,
        // since it can capture only final locals.
        final boolean[] failing = { false };
        File dir = File.createTempFile("keywords", "");
        dir.delete();
        KeywordServiceServer server = start(dir, new FileVersionedDataPersister() {
            public String store(InputStream object, String id, KeywordObjectType type) throws DataPersisterException {
                if (failing[0]) {
                    throw new DataPersisterException("disk full");
                }
                // While the flag is off, storing proceeds as usual.
                return super.store(object, id, type);
            }
        });
        KeywordFacade facade = facade(server);
        String dictId = facade.createDictionary("pl", facade.createCollection("subjects", null, null, null), null);
        facade.addKeywords(dictId, Arrays.asList("algebra"), false);
        // From here on every store fails with "disk full".
        failing[0] = true;
        try {
            facade.addKeywords(dictId, Arrays.asList("topologia"), false);
            fail();
        } catch (ServiceException expected) {
        }
        // A fresh facade over the same server still counts one keyword, so the failed addition of
        // topologia is not kept in memory.
        assertEquals(1, facade(server).countKeywords(dictId, null));
    }
}
