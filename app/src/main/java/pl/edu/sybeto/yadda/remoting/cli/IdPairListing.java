/*
 * Writes one pipe-separated report per repository collection, listing journal-article docIds with
 * their defName, raw journalExtId value and issn. Like the full-text listing, list() lets
 * "descriptor.NAME" system properties override the descriptor URLs, stores the chosen URL in user
 * Preferences, builds a new Spring context and pages through the search index 1000 results at a
 * time until a page comes back empty. Before searching, each pass calls the catalog's findObjects
 * with criteria that start at the epoch. The search query filters on journal-article level only.
 */
package pl.edu.sybeto.yadda.remoting.cli;

import java.io.FileWriter;
import java.util.Date;
import java.util.HashMap;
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
import pl.edu.sybeto.yadda.repo.id.YaddaIdConstants;
import pl.edu.sybeto.yadda.service.search.query.additional.AdditionalSearchParameter;
import pl.edu.sybeto.yadda.service2.catalog.impl.CatalogFacade;
import pl.edu.sybeto.yadda.service2.catalog.search.MatchCriteria;
import pl.edu.sybeto.yadda.service2.search.ISearchFacade;

public class IdPairListing {

    ServiceDiscoverer disc = new ServiceDiscoverer();

    public void list() throws Exception {
        String contextPath = "classpath:pl/edu/sybeto/yadda/remoting/cli/cli-context-discovered.xml";
        Map<String,String> collections = new HashMap<String,String>();
        
        collections.put("agro", "http://yadda.repo.example/agro-repo/descriptor");
        collections.put("baztech", "http://yadda.repo.example/baztech-repo/descriptor");
        collections.put("cejsh", "http://yadda.repo.example/cejsh-repo/descriptor");
        collections.put("zamlynska", "http://yadda.repo.example:9180/mathbwn-repo/descriptor");
        collections.put("psjd", "http://yadda.repo.example:9980/psjd-repo/descriptor");
        // Replacing the values of existing keys during the keySet loop leaves the map's structure
        // unchanged; -Ddescriptor.agro=URL replaces only the agro entry.
        for (String c : collections.keySet()) collections.put(c, System.getProperty("descriptor." + c, collections.get(c)));
        
    	String colPrefix = "bwmeta1.element.element-collection-";
    	
        for (String collection : collections.keySet()){
        	// The same URL goes under both keys, and both are written before the context for this
        	// collection is created.
        	Preferences.userRoot().put("serviceRootUrl", collections.get(collection));
        	Preferences.userRoot().put("descriptorLocation", collections.get(collection));

        	// Each collection gets its own context, which is closed after its report is written.
        	ConfigurableApplicationContext context = new ClassPathXmlApplicationContext(contextPath);
        	ISearchFacade searcher = (ISearchFacade) context.getBean("searchServiceFacade");
        	CatalogFacade<String> catalog = (CatalogFacade<String>)context.getBean("catalogFacade");

            MatchCriteria criteria = new MatchCriteria();
            // new Date(0) is the epoch, so the criteria cover objects from the earliest possible
            // time.
            criteria.from(new Date(0));
            catalog.findObjects(criteria);
        	
    	
        	SearchQuery query = new SearchQuery();
        	int size = 1000;
        	int start = 0;
        	// Level is the only criterion, so every collection's pass sends the same query, each
        	// through its own context.
        	FieldCriterion criterion = new FieldCriterion("level",YaddaIdConstants.ID_LEVEL_JOURNAL_ARTICLE);
        	query.addCriterion(criterion);
        	query.setSize(size);
        	query.setFirst(start);
    		ResultsFormat format = new ResultsFormat(new FieldRequest[] { new FieldRequest("defName"),new FieldRequest("journalExtId"),new FieldRequest("issn") });
        	SearchResults results = searcher.search("index.all-elements",query ,format,new AdditionalSearchParameter[0]);
        	// The file name is the reportPrefix property followed by the collection key, and an
        	// existing file is overwritten.
        	FileWriter writer = new FileWriter(System.getProperty("reportPrefix", "/home/jdoe/3pn/raport-")+collection);
        	System.out.println(collection+": "+results.getCount());
        	// Paging stops at the first empty page: with 1500 hits the requests use first=0, 1000
        	// and 2000, and the third returns nothing.
        	while (!results.getResults().isEmpty()) {
        		for (SearchResult result : results.getResults()) {
        			StringBuffer sb = new StringBuffer();
        			sb.append(result.getDocId()+"|");
        			// A result without defName gets the text "null" in this column.
        			sb.append(getFieldValue(result, "defName")+"|");
        			for (ResultField field : result.getFields()){
        				if (field.getName().equals("journalExtId")){
        					// The journalExtId value is written as it is, with no mapping; a null
        					// becomes an empty column, and a result without the field gets no
        					// column.
        					String pnid = field.getValues()[0];
        					sb.append((pnid != null) ? pnid : "");
        					sb.append("|");
        				}
        			}
        			// A missing issn appears as the text "null" at the end of the row.
        			sb.append(getFieldValue(result, "issn"));
        			sb.append("\n");
        			writer.write(sb.toString());
        		}
        		start += size;
            	query.setFirst(start);
            	results = searcher.search("index.all-elements",query ,format,new AdditionalSearchParameter[0]);
        	}
        	writer.close();
        	context.close();
        }        
    }
    
    /**
     * Returns the first value of the first field with the given name, or null when none matches; a
     * matching field must hold at least one value.
     */
    private String getFieldValue(SearchResult result, String fDefName) {
        for (ResultField field : result.getFields()){
            if (field.getName().equals(fDefName)){
                return field.getValues()[0];
            }
        }
        return null;
    }    

	/**
	 * Exceptions from list() are printed to standard output, and then main returns.
	 */
	public static void main(String[] args) {
		try{
			IdPairListing finder = new IdPairListing();
			finder.list();
		}catch(Exception e){
			e.printStackTrace(System.out);
		}
	}
}
