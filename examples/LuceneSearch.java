// The Lucene search module: indexes three documents in an index under a temporary folder
// and searches their titles.
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.lucene.document.Field;

import pl.edu.sybeto.yadda.service.search.indexing.IndexDocument;
import pl.edu.sybeto.yadda.service.search.indexing.IndexSession;
import pl.edu.sybeto.yadda.service.search.indexing.impl.IndexDocumentImpl;
import pl.edu.sybeto.yadda.service.search.module.config.FieldMetadata;
import pl.edu.sybeto.yadda.service.search.module.config.impl.IndexConfigurationSingleImpl;
import pl.edu.sybeto.yadda.service.search.module.config.impl.IndexMetadataImpl;
import pl.edu.sybeto.yadda.service.search.module.config.metadata.FieldIndex;
import pl.edu.sybeto.yadda.service.search.module.impl.IndexSingleImpl;
import pl.edu.sybeto.yadda.service.search.module.impl.SearchModuleImpl;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldCriterion;
import pl.edu.sybeto.yadda.service.search.searching.FieldRequest;
import pl.edu.sybeto.yadda.service.search.searching.ResultsFormat;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service.search.searching.SearchResults;

public class LuceneSearch {

    public static void main(String[] args) throws Exception {
        // The LinkedHashMap keeps title before year. Each field's metadata says whether its value
        // is stored and how it is indexed.
        Map<String, FieldMetadata> fields = new LinkedHashMap<String, FieldMetadata>();
        // The title is tokenized, so a single word can match inside a longer title.
        fields.put("title", new FieldMetadata("title", Field.Store.YES, FieldIndex.TOKENIZED));
        // The year is stored and indexed as one untokenized term, and it is read back from each
        // result below.
        fields.put("year", new FieldMetadata("year", Field.Store.YES, FieldIndex.UN_TOKENIZED));
        IndexMetadataImpl metadata = new IndexMetadataImpl();
        metadata.setFieldsMetadata(fields);
        // init is called only after the field map is set.
        metadata.init();
        IndexConfigurationSingleImpl config = new IndexConfigurationSingleImpl();
        // The index sits under a new temporary directory, so each run starts from an empty index.
        config.setIndexPath(new File(Files.createTempDirectory("lucene-search").toFile(), "articles").getPath());
        config.setIndexMetadata(metadata);
        IndexSingleImpl index = new IndexSingleImpl();
        index.setName("articles");
        index.setIndexConfiguration(config);
        SearchModuleImpl module = new SearchModuleImpl();
        // The module finds this index by the name set on it, articles.
        module.addIndex(index);

        IndexSession session = module.getIndex("articles").getIndexer().connect();
        session.add(Arrays.asList(doc("a1", "Searching in digital libraries", "2001"),
                doc("a2", "Lucene indexes for mathematics", "2005"),
                doc("a3", "Mathematics journals and their metadata", "2009")));
        // The added documents are committed before any search runs.
        session.commit();

        SearchQuery query = new SearchQuery();
        // Of the three titles, only those of a2 and a3 contain the word mathematics, and in a3 it
        // is capitalised.
        query.addCriterion(new FieldCriterion("title", "mathematics"));
        // The results format asks for title and year, the two fields printed for each result.
        SearchResults results = module.getIndex("articles").getSearcher().search(query,
                new ResultsFormat(new FieldRequest("title"), new FieldRequest("year")));
        System.out.println(results.getCount() + " documents with title:mathematics");
        for (SearchResult r : results.getResults()) {
            // Each requested field is read through its first value.
            System.out.println(r.getDocId() + " " + r.getField("year").getValues()[0] + " " + r.getField("title").getValues()[0]);
        }
    }

    /**
     * Builds an index document from an id and the two fields named in the metadata.
     */
    private static IndexDocument doc(String id, String title, String year) {
        IndexDocumentImpl d = new IndexDocumentImpl();
        d.setId(id);
        d.addField("title", title);
        d.addField("year", year);
        return d;
    }
}
