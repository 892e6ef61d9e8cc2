/*
 * Writes one pipe-separated report per repository collection, listing the journal articles tagged
 * with that collection whose content is available. list() first lets a "descriptor.NAME" system
 * property replace each collection's default descriptor URL, and it loads a CSV that maps journal
 * external ids to other ids. For each collection it then writes the URL to user Preferences,
 * builds a fresh Spring context and pages through the search index. Each result becomes one line
 * made from the docId, the defName, the mapped journal id and the issn, with the single-value
 * fields read through getFieldValue.
 */
package pl.edu.sybeto.yadda.remoting.cli;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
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
import pl.edu.sybeto.yadda.service2.search.ISearchFacade;

public class FulltextListing {

    ServiceDiscoverer disc = new ServiceDiscoverer();

    public void list() throws Exception {
        String contextPath = "classpath:pl/edu/sybeto/yadda/remoting/cli/cli-context-discovered.xml";
        Map<String,String> collections = new HashMap<String,String>();
        
        collections.put("agro", "http://yadda.repo.example/agro-repo/descriptor");
        collections.put("baztech", "http://yadda.repo.example/baztech-repo/descriptor");
        collections.put("cejsh", "http://yadda.repo.example/cejsh-repo/descriptor");
        collections.put("zamlynska", "http://yadda.repo.example:9180/mathbwn-repo/descriptor");
        collections.put("psjd", "http://yadda.repo.example:9980/psjd-repo/descriptor");
        // Replaces each default with the system property "descriptor.<key>" when that property is
        // set, so -Ddescriptor.psjd=URL overrides only psjd; putting an existing key does not
        // change the map's structure, so the keySet loop is not disturbed.
        for (String c : collections.keySet()) collections.put(c, System.getProperty("descriptor." + c, collections.get(c)));
        
    	// The collection key is appended to this prefix to form the searched tag value, for
    	// example the prefix followed by "agro".
    	String colPrefix = "bwmeta1.element.element-collection-";
    	
    	// The mapping file's path comes from the journalIdMapping system property; its first
    	// column is the journal external id and its second is the id written to the report.
    	String csvFile = System.getProperty("journalIdMapping", "/home/jdoe/3pn-yadda_JournalIdMapping.csv");
        String line = "";
        String cvsSplitBy = ",";
        
        HashMap<String,String> journalIdMapping = new HashMap<String,String>();
        

        // Each CSV line is split on plain commas, so quoted fields holding commas are not
        // supported; a line without a comma is skipped.
        try (BufferedReader br = new BufferedReader(new FileReader(csvFile))) {

            while ((line = br.readLine()) != null) {
                String[] columns = line.split(cvsSplitBy);
                if (columns.length < 2) continue;
                // A later line with the same first column overwrites an earlier one, and columns
                // after the second are ignored.
                journalIdMapping.put(columns[0], columns[1]);
            }

        } catch (IOException e) {
            // A missing or unreadable file only prints a trace; the report is still written, and
            // its mapped-id columns come out empty.
            e.printStackTrace();
        }
    	
        // HashMap order, so the collections are processed in no fixed order.
        for (String collection : collections.keySet()){
        	// Both keys get the same URL, and they are written before this iteration's context is
        	// created.
        	Preferences.userRoot().put("serviceRootUrl", collections.get(collection));
        	Preferences.userRoot().put("descriptorLocation", collections.get(collection));

        	// A new context is built for each collection and is closed at the end of the same
        	// iteration.
        	ConfigurableApplicationContext context = new ClassPathXmlApplicationContext(contextPath);
        	ISearchFacade searcher = (ISearchFacade) context.getBean("searchServiceFacade");
        	CatalogFacade<String> catalog = (CatalogFacade<String>)context.getBean("catalogFacade");
        	SearchQuery query = new SearchQuery();
        	int size = 1000;
        	int start = 0;
        	FieldCriterion criterion = new FieldCriterion("level",YaddaIdConstants.ID_LEVEL_JOURNAL_ARTICLE);
        	query.addCriterion(criterion);
        	FieldCriterion colCriterion = new FieldCriterion("tag",colPrefix+collection);
        	query.addCriterion(colCriterion);
        	FieldCriterion contCriterion = new FieldCriterion("contentAvailable","true");
        	query.addCriterion(contCriterion);
        	query.setSize(size);
        	query.setFirst(start);
    		// Only these three fields are requested; a field missing from a result makes
    		// getFieldValue return null, which is appended as the text "null".
    		ResultsFormat format = new ResultsFormat(new FieldRequest[] { new FieldRequest("defName"),new FieldRequest("journalExtId"),new FieldRequest("issn") });
        	SearchResults results = searcher.search("index.all-elements",query ,format,new AdditionalSearchParameter[0]);
        	// One file per collection, named by the reportPrefix property with the collection key
        	// appended, for example "out/raport-" plus "agro"; an existing file is overwritten.
        	FileWriter writer = new FileWriter(System.getProperty("reportPrefix", "/home/jdoe/3pn/raport-")+collection);
        	// The count printed is the total reported by the first page.
        	System.out.println(collection+": "+results.getCount());
        	// Paging stops only at an empty page, so 2500 hits lead to requests at first=0, 1000,
        	// 2000 and 3000, and the last of these ends the loop.
        	while (!results.getResults().isEmpty()) {
        		for (SearchResult result : results.getResults()) {
        			StringBuffer sb = new StringBuffer();
        			sb.append(result.getDocId()+"|");
        			sb.append(getFieldValue(result, "defName")+"|");
        			// Each journalExtId field adds one pipe-terminated column, so a result without
        			// that field gets no such column and rows can differ in width.
        			for (ResultField field : result.getFields()){
        				if (field.getName().equals("journalExtId")){
        					// Only the first value is looked up, and an unmapped id gives an empty
        					// column.
        					String pnid = journalIdMapping.get(field.getValues()[0]);
        					sb.append((pnid != null) ? pnid : "");
        					sb.append("|");
        				}
        			}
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
     * Returns the first value of the first field with the given name, or null when no field
     * matches; a matching field must hold at least one value.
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
	 * Any exception from list() is printed to standard output, and the program then ends.
	 */
	public static void main(String[] args) {
		try{
			FulltextListing finder = new FulltextListing();
			finder.list();
		}catch(Exception e){
			e.printStackTrace(System.out);
		}
	}
}
