/*
 * Finds journals that share the same default name in one repository and reports them. After
 * pointing the user preferences at the repository descriptor and building the Spring context, it
 * pages through the search index 1000 journal-level elements at a time and groups document ids by
 * their defName value in a map. Once a page comes back empty, each name held by more than one id
 * is printed to standard output and written to the report file, followed by its ids and a blank
 * line.
 */
package pl.edu.sybeto.yadda.remoting.cli;

import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
import pl.edu.sybeto.yadda.remoting.discover.ServiceDiscoverer;
import pl.edu.sybeto.yadda.service.search.query.additional.AdditionalSearchParameter;
import pl.edu.sybeto.yadda.service2.search.ISearchFacade;

/**
 * Script to find duplicated journals 
 */
public class JournalsListing {
    
    ServiceDiscoverer disc = new ServiceDiscoverer();

    /**
     * Settings come from the descriptor and report system properties, with built-in defaults.
     * Exceptions propagate to main.
     */
    public void findDuplicates() throws Exception {
        String contextPath = "classpath:pl/edu/sybeto/yadda/remoting/cli/cli-context-discovered.xml";
        String repo = System.getProperty("descriptor", "http://repository.example/cejsh-repo/descriptor");
        Preferences.userRoot()
                .put("serviceRootUrl", repo);
        Preferences.userRoot()
                .put("descriptorLocation", repo);
        ConfigurableApplicationContext context = new ClassPathXmlApplicationContext(contextPath);
        ISearchFacade searcher = (ISearchFacade) context.getBean("searchServiceFacade");

        SearchQuery query = new SearchQuery();
        int size = 1000;
        int start = 0;
        // Restricts hits to journal-level elements.
        FieldCriterion criterion = new FieldCriterion("level", "bwmeta1.level.hierarchy_Journal_Journal");
        query.addCriterion(criterion);
        query.setSize(size);

        ResultsFormat format = new ResultsFormat(new FieldRequest[] {
            new FieldRequest("defName") 
        });

        SearchResults results = searcher.search("index.all-elements", query, format, new AdditionalSearchParameter[] {});
        // Maps each defName to the ids of all journals carrying it. Names are compared exactly,
        // including case and spacing.
        Map<String, List<String>> dupsMap = new HashMap<String, List<String>>(); 
        while (!results.getResults().isEmpty()) {
            
            for (SearchResult result : results.getResults()) {
                String docId = result.getDocId();
                // A result without a defName field is grouped under the empty string, so several
                // unnamed journals form one group.
                String name = "";
                for (ResultField field : result.getFields()) {
                    if (field.getName().equals("defName")) {
                        // Only the first value of the field is used.
                        name = field.getValues()[0];
                    }
                }
                if (dupsMap.containsKey(name)) {
                    dupsMap.get(name).add(docId);
                } else {
                    List<String> ids = new ArrayList<String>();
                    ids.add(docId);
                    dupsMap.put(name, ids);
                }
            }
            

            // Moves the offset on by one page and repeats the search until a page comes back
            // empty.
            start += size;
            query.setFirst(start);
            results = searcher.search("index.all-elements", query, format, new AdditionalSearchParameter[] {});
        }
        // The report file is opened only after all pages are read, so a failing search never opens
        // it.
        FileWriter writer = new FileWriter(System.getProperty("report", "/home/user/report"));
        // HashMap iteration order is unspecified, so the groups appear in no fixed order.
        for (String key:dupsMap.keySet()) {
            // Names held by a single journal are skipped. For example, three journals named X give
            // the line X followed by its three ids.
            if (dupsMap.get(key).size() > 1) {
                System.out.println(key);
                writer.write(key + "\n");
                for (String docId : dupsMap.get(key)) {
                    System.out.println(docId);
                    writer.write(docId + "\n");
                }
                System.out.println("\n");
                writer.write("\n");
            }
        }
        writer.close();
    }


    /**
     * Takes no arguments. Any exception is printed as a stack trace.
     */
    public static void main(String[] args) {
        try {
            JournalsListing finder = new JournalsListing();
            finder.findDuplicates();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
