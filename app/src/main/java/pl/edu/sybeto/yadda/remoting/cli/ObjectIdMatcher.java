/*
 * Writes a pipe-separated report line for each journal article of one journal, selected by a fixed
 * journalExtId value, reading 1000 search hits per request. Each line starts with the
 * publishedYear, volume and number values from the search result. The BWMETA2 catalog part of the
 * hit supplies the first bibliographical description and a PDF link. The output file is named by
 * the "report" system property. Search, catalog and write errors are not caught here and propagate
 * out of findDuplicates to main; only the BWMETA 2.0 parse failure is caught and retried with the
 * 2.1 reader.
 */
package pl.edu.sybeto.yadda.remoting.cli;

import java.io.FileWriter;

import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldCriterion;
import pl.edu.sybeto.yadda.service.search.searching.FieldRequest;
import pl.edu.sybeto.yadda.service.search.searching.ResultField;
import pl.edu.sybeto.yadda.service.search.searching.ResultsFormat;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service.search.searching.SearchResults;
import pl.edu.sybeto.model.bwmeta.y.YContentEntry;
import pl.edu.sybeto.model.bwmeta.y.YContentFile;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.transformers.bwmeta.y.Bwmeta2_0ToYTransformer;
import pl.edu.sybeto.model.transformers.bwmeta.y.Bwmeta2_1ToYTransformer;
import pl.edu.sybeto.yadda.remoting.discover.ServiceDiscoverer;
import pl.edu.sybeto.yadda.repo.id.YaddaIdConstants;
import pl.edu.sybeto.yadda.service.search.query.additional.AdditionalSearchParameter;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.catalog.impl.CatalogFacade;
import pl.edu.sybeto.yadda.service2.search.ISearchFacade;

public class ObjectIdMatcher {
    ServiceDiscoverer disc = new ServiceDiscoverer();

    public void findDuplicates () throws Exception {
        Bwmeta2_0ToYTransformer bwmeta20Transformer = new Bwmeta2_0ToYTransformer();
        Bwmeta2_1ToYTransformer bwmeta21Transformer = new Bwmeta2_1ToYTransformer();

        String contextPath = "classpath:pl/edu/sybeto/yadda/remoting/cli/cli-context-discovered.xml";
        String repo = System.getProperty("descriptor", "http://repository.example/agro-repo/descriptor");

        java.util.prefs.Preferences.userRoot().put("serviceRootUrl", repo);
        java.util.prefs.Preferences.userRoot().put("descriptorLocation", repo);
        ConfigurableApplicationContext context = new ClassPathXmlApplicationContext(contextPath);

        ISearchFacade searcher = (ISearchFacade) context.getBean("searchServiceFacade");
        CatalogFacade<String> catalog = (CatalogFacade<String>) context.getBean("catalogFacade");

        SearchQuery query = new SearchQuery();
        int size = 1000;
        int start = 0;

        FieldCriterion criterion = new FieldCriterion("level", YaddaIdConstants.ID_LEVEL_JOURNAL_ARTICLE);
        // The second criterion narrows the results to a single journal by its external id; both
        // criteria are added to the same query.
        FieldCriterion criterion2 = new FieldCriterion("journalExtId", "bwmeta1.element.agro-journal-18630a4f-42e2-40c6-a734-0b3b10bd2df3");

        query.addCriterion(criterion);
        query.addCriterion(criterion2);

        query.setSize(size);
        query.setFirst(start);

        // These three fields are the ones requested, and the first columns of each line follow the
        // order in which result.getFields() returns them.
        ResultsFormat format = new ResultsFormat(new FieldRequest[] {new FieldRequest("publishedYear"), new FieldRequest("volume"), new FieldRequest("number")});

        SearchResults results = null;

        results = searcher.search("index.all-elements", query, format, new AdditionalSearchParameter[0]);

        // The report path comes from the "report" system property with a fixed default; FileWriter
        // replaces any existing file at that path.
        FileWriter writer = new FileWriter(System.getProperty("report", "/home/user/report"));

        while (!results.getResults().isEmpty()) {
            for (SearchResult result : results.getResults()) {
                // Empty defaults keep the column count fixed when the part, its data or the
                // article is missing.
                String pages = "";
                String link = "";

                CatalogObjectPart<String> part = catalog.getPart(new YaddaObjectID(result.getDocId()), "BWMETA2", "");
                if (part != null) {
                    String bwmetaString = part.getData();
                    if (bwmetaString != null) {
                        YElement article;

                        // The 2.0 reader is tried first; any exception from it falls back to the
                        // 2.1 reader.
                        try {
                            article = (YElement) bwmeta20Transformer.read(bwmetaString).iterator().next();
                        } catch (Exception e) {
                            article = (YElement) bwmeta21Transformer.read(bwmetaString).iterator().next();
                        }

                        if (article != null) {
                            for (YContentEntry content : article.getContents()) {
                               if (content.isFile()) {
                                   YContentFile file = (YContentFile) content;

                                   // Every location of every PDF file is visited, and link keeps
                                   // only the last one. A location containing a slash is rewritten
                                   // to a library URL built from the doc id, "/c" and the
                                   // location's last segment with its leading slash. For doc id X
                                   // and location "a/b/f.pdf", the link ends in
                                   // "element/X/c/f.pdf". A location without a slash is used as
                                   // is.
                                   if (file.getFormat().equalsIgnoreCase("application/pdf")) {
                                       for (String location : file.getLocations()) {
                                           if (location.contains("/")) {
                                               link = "http://library.example/agro/element/" + result.getDocId() + "/c" + location.substring(location.lastIndexOf("/"));
                                           } else {
                                               link = location;
                                           }
                                       }
                                   }
                               }
                            }

                            // pages takes the value of the first "bibliographical.description"
                            // attribute, but only when that list is non-null and non-empty.
                            if (article.getAttributes("bibliographical.description") != null && !article.getAttributes("bibliographical.description").isEmpty()) {
                                pages = article.getAttributes("bibliographical.description").iterator().next().getValue();
                            }
                        }
                    }
                }

                StringBuffer sb = new StringBuffer();

                // Only the first value of each field is written, each followed by a pipe. A line
                // then reads like "2010|5|3|docId|pages|link".
                for (ResultField field : result.getFields()) {
                    sb.append(field.getValues()[0]);
                    sb.append("|");
                }
                sb.append(result.getDocId() + "|");
                sb.append(pages + "|");
                sb.append(link);

                writer.write(sb.toString() + "\n");
            }

            // The next request starts size hits later, and the loop stops when a page comes back
            // empty.
            start += size;
            query.setFirst(start);
            results = searcher.search("index.all-elements",query, format, new AdditionalSearchParameter[0]);
        }

        writer.close();
    }

    /**
     * Entry point; any exception from the report run is printed to standard output.
     */
    public static void main(String[] args) {
        try {
            ObjectIdMatcher finder = new ObjectIdMatcher();
            finder.findDuplicates();
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
    }
}
