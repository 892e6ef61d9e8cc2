/*
 * Loads XACML policies from an archive by resolving one root object at a configured path and
 * walking its child objects depth-first, parsing a named content part of each as a policy. load()
 * clears the per-load ID map, resolves the root, and starts harvestPolicies at depth 0.
 * harvestPolicies skips documents whose parent relation name fails the optional regex, aborts the
 * whole load on a duplicate policy ID, and stops descending once the maximum depth is reached. The
 * archive facade, source path and PDP are supplied through setters and must be set before load().
 * save() and update() always throw, so the store is read-only.
 */
package an.xacml.adapter.file;

import an.config.ConfigElement;
import an.xacml.IPDPInjectable;
import an.xacml.PolicySyntaxException;
import an.xacml.XACMLElement;
import an.xacml.adapter.DataAdapter;
import an.xacml.adapter.DataAdapterException;
import an.xacml.engine.DataStore;
import an.xacml.engine.PDP;
import an.xacml.policy.AbstractPolicy;
import an.xml.XMLGeneralException;
import an.xml.XMLParserWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;

import pl.edu.sybeto.yadda.service2.ArchiveContentPartFacade;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service3.ArchiveObject2Meta;
import pl.edu.sybeto.yadda.service3.ArchiveObjectFacade;
import pl.edu.sybeto.yadda.service3.archive.IArchiveFacade2;

/**
 * DataStore implementation used for loading policies from a Yadda archive.
 * @see an.xacml.engine.DataStore
 *
 */
public class YaddaArchiveDataStore
    implements DataStore, IPDPInjectable {

    public static final String XML_FILE_REGEXP_PATTERN = "^\\S+.xml$";
    
    /**
     * Name of the content part fetched from every archive object and parsed as the policy XML; it
     * can be replaced through setPartName.
     */
    public static final String DEFAULT_PART_NAME = "DATA";
    
    /**
     * The root is depth 0, so with the value 10, objects down to depth 10 are parsed but children
     * are fetched only from depths 0 to 9.
     */
    public static final int DEFAULT_MAX_DEPTH = 10;
    
    /**
     * Null means no filtering, so every object that has the part is parsed.
     */
    private String regexpPattern = null;
    
    private String partName = DEFAULT_PART_NAME;
    
    private int maximumDepth = DEFAULT_MAX_DEPTH;
    
    /**
     * Looked up with queryUniqueObject to find the root object of the walk.
     */
    private String sourceYarPath;
    
    private IArchiveFacade2 archiveFacade;
    
	/**
	 * Set as the owner PDP of each loaded policy; it is stored exactly as passed to setPdp.
	 */
	private PDP pdp;
	
	private final Logger logger = Logger.getLogger(getClass());

    /**
     * Maps each policy ID loaded in the current load to the relation name it came from, so
     * duplicates can be detected; Hashtable rejects null keys, so a null ID throws
     * NullPointerException, which the generic catch logs as an error before skipping that
     * document.
     */
    private Map<URI,String> policyFileNamesByID = new Hashtable<URI, String>();
    
    /**
     * XML attribute for accessing the path of the archive
     */
    public final static String ATTR_POLICY_PATH = "path";
    
    /**
     * XML attribute for accessing the pattern of the archive
     */
    final static String ATTR_FILENAME_PATTERN = "pattern";


    /**
     * Leaves every field at its default; the store is configured entirely through the setters.
     */
    public YaddaArchiveDataStore() {
    	
    }
    
    /**
     * Constructs the <code>YaddaArchiveDataStore</code>; the given configuration
     * tree is not used.
     * @param config configuration tree
     */
    public YaddaArchiveDataStore(ConfigElement config) {
        this();
    }

    /**
     * Parses the configured part of one object, appends the resulting adapter to policies, then
     * fetches each child ID and recurses with depth + 1; a duplicate policy ID throws
     * DataAdapterException, which ends the whole load.
     */
    protected void harvestPolicies(ArchiveObjectFacade currentObjFacade, 
                                   Collection<DataAdapter> policies, 
                                   String defaultSchema, int depth,
                                   PDP currentPDP)
        throws IOException, ServiceException, DataAdapterException {
       
        // A null facade ends this branch quietly.
        if (currentObjFacade == null) {
            return;
        }
        // An object without the part is not parsed, but its children are still visited below.
        ArchiveContentPartFacade currentPart = currentObjFacade.getPart(partName);
        if (currentPart != null) {
        	
        	// Pattern.matches requires the whole relation name to match, not a substring: the
        	// pattern ".*\\.xml" accepts "a.xml", while the pattern "xml" rejects it.
        	if((regexpPattern != null) && !Pattern.matches(regexpPattern, currentObjFacade.getParentRelationName())) {
        		logger.warn("document: " + currentPart.getId() + " will not be parsed: "
        				+ "relation name: [" + currentObjFacade.getParentRelationName() 
        				+ "] doesn't match the pattern: [" + regexpPattern + "]" );
        	} else {
	            
	        	logger.info("parsing document: " 
	            		+ currentPart.getId() + ", parent relation name: " 
	            		+ currentObjFacade.getParentRelationName() );

	            InputStream inputStream = currentPart.getData();
	            
	            try {
	                // Validation uses the default schema that load resolves once and passes down
	                // through every call.
	                Element root = XMLParserWrapper.parse(inputStream,
	                                                      new String[]{defaultSchema});

	                
	                URI policyId = DataStoreHelper.getPolicyOrPolicySetId(root);
	                
	                // Duplicates are checked only within one load, because load clears the map
	                // first.
	                if (policyFileNamesByID.get(policyId) != null) {
	                    throw new DataAdapterException("The policy loaded from '"
                                    + currentObjFacade.getParentRelationName() + "' with ID<"
	                            + policyId + "> already exists.");
	                }
	                
	                // The ID is recorded before the adapter is built, so an ID stays recorded even
	                // if the steps below fail.
	                policyFileNamesByID.put(policyId, currentObjFacade.getParentRelationName());

	                DataAdapter da = XACMLParser.createPolicyDataAdapterFromXMLElement(root);
		            ((AbstractPolicy)da.getEngineElement()).setOwnerPDP(currentPDP);
	                policies.add(da);
	                // Rebuilds an adapter of the same class through its constructor that takes an
	                // XACMLElement and dumps its DOM form, so the log shows the policy after the
	                // round trip instead of the source text; a failure here is only logged.
	                if (logger.isDebugEnabled()) {
	                    // regenerate the data store object from the engine element to dump it
	                    try {
	                        XACMLElement engineElem = da.getEngineElement();
	                        Constructor<?> cons = da.getClass().getConstructor(XACMLElement.class);
	                        DataAdapter daGenFromEngineElem = 
	                        	(DataAdapter) cons.newInstance(engineElem);
	                        logger.debug("Dump policy loaded from '"
	                                     + currentObjFacade.getParentRelationName() + "': " 
	                                     + XMLParserWrapper.getNodeXMLText((Element)daGenFromEngineElem.getDataStoreObject()));
	                    } catch (Exception debugEx) {
	                        logger.debug("Dump policy failed due to: ", debugEx);
	                    }
	                }
	               
	            } catch (Exception e) {
	                // Invalid XML or policy syntax only warns and skips the document; a
	                // DataAdapterException, such as a duplicate ID, is rethrown to abort the load;
	                // anything else is logged and skipped.
	                if ((e instanceof XMLGeneralException) || (e instanceof PolicySyntaxException)) {
                        logger.warn("Could not load file '" + currentObjFacade.getParentRelationName()
	                            + "' since it is not a valid policy file.", e);
	                } else if (e instanceof DataAdapterException){
	                    /**
	                     * re-throw DataAdapterException 
	                     */
	                	throw (DataAdapterException)e;	                	
	                	
	                } else {
                        logger.error("Error occurred when parsing policy file : " + currentObjFacade.getParentRelationName()
                                , e );
	                }
	            } finally {
	                // A failure to close is only logged; the document's result stands.
	                if (inputStream != null) {
	                    try {
	                        inputStream.close();
	                    } catch (IOException e) {
                            logger.error("Error ocurred when closing input stream for archive file: "
                                + currentObjFacade.getParentRelationName());
	                    }
	                }
	            }
        	}
        }
     
        // Example with a maximum of 10: an object at depth 9 fetches its children, and they are
        // parsed at depth 10 but do not fetch their own.
        if(depth < maximumDepth) {
	        if (currentObjFacade.getChildren() != null) {

	            for (String currentChildKey : currentObjFacade.getChildren().keySet()) {

	            	// Keys whose ID list is null are skipped.
	            	if(currentObjFacade.getChildren().get(currentChildKey) != null) {
		            	for (YaddaObjectID childSubId : currentObjFacade.getChildren().get(currentChildKey)) {
			                try {
			                    // Each child is fetched with only the configured part; a
			                    // ServiceException skips that child and its siblings go on, while
			                    // other exceptions propagate up.
			                    ArchiveObjectFacade childObjFacade = archiveFacade.getObject(childSubId, 
			                            new String [] {partName}, true);
	                        harvestPolicies(childObjFacade, policies, defaultSchema, depth + 1, currentPDP);
			                } catch (ServiceException e) {
			                    logger.error("couldn't read document " + currentChildKey, e);
			                }
		                }
	            	}
	            }
	            
	        } else {
	        	logger.warn("no no children found for parent relation name:" 
	        				+ currentObjFacade.getParentRelationName() 
	        				+ " ,part name: " + partName 
	        				+ " ,archive id: " + archiveFacade.getArchiveId()); 
	        }
        } else {
        	logger.warn("maximum depth of " + maximumDepth + " has bean reached, "
        				+ "interrupting processing this path...");
        }
    }

    /**
     * Load policies stored in the archive. If a pattern is set and the parent relation name
     * of a document does not match it, the document is omitted.
     * @return All loaded policies.
     * @throws DataAdapterException
     * @see an.xacml.engine.DataStore#load()
     */
	@Override
	public DataAdapter[] load()
    throws DataAdapterException {
	    
	    try{
    	    // Cleared so that IDs from an earlier load are not taken as duplicates on reload.
    	    policyFileNamesByID.clear();

    	    List<DataAdapter> adapters = new ArrayList<DataAdapter>();
    
            logger.info("loading policies using archive instance: " 
    		        + archiveFacade.getArchiveId()
    			    + " and path: " 
    			    + sourceYarPath );

            ArchiveObject2Meta parentMeta = archiveFacade.queryUniqueObject(sourceYarPath, true);
    			
    		// A missing root yields an empty array instead of an exception.
    		if (parentMeta == null) {
    		    logger.error("no parent meta entry for archive path:" 
    				        + sourceYarPath
    				        + " ,archive id: " 
    				        + archiveFacade.getArchiveId());
    				
			    return new DataAdapter[0];
            }

    		ArchiveObjectFacade archObjFacade = archiveFacade.getObject(parentMeta.getId(), 
		        new String[] {partName}, true);
			
			// Resolved once here instead of once per document.
			String defaultSchema = XMLParserWrapper.verifySchemaFile(XACMLParser.getPolicyDefaultSchema());
			// Collecting garbage before both samples makes the heap difference lean toward memory
			// still held by the loaded policies; the figure stays approximate.
			System.gc();  
			long memBegin = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();  
			long begin = System.currentTimeMillis();
			
			harvestPolicies(archObjFacade, adapters, defaultSchema, 0, pdp);

		    long end = System.currentTimeMillis();
		    System.gc();
		    long memEnd=Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
		    // Integer division truncates: 1999 ms is logged as 1 second, and memory is shown in
		    // whole MB.
		    logger.info(adapters.size() + " policies loaded. "
		    			+ "Time elapsed " + (end - begin) / 1000 + " second. "
		    			+ "Memory used " + (memEnd - memBegin)/1024/1024 + " MB.");
		    return adapters.toArray(new DataAdapter[adapters.size()]);
		    
	    }catch(DataAdapterException daEx){
	        throw daEx;
	    }catch(Exception ex){
	        throw new DataAdapterException("Exception occured when loading policies", ex);
	    }
	}

	
	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * an.xacml.engine.DataStore#save()
	 */
	@Override
	public void save() throws DataAdapterException {
		throw new DataAdapterException("saving policies is unsupported in "
                              + this.getClass().getCanonicalName());
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * an.xacml.engine.DataStore#update(an.xacml.adapter.DataAdapter[],
	 *        an.xacml.adapter.DataAdapter[])
	 */
	@Override
	public void update(DataAdapter[] toBeUpdated,
	    DataAdapter[] toBeDeleted)
    throws DataAdapterException {
		throw new DataAdapterException("updating policies is unsupported in "
                              + this.getClass().getCanonicalName());
	}

	@Override
	public void shutdown() {
		// Only the ID map is cleared; the facade, path and PDP are kept for a later load.
		policyFileNamesByID.clear();
	}

    /**
     * @param regexpPattern the regexpPattern to set
     */
    public void setRegexpPattern(String regexpPattern) {
        // Passing null turns filtering off.
        this.regexpPattern = regexpPattern;
    }

    /**
     * @param partName the partName to set
     */
    public void setPartName(String partName) {
        this.partName = partName;
    }

    /**
     * @param maximumDepth the maximumDepth to set
     */
    public void setMaximumDepth(int maximumDepth) {
        // A value of 0 parses only the root and fetches no children.
        this.maximumDepth = maximumDepth;
    }

    /**
     * @param archiveFacade the archiveFacade to set
     */
    public void setArchiveFacade(IArchiveFacade2 archiveFacade) {
        this.archiveFacade = archiveFacade;
    }

    /**
     * @param sourceYarPath the sourceYarPath to set
     */
    public void setSourceYarPath(String sourceYarPath) {
        this.sourceYarPath = sourceYarPath;
    }

	@Override
	public void setPdp(PDP pdp) {
		this.pdp = pdp;
	}    
}
