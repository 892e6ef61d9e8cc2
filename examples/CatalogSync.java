// Catalog synchronisation: the repository server's catalog (found through its descriptor; the
// server runs first) copied into a local catalog (the project's JdbcCatalog on an SQLite file in a
// temporary folder). It first saves one element into the server's catalog, so there is one to copy.
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.UrlResource;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;

import pl.edu.sybeto.yadda.process.sync.AbstractSynchronizer;
import pl.edu.sybeto.yadda.process.sync.CatalogSynchronizer;
import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.catalog.impl.CatalogFacade;
import pl.edu.sybeto.yadda.service2.catalog.impl.JdbcCatalog;
import pl.edu.sybeto.yadda.service2.discover.HttpInvokerEndpointResolver;
import pl.edu.sybeto.yadda.service2.discover.IEndpointResolver;
import pl.edu.sybeto.yadda.service2.discover.RepositoryDescriptor;
import pl.edu.sybeto.yadda.service2.discover.SimpleServiceDiscoverer;
import pl.edu.sybeto.yadda.service2.discover.xml.RepositoryDescriptorImporter;
import pl.edu.sybeto.yadda.service2.editor.impl.EditorFacade;
import pl.edu.sybeto.yadda.service2.editor.impl.JdbcEditor;

public class CatalogSync {

    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        // The first command-line argument, if present, replaces the default descriptor URL.
        String descriptor = args.length > 0 ? args[0] : "http://localhost:9980/demo-repo/descriptor";
        SimpleServiceDiscoverer server = new SimpleServiceDiscoverer();
        // The imported descriptor, together with the HttpInvoker resolver set next, lets
        // getService return client objects for the named services.
        server.setRepositoryDescriptor((RepositoryDescriptor) new RepositoryDescriptorImporter(new UrlResource(descriptor)).getObject());
        server.setEndpointResolvers(Collections.<IEndpointResolver>singletonList(new HttpInvokerEndpointResolver()));
        // The casts to the generic facades are unchecked, which is why main suppresses that
        // warning.
        CatalogFacade<String> remoteCatalog = (CatalogFacade<String>) server.getService("catalog");
        EditorFacade<String> remoteEditor = (EditorFacade<String>) server.getService("editor");

        // The sample element has a single BWMETA1 part, and the same id is read back from the
        // local catalog at the end to show it was copied.
        CatalogObject<String> element = new CatalogObject<String>(new YaddaObjectID("bwmeta1.element.example-sync"));
        element.addPart(new CatalogObjectPart<String>("BWMETA1", "<element id='bwmeta1.element.example-sync'><name>Synchronised</name></element>"));
        remoteEditor.save(element);

        // A new temporary directory on each run means the local SQLite catalog starts empty.
        File db = new File(Files.createTempDirectory("catalog-sync").toFile(), "catalog.sqlite");
        // The second argument sets suppressClose, so a single SQLite connection stays open and is
        // shared by the JDBC template and the transaction manager built on this data source.
        SingleConnectionDataSource dataSource = new SingleConnectionDataSource("jdbc:sqlite:" + db, true);
        JdbcCatalog local = new JdbcCatalog();
        local.setSimpleJdbcTemplate(new SimpleJdbcTemplate(dataSource));
        local.setSchema(new ClassPathResource("pl/edu/sybeto/yadda/service2/catalog/impl/catalog.sql"));
        // afterPropertiesSet is called by hand, as Spring would call it after injection, once the
        // template and schema are in place.
        local.afterPropertiesSet();
        // The local editor gets the same catalog and a transaction manager over the same data
        // source, so its writes land in the file the local catalog reads.
        JdbcEditor localEditorService = new JdbcEditor();
        localEditorService.setCatalog(local);
        localEditorService.setTransactionManager(new DataSourceTransactionManager(dataSource));
        CatalogFacade<String> localCatalog = new CatalogFacade<String>();
        localCatalog.setCatalog(local);
        EditorFacade<String> localEditor = new EditorFacade<String>();
        localEditor.setEditor(localEditorService);

        // The remote catalog is passed as the first argument, followed by the local editor and the
        // local catalog.
        CatalogSynchronizer<String> synchronizer = new CatalogSynchronizer<String>(remoteCatalog, localEditor, localCatalog);
        // The report returned by synchronize counts the synchronised and failed objects and lists
        // conflicts and errors, all printed below.
        AbstractSynchronizer.Report report = synchronizer.synchronize(null);
        System.out.println("synchronised " + report.getSynchronizedCount() + ", failed " + report.getFailedCount()
                + ", conflicts " + report.getConflicts().size() + " " + report.getErrors());
        // Reading the sample's BWMETA1 part from the local catalog confirms that the element
        // reached the local copy.
        System.out.println("local copy: " + localCatalog.getPart(new YaddaObjectID("bwmeta1.element.example-sync"), "BWMETA1", null).getData());
    }
}
