/*
 * Tests PersistentIndexManagerImpl adding and removing an index at runtime. A parent
 * StaticApplicationContext exposes the test's SearchModuleImpl as bean "searchModule" to a
 * DynamicContextLoader. The manager gets the config directory, the loader, the module and the name
 * of the system property holding the index data directory. Adding must write an index-*.xml file
 * and register an index with the given field metadata, and removing must delete both.
 */
package pl.edu.sybeto.yadda.service.search.module.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Collections;

import org.apache.lucene.document.Field;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.context.support.StaticApplicationContext;

import pl.edu.sybeto.yadda.service.search.module.config.FieldMetadata;
import pl.edu.sybeto.yadda.service.search.module.config.impl.IndexMetadataImpl;
import pl.edu.sybeto.yadda.service.search.module.config.metadata.FieldIndex;
import pl.edu.sybeto.yadda.spring.utils.DynamicContextLoader;

public class PersistentIndexManagerImplTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void addedIndexIsWrittenLoadedAndRemoved() throws Exception {
        SearchModuleImpl module = new SearchModuleImpl();
        StaticApplicationContext parent = new StaticApplicationContext();
        // Registered by name in the parent so that contexts the loader builds with this parent can
        // find the same module instance the test later inspects.
        parent.getBeanFactory().registerSingleton("searchModule", module);
        // A Spring application context must be refreshed before its beans can be used.
        parent.refresh();
        DynamicContextLoader loader = new DynamicContextLoader();
        loader.setApplicationContext(parent);
        // The manager reads this directory through the property name set further down, not through
        // a fixed name, so the key here must match that setting.
        System.setProperty("test.dynamicIndexes", tmp.newFolder("indexes").getAbsolutePath());
        File configDir = tmp.newFolder("config");

        PersistentIndexManagerImpl manager = new PersistentIndexManagerImpl();
        manager.setConfigPath(configDir.getAbsolutePath());
        manager.setContextLoader(loader);
        manager.setSearchModule(module);
        manager.setDynamicIndexesDirPropertyName("test.dynamicIndexes");

        IndexMetadataImpl metadata = new IndexMetadataImpl();
        metadata.setFieldsMetadata(Collections.singletonMap("title",
                new FieldMetadata("title", Field.Store.YES, FieldIndex.TOKENIZED)));
        metadata.init();
        manager.addIndex("journals/2010", metadata);

        // The index name is mapped to a file name by replacing "/" with "_": "journals/2010" gives
        // index-journals_2010.xml.
        assertTrue(new File(configDir, "index-journals_2010.xml").exists());
        // The registered index must carry the metadata passed to addIndex, so title is still
        // TOKENIZED.
        assertEquals(FieldIndex.TOKENIZED, module.getIndex("journals/2010").getIndexConfiguration()
                .getIndexMetadata().getFieldMetadata("title").getIndexed());

        manager.removeIndex("journals/2010");
        assertFalse(new File(configDir, "index-journals_2010.xml").exists());
        assertFalse(module.indexExists("journals/2010"));
        loader.destroy();
    }
}
