package pl.edu.sybeto.yadda.service2.keyword.impl;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import pl.edu.sybeto.yadda.service2.keyword.facade.KeywordFacade;
import pl.edu.sybeto.yadda.service2.keyword.persister.FileVersionedDataPersister;

public class KeywordServiceServerTest {

    private static KeywordFacade start(File dir) throws Exception {
        FileVersionedDataPersister persister = new FileVersionedDataPersister();
        persister.setDirectory(dir);
        KeywordServiceServer server = new KeywordServiceServer();
        server.setPersister(persister);
        server.init();
        KeywordFacade facade = new KeywordFacade();
        facade.setService(server);
        return facade;
    }

    @Test
    public void restartedServerHoldsTheStoredKeywordsButNotRemovedCollections() throws Exception {
        File dir = File.createTempFile("keywords", "");
        dir.delete();
        KeywordFacade facade = start(dir);
        String kept = facade.createCollection("subjects", null, null, null);
        String dictId = facade.createDictionary("pl", kept, null);
        facade.addKeywords(dictId, Arrays.asList("algebra", "topologia"), false);
        facade.removeCollection(facade.createCollection("old", null, null, null));

        KeywordFacade restarted = start(dir);

        assertEquals(Collections.singletonList(kept), restarted.listCollectionsIds(null));
        assertEquals(2, restarted.countKeywords(dictId, null));
    }
}
