/*
 * Loads XACML policies read-only from a Yadda archive: load looks up the object at sourceYarPath,
 * then harvestPolicies walks its children recursively, parsing the configured content part of each
 * visited object as a policy or policy set. The archive facade, source path and PDP come from
 * setters and must be set before load, which dereferences the facade at once. The name filter,
 * part name and depth limit are optional and have defaults. policyFileNamesByID is shared across
 * the whole walk to reject a second policy with an ID already seen; it is cleared at the start of
 * every load and on shutdown. save and update always throw.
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

import pl.edu.sybeto.yadda.service2.ArchiveContentPartFacade;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service3.ArchiveObject2Meta;
import pl.edu.sybeto.yadda.service3.ArchiveObjectFacade;
import pl.edu.sybeto.yadda.service3.archive.IArchiveFacade2;

public class YaddaArchiveDataStore implements DataStore, IPDPInjectable {

    /**
     * Regex pattern compatible with {@link String#matches(String)} for matching xml
     * file names using parent relation with description part name.
     */
    public static final String XML_FILE_REGEXP_PATTERN = "^\\S+.xml$";

    /**
     * Default name of data part in descriptor.
     */
    public static final String DEFAULT_PART_NAME = "DATA";

    /**
     * Maximum allowed hierarchy depth when searching for policies in tree of resources.
     */
    public static final int DEFAULT_MAX_DEPTH = 10;

    /**
     * When null, every object that has the part is parsed; otherwise the parent relation name must
     * match the whole pattern, so ".*\\.xml" accepts "a.xml" but not "a.xml.bak".
     */
    private String regexpPattern = null;

    /**
     * Used both to request the part when fetching an object and to read it back, so the two always
     * name the same part.
     */
    private String partName = DEFAULT_PART_NAME;

    /**
     * The root is visited at depth 0 and children are fetched only while depth < maximumDepth, so
     * with 10 the levels 0 through 10 are parsed (11 in all) and with 0 only the root is.
     */
    private int maximumDepth = DEFAULT_MAX_DEPTH;

    /**
     * Path handed to queryUniqueObject in load to find the root object of the walk.
     */
    private String sourceYarPath;

    /**
     * Must be set before load; it is used for the root lookup and for every child fetch.
     */
    private IArchiveFacade2 archiveFacade;

    /**
     * Set as owner PDP on every policy parsed by load.
     */
    private PDP pdp;

    protected final Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * Map of loaded policy files and its IDs
     */
    private Map<URI, String> policyFileNamesByID = new Hashtable<URI, String>();

    public static final String ATTR_POLICY_PATH = "path";

    static final String ATTR_FILENAME_PATTERN = "pattern";

    public YaddaArchiveDataStore() {
    }

    public YaddaArchiveDataStore(ConfigElement config) {
        this();
    }

    /**
     * Recursively crawl the archive objects tree searching for correct XACML policy files.
     * @param currentObjFacade archive object representing the current element in crawling
     * @param policies collection to store found policies
     * @param defaultSchema default XML schema location
     * @param depth current recursion depth -- used as break condtion when a maximum is reached
     * @param currentPDP PDP to be injected in current policy element
     * @throws IOException XML parsing exception
     * @throws ServiceException Yadda Archive exception
     * @throws DataAdapterException policy format exception
     */
    protected void harvestPolicies(ArchiveObjectFacade currentObjFacade,
                          Collection<DataAdapter> policies, String defaultSchema,
                          int depth, PDP currentPDP)
                          throws IOException, ServiceException, DataAdapterException {

        // A null object, including a child the facade could not resolve, ends this branch quietly.
        if (currentObjFacade == null)
            return;

        // An object without the part is not parsed, but its children are still visited below.
        ArchiveContentPartFacade currentPart = currentObjFacade.getPart(partName);

        if (currentPart != null) {
            // Pattern.matches compiles the pattern on each call and needs a match over the whole
            // name, not a substring.
            if (regexpPattern == null || Pattern.matches(regexpPattern, currentObjFacade.getParentRelationName())) {
                logger.info("parsing document: " + currentPart.getId() + ", parent relation name: "
                        + currentObjFacade.getParentRelationName());
                // Closed in the finally block whatever the outcome of parsing.
                InputStream inputStream = currentPart.getData();
                try {
                    // Parsed against the default policy schema resolved once in load.
                    Element root = XMLParserWrapper.parse(inputStream, new String[] {defaultSchema});
                    /* check policy ID duplication */
                    URI policyId = DataStoreHelper.getPolicyOrPolicySetId(root);
                    // The ID is recorded before the adapter is built, so a document that later
                    // fails with a syntax error still reserves its ID for the rest of this load. A
                    // repeated ID throws DataAdapterException, which the catch below rethrows,
                    // ending the whole load.
                    if (policyFileNamesByID.get(policyId) != null)
                        throw new DataAdapterException("The policy loaded from '" + currentObjFacade.getParentRelationName() + "' with ID<" + policyId + "> already exists.");
                    policyFileNamesByID.put(policyId, currentObjFacade.getParentRelationName());

                    /* parse policy xml element */
                    DataAdapter da = XACMLParser.createPolicyDataAdapterFromXMLElement(root);
                    ((AbstractPolicy) da.getEngineElement()).setOwnerPDP(currentPDP);
                    // The owner PDP is set before the policy is handed back in the collection.
                    policies.add(da);

                    /* dump policy source code if debug enabled */
                    if (logger.isDebugEnabled()) {
                        // Rebuilds an adapter from the engine element through the adapter class's
                        // XACMLElement constructor and prints its XML, showing what the engine
                        // holds; any failure here is only logged and the loaded policy is kept.
                        try {
                            XACMLElement engineElem = da.getEngineElement();
                            Constructor<?> cons = da.getClass().getConstructor(XACMLElement.class);
                            DataAdapter daGenFromEngineElem = (DataAdapter) cons.newInstance(engineElem);
                            logger.debug("Dump policy loaded from '" + currentObjFacade.getParentRelationName() + "': "
                                    + XMLParserWrapper.getNodeXMLText((Element) daGenFromEngineElem.getDataStoreObject()));
                        } catch (Exception debugEx) {
                            logger.debug("Dump policy failed due to: ", debugEx);
                        }
                    }

                } catch (Exception e) {
                    // Invalid XML or policy syntax only skips this document with a warning. A
                    // DataAdapterException, such as a duplicate ID, aborts the load. Any other
                    // failure is logged and the walk goes on.
                    if (e instanceof XMLGeneralException
                            || e instanceof PolicySyntaxException) {
                        logger.warn("Could not load file '" + currentObjFacade.getParentRelationName()
                                + "' since it is not a valid policy file.", e);

                    } else if (e instanceof DataAdapterException) {
                        throw (DataAdapterException) e;

                    } else {
                        logger.error("Error occurred when parsing policy file : "
                                + currentObjFacade.getParentRelationName(), e);
                    }
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            logger.error("Error ocurred when closing input stream for archive file: " + currentObjFacade.getParentRelationName());
                        }
                    }
                }
            } else {
                // A non-matching name skips parsing only; the children are still walked.
                logger.warn("document: " + currentPart.getId() + " will not be parsed: relation name: [" +
                        currentObjFacade.getParentRelationName() + "] doesn't match the pattern: [" + regexpPattern + "]");
            }
        }

        // The depth check is made after the current object is parsed, so the limit stops descent,
        // not parsing.
        if (depth < maximumDepth) {
            if (currentObjFacade.getChildren() != null) {
                // Children are grouped by key, each key holding a collection of object IDs, and
                // every ID in every non-null group is followed.
                for (String currentChildKey : currentObjFacade.getChildren().keySet()) {
                    if (currentObjFacade.getChildren().get(currentChildKey) != null) {
                        for (YaddaObjectID childSubId : currentObjFacade.getChildren().get(currentChildKey)) {
                            try {
                                // A ServiceException while fetching or walking one child is logged
                                // and the remaining siblings are still processed; a
                                // DataAdapterException is not caught here and propagates.
                                ArchiveObjectFacade childObjFacade = archiveFacade.getObject(childSubId,
                                        new String[] {partName}, true);
                                harvestPolicies(childObjFacade, policies, defaultSchema, depth + 1, currentPDP);
                            } catch (ServiceException e) {
                                logger.error("couldn't read document " + currentChildKey, e);
                            }
                        }
                    }
                }
            } else {
                logger.warn("no no children found for parent relation name:" + currentObjFacade.getParentRelationName() +
                        " ,part name: " + partName + " ,archive id: " + archiveFacade.getArchiveId());
            }
        } else {
            logger.warn("maximum depth of " + maximumDepth + " has bean reached, interrupting processing this path...");
        }
    }


    /**
     * Clears the ID map, finds the root by path, fetches it with only the configured part, walks
     * the tree, logs timing and heap use, and returns the adapters in the order they were found.
     */
    public DataAdapter[] load() throws DataAdapterException {
        try {
            // Without this, a second load would report every policy from the previous load as a
            // duplicate.
            policyFileNamesByID.clear();

            List<DataAdapter> adapters = new ArrayList<DataAdapter>();

            logger.info("loading policies using archive instance: " + archiveFacade.getArchiveId() + " and path: " + sourceYarPath);
            ArchiveObject2Meta parentMeta = archiveFacade.queryUniqueObject(sourceYarPath, true);
            // A missing root yields an empty result rather than an error.
            if (parentMeta == null) {
                logger.error("no parent meta entry for archive path:" + sourceYarPath + " ,archive id: " +
                        archiveFacade.getArchiveId());
                return new DataAdapter[0];
            }
            ArchiveObjectFacade archObjFacade = archiveFacade.getObject(parentMeta.getId(),
                    new String[] {partName}, true);
            // Resolved once here and passed down, so the schema is not located again for each
            // document.
            String defaultSchema = XMLParserWrapper.verifySchemaFile(XACMLParser.getPolicyDefaultSchema());

            // collect time and memory statistics for loading
            System.gc();
            long memBegin = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
            long begin = System.currentTimeMillis();

            harvestPolicies(archObjFacade, adapters, defaultSchema, 0, pdp);

            long end = System.currentTimeMillis();
            // Calculate the used memory
            System.gc();
            long memEnd = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
            // Integer division truncates: 1500 ms prints as 1 second and 3,500,000 bytes as 3 MB.
            logger.info(adapters.size() + " policies loaded. Time elapsed " + (end - begin) / 1000 +
                    " second. Memory used " + (memEnd-memBegin)/1024/1024 + " MB.");

            return adapters.toArray(new DataAdapter[adapters.size()]);

            }  catch (DataAdapterException daEx) {
                throw daEx;
            } catch (Exception ex) {
                throw new DataAdapterException("Exception occured when loading policies", ex);
            }

    }

    /**
     * Always throws; policies can only be read from the archive.
     */
    public void save() throws DataAdapterException {
        throw new DataAdapterException("saving policies is unsupported in "
                + this.getClass().getCanonicalName());
    }


    /**
     * Always throws, for the same reason as save.
     */
    public void update(DataAdapter[] toBeUpdated, DataAdapter[] toBeDeleted)
            throws DataAdapterException {
        throw new DataAdapterException("updating policies is unsupported in "
                + this.getClass().getCanonicalName());
    }


    /**
     * Clears the duplicate-ID map.
     */
    public void shutdown() {
        policyFileNamesByID.clear();
    }


    public void setRegexpPattern(String regexpPattern) {
        this.regexpPattern = regexpPattern;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public void setMaximumDepth(int maximumDepth) {
        this.maximumDepth = maximumDepth;
    }

    public void setArchiveFacade(IArchiveFacade2 archiveFacade) {
        this.archiveFacade = archiveFacade;
    }

    public void setSourceYarPath(String sourceYarPath) {
        this.sourceYarPath = sourceYarPath;
    }

    public void setPdp(PDP pdp) {
        this.pdp = pdp;
    }
}
