/*
 * Writes a pipe-delimited report of the articles of one fixed journal, one line per article with
 * its year, volume, number, document id, page description and PDF link. It points the user
 * preferences at a repository descriptor, builds a Spring context from a classpath XML file and
 * takes the search and catalog facades from it. Articles are fetched from the search index in
 * pages of 1000. For each hit the BWMETA2 part is read from the catalog, parsed as BWMETA 2.0 or
 * else 2.1, and searched for a bibliographical description and a PDF location. Paging stops when a
 * search returns an empty result list, and then the report file is closed.
 */
package pl.edu.sybeto.yadda.remoting.cli;

import java.io.FileWriter;
import java.util.prefs.Preferences;

import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldCriterion;
import pl.edu.sybeto.yadda.service.search.searching.FieldRequest;
import pl.edu.sybeto.yadda.service.search.searching.ResultField;
import pl.edu.sybeto.yadda.service.search.searching.ResultsFormat;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service.search.searching.SearchResults;
import pl.edu.sybeto.model.bwmeta.y.YAttribute;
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

/**
 * Script listing the articles of a single journal with their pages and PDF links.
 */
public class JournalListing {
    ServiceDiscoverer disc = new ServiceDiscoverer();


    /**
     * Runs the whole report. The descriptor and output path come from the system properties
     * descriptor and report, each with a built-in default. Search, catalog and I/O exceptions
     * propagate to the caller.
     */
    public void findDuplicates() throws Exception {
 
        // Both transformers are built once and reused for every article in the loop below.
        Bwmeta2_0ToYTransformer bwmeta20Transformer = new Bwmeta2_0ToYTransformer();
        Bwmeta2_1ToYTransformer bwmeta21Transformer = new Bwmeta2_1ToYTransformer();
        String contextPath = "classpath:pl/edu/sybeto/yadda/remoting/cli/cli-context-discovered.xml";
        
        
        // The same descriptor URL is stored under both serviceRootUrl and descriptorLocation, and
        // both are set before the Spring context is created.
        String repo = System.getProperty("descriptor", "http://repository.example/agro-repo/descriptor");
        Preferences.userRoot()
                .put("serviceRootUrl", repo);
        Preferences.userRoot()
        .put("descriptorLocation", repo);
        ConfigurableApplicationContext context = new ClassPathXmlApplicationContext(contextPath);
        ISearchFacade searcher = (ISearchFacade) context.getBean("searchServiceFacade");
        CatalogFacade<String> catalog = (CatalogFacade<String>) context.getBean("catalogFacade");

        SearchQuery query = new SearchQuery();
        // size is the page length and start the offset of the first hit; start grows by size after
        // each page, so pages begin at offsets 0, 1000, 2000 and so on.
        int size = 1000;
        int start = 0;
        // Hits are restricted by level to journal articles and by journalExtId to a single
        // journal.
        FieldCriterion criterion = new FieldCriterion("level", YaddaIdConstants.ID_LEVEL_JOURNAL_ARTICLE);
        FieldCriterion criterion2 = new FieldCriterion("journalExtId", "bwmeta1.element.agro-journal-18630a4f-42e2-40c6-a734-0b3b10bd2df3");
        query.addCriterion(criterion);
        query.addCriterion(criterion2);
        query.setSize(size);
        query.setFirst(start);

        // The values of these requested fields open each report line, in the order
        // result.getFields() returns them.
        ResultsFormat format = new ResultsFormat(new FieldRequest[] {
            new FieldRequest("publishedYear"), 
            new FieldRequest("volume"),
            new FieldRequest("number")
        });

        SearchResults results = searcher.search("index.all-elements", query, format, new AdditionalSearchParameter[] {});
        FileWriter writer = new FileWriter(System.getProperty("report", "/home/user/report"));
        // Loops until a page comes back empty, so a journal with exactly 1000 articles costs one
        // extra search that returns nothing.
        while (!results.getResults().isEmpty()) {
            
            for (SearchResult result : results.getResults()) {
                // Both stay empty strings when there is no BWMETA2 part, no data, or no matching
                // content, so the line still keeps its pipe-separated slots.
                String pages = "";
                String link = "";
                CatalogObjectPart<String> part = catalog.getPart(new YaddaObjectID(result.getDocId()), "BWMETA2", "");
                if (part != null) {
                    String bwmetaString = part.getData();
                    if (bwmetaString != null) {
                        YElement article;
                        // try BWMETA 2.0 first, fall back to 2.1
                        try {
                            // Only the first element the transformer yields is used. If the 2.0
                            // read throws, the 2.1 reader is tried, and an exception from that one
                            // escapes the method.
                            article = (YElement)bwmeta20Transformer.read(bwmetaString).iterator().next();
                        } catch (Exception e) {
                            article = (YElement)bwmeta21Transformer.read(bwmetaString).iterator().next();
                        }
                    
                        if (article != null) {
                            for (YContentEntry content : article.getContents()) {
                                if (content.isFile()) {
                                    YContentFile file = (YContentFile)content;
                                    // Only PDF entries give a link, matched case-insensitively.
                                    // Each location overwrites the one before, so the last
                                    // location of the last PDF entry wins.
                                    if (file.getFormat().equalsIgnoreCase("application/pdf")) {
                                        for (String location : file.getLocations()) {
                                            if (location.contains("/")) {
                                                // A location with a slash keeps only its last
                                                // segment, slash included, after the document id and
                                                // "/c" on the portal base; for example a/b/x.pdf
                                                // gives base + docId + "/c/x.pdf". A location
                                                // without a slash is used as it stands.
                                                link = "http://portal.example/agro/element/" + result.getDocId() + "/c" + location.substring(location.lastIndexOf("/"));
                                            } else {
                                                link = location;
                                            }
                                        }

                                    } 
                                }

                            }
                            // Only the value of the first bibliographical.description attribute
                            // becomes the pages column.
                            if (article.getAttributes("bibliographical.description") != null && !article.getAttributes("bibliographical.description").isEmpty() ) {
                                pages = article.getAttributes("bibliographical.description").iterator().next().getValue();
                            }
                        }
                    } 
                }
                StringBuffer sb = new StringBuffer();
                for (ResultField field : result.getFields()) {
                    // Only the first value of each field is written, and each one is followed by a
                    // pipe.
                    sb.append(field.getValues()[0]);
                    sb.append("|");
                }
                // The line ends with docId|pages|link, with no pipe after the link.
                sb.append(result.getDocId() + "|");
                sb.append(pages + "|");
                sb.append(link);
                writer.write(sb.toString() + "\n");
            }
            

            // Moves the offset on by one page and reissues the same query and format.
            start += size;
            query.setFirst(start);
            results = searcher.search("index.all-elements", query, format, new AdditionalSearchParameter[] {});
        }
        writer.close();

    }


    /**
     * Takes no arguments. Any exception is printed to standard output.
     */
    public static void main(String[] args) {
        try {
            JournalListing finder = new JournalListing();
            finder.findDuplicates();
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
    }


}
