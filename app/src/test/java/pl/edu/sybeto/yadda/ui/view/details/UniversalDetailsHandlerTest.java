/*
 * Checks that a detail configured for a collection, a view and a name is loaded by its load plugin
 * and passed through its processing plugins when that collection is the selected one. handler.get
 * for the same view and name then returns the processed value.
 */
package pl.edu.sybeto.yadda.ui.view.details;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;

import pl.edu.sybeto.yadda.ui.collections.UserSessionCollectionHandler;

public class UniversalDetailsHandlerTest {

    /** Loads a one-entry data map. */
    private static class TitleLoadPlugin implements DetailsLoadPlugin {
        /**
         * Both initialize methods report success. getData gives null, so the expected value can
         * only come from the one-entry map.
         */
        public boolean initialize() {
            return true;
        }

        public boolean initialize(String id) {
            return true;
        }

        public String getData() {
            return null;
        }

        public Map<String, String> getDataMap() {
            return Collections.singletonMap("title", "Mechanika");
        }

        public void release() {
        }
    }

    @Test
    public void aConfiguredDetailIsLoadedAndProcessedForItsViewInTheSelectedCollection() {
        UserSessionCollectionHandler collections = new UserSessionCollectionHandler();
        collections.setCollections(Collections.singletonMap("baztech", "bwmeta1.collection.baztech"));
        collections.setSelectedCollectionNames(Arrays.asList("baztech"));
        UniversalDetailsHandler handler = new UniversalDetailsHandler();
        handler.setUserSessionCollectionHandler(collections);
        // Detail is an inner class, so it is created on the handler instance; its collection name
        // matches the one selected above.
        UniversalDetailsHandler.Detail detail = handler.new Detail("baztech", "journal", "title", new TitleLoadPlugin());
        // The single processing plugin upper-cases its input, so the loaded title comes back in
        // capitals.
        detail.setProcessingPluginsList(Arrays.<DetailProcessingPlugin>asList(value -> value.toUpperCase()));
        handler.setDetails(Arrays.asList(detail));

        assertEquals("MECHANIKA", handler.get("journal", "title"));
    }
}
