/*
 * Pages through every search hit whose "level" field equals the journal-article level constant,
 * 1000 hits per request, and prints the id of each article whose BWMETA2 description lists more
 * than one PDF file. For each hit it loads the catalog part, parses it into a YElement and counts
 * the PDF file entries. The search and catalog facades come from a Spring context that is built
 * after the repository descriptor location has been written into the user Preferences. Paging
 * stops at the first request that returns no hits.
 */
package pl.edu.sybeto.yadda.remoting.cli;

import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldCriterion;
import pl.edu.sybeto.yadda.service.search.searching.FieldRequest;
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
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.search.ISearchFacade;

public class MultipleFulltextsAnalyser {
    ServiceDiscoverer disc = new ServiceDiscoverer();

    public void findDuplicates () {
        Bwmeta2_0ToYTransformer bwmeta20Transformer = new Bwmeta2_0ToYTransformer();
        Bwmeta2_1ToYTransformer bwmeta21Transformer = new Bwmeta2_1ToYTransformer();

        String contextPath = "classpath:pl/edu/sybeto/yadda/remoting/cli/cli-context-discovered.xml";
        // The "descriptor" system property overrides the default repository descriptor URL, and
        // the same value is stored under both Preferences keys below.
        String repo = System.getProperty("descriptor", "http://repository.example/baztech-repo/descriptor");

        java.util.prefs.Preferences.userRoot().put("serviceRootUrl", repo);
        java.util.prefs.Preferences.userRoot().put("descriptorLocation", repo);
        ConfigurableApplicationContext context = new ClassPathXmlApplicationContext(contextPath);

        ISearchFacade searcher = (ISearchFacade) context.getBean("searchServiceFacade");
        CatalogFacade<String> catalog = (CatalogFacade<String>) context.getBean("catalogFacade");

        SearchQuery query = new SearchQuery();
        // Page size: with start advancing by this amount, the second request asks from hit 1000,
        // the third from hit 2000, and so on.
        int size = 1000;
        int start = 0;

        FieldCriterion criterion = new FieldCriterion("level", YaddaIdConstants.ID_LEVEL_JOURNAL_ARTICLE);
        query.addCriterion(criterion);

        query.setSize(size);
        query.setFirst(start);

        // Only the defName field is requested; the loop below uses just the document id of each
        // hit.
        ResultsFormat format = new ResultsFormat(new FieldRequest[] {new FieldRequest("defName")});

        SearchResults results = null;

        // A ServiceException on the first request is printed and not rethrown.
        try {
            results = searcher.search("index.all-elements", query, format, new AdditionalSearchParameter[0]);
        } catch (ServiceException e) {
            e.printStackTrace();
        }

        // The loop ends at the first page with no hits.
        while (!results.getResults().isEmpty()) {
            for (SearchResult result : results.getResults()) {
                try {
                    // A null part or null part data skips the hit without output.
                    CatalogObjectPart<String> part = catalog.getPart(new YaddaObjectID(result.getDocId()), "BWMETA2", "");
                    if (part != null) {
                        String bwmetaString = part.getData();
                        if (bwmetaString != null) {
                            YElement article;

                            // The BWMETA 2.0 reader is tried first, and any exception from it
                            // falls back to the 2.1 reader; only the first element of the parsed
                            // collection is used.
                            try {
                                article = (YElement) bwmeta20Transformer.read(bwmetaString).iterator().next();
                            } catch (Exception e) {
                                article = (YElement) bwmeta21Transformer.read(bwmetaString).iterator().next();
                            }

                            if (article != null) {
                                // Counts file entries whose format is "application/pdf", compared
                                // case-insensitively; non-file entries are ignored. Example: two
                                // PDF files and one HTML file give count 2, so the article id is
                                // printed.
                                int count = 0;
                                for (YContentEntry content : article.getContents()) {
                                    if (content.isFile()) {
                                        YContentFile file = (YContentFile)content;

                                        if (file.getFormat().equalsIgnoreCase("application/pdf")) {
                                            count++;
                                        }
                                    }
                                }

                                if (count > 1) {
                                    System.out.println(article.getId());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            start +=size;
            query.setFirst(start);
            // If fetching the next page fails, the code waits 10 seconds and retries once; a
            // second failure is only printed.
            try {
                results = searcher.search("index.all-elements",query, format, new AdditionalSearchParameter[0]);
            } catch (Exception e) {
                try {
                    Thread.sleep(10000);
                    results = searcher.search("index.all-elements",query, format, new AdditionalSearchParameter[0]);
                } catch (Exception e1){
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Entry point; any exception escaping the scan is printed to standard output.
     */
    public static void main(String[] args) {
        try {
            MultipleFulltextsAnalyser finder = new MultipleFulltextsAnalyser();
            finder.findDuplicates();
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
    }
}
