/*
 * Writes a one-article BWMETA pack, loads it into a native Sesame store with
 * TransferYaddaPackToSesame, then reopens the store and queries it with SPARQL. The query joins a
 * Person node, its name, the element it contributed to, and that element's title. The store is
 * reopened only after main returns, and it is shut down in finally.
 */
package pl.edu.sybeto.yadda.remoting.cli.sesame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.openrdf.query.BindingSet;
import org.openrdf.query.QueryLanguage;
import org.openrdf.query.TupleQueryResult;
import org.openrdf.repository.RepositoryConnection;
import org.openrdf.repository.sail.SailRepository;
import org.openrdf.sail.nativerdf.NativeStore;

import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YCurrent;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YLanguage;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.model.transformers.bwmeta.y.YToBwmeta1Transformer;
import pl.edu.sybeto.yadda.tools.relations.SesameFeeder;

public class TransferYaddaPackToSesameTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void packIsLoadedAndAQueryFindsItsPerson() throws Exception {
        // The article has a canonical English title, one author named Jan Kowalski, and an
        // Article-level position of "1-10" in a Journal hierarchy.
        YElement article = new YElement("bwmeta1.element.a1")
                .addName(new YName(YLanguage.English, "On graphs", YName.TYPE_CANONICAL))
                .addContributor(new YContributor("author", false).addName(new YName("Jan Kowalski")))
                .addStructure(new YStructure("bwmeta1.hierarchy-class.hierarchy_Journal")
                        .setCurrent(new YCurrent("bwmeta1.level.hierarchy_Journal_Article", "1-10")));
        File pack = tmp.newFile("pack.zip");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pack));
        zip.putNextEntry(new ZipEntry("fragments/a1.xml"));
        zip.write(new YToBwmeta1Transformer().write(article).getBytes("UTF-8"));
        zip.close();
        File store = tmp.newFolder("store");

        // -s gives the store folder and -f the pack.
        TransferYaddaPackToSesame.main(new String[] { "-s", store.getPath(), "-f", pack.getPath() });

        SailRepository repository = new SailRepository(new NativeStore(store));
        repository.initialize();
        RepositoryConnection connection = repository.getConnection();
        try {
            // Finds the title of any element contributed to by a Person whose name is exactly "Jan
            // Kowalski", using the feeder's namespace as prefix r.
            TupleQueryResult result = connection.prepareTupleQuery(QueryLanguage.SPARQL,
                    "PREFIX r: <" + SesameFeeder.NS + "> SELECT ?title WHERE { ?p a r:Person ; r:name \"Jan Kowalski\" ;"
                            + " r:contributorOf ?e . ?e r:title ?title }").evaluate();
            // At least one row is required, and only the first row's title is checked.
            assertTrue(result.hasNext());
            BindingSet row = result.next();
            assertEquals("On graphs", row.getValue("title").stringValue());
        } finally {
            connection.close();
            repository.shutDown();
        }
    }
}
