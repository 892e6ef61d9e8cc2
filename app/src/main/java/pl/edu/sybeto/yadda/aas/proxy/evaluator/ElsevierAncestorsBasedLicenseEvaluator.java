/*
 * Decides access to a catalog record under the Elsevier license obligation by checking the
 * record's publication date against per-journal date ranges loaded from a title group file. init
 * or refreshAllData parses that file into titleGroupData, which evaluate reads on each request.
 * evaluate first reads the record's BWMETA1 part to see whether any of its levels is in
 * levelsToBeEvaluated. It then deserializes the ELEMENT_ANCESTORS_V3 part, fetches the journal
 * ancestor from the catalog to find its ISSN, and collects that journal's entries from the
 * obligation's title groups. It permits if the number ancestor's publication date fits any entry's
 * range, and after each refresh every registered life cycle listener gets a CONFIGURE event.
 */
package pl.edu.sybeto.yadda.aas.proxy.evaluator;

import com.thoughtworks.xstream.XStream;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.log4j.Logger;
import org.opensaml.lite.xacml.policy.ObligationType;
import org.springframework.core.io.Resource;

import pl.edu.sybeto.yadda.aas.proxy.evaluator.EvaluatorResult.Status;
import pl.edu.sybeto.yadda.bean.ILifeCycleAware;
import pl.edu.sybeto.yadda.bean.ILifeCycleListener;
import pl.edu.sybeto.yadda.bean.LifeCycleEvent;
import pl.edu.sybeto.yadda.client.model.Ancestor;
import pl.edu.sybeto.yadda.client.model.Ancestors;
import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.elsevier.container.IElsevierTitleGroupContainer;
import pl.edu.sybeto.yadda.elsevier.parser.ElsevierTitleGroupParser;
import pl.edu.sybeto.yadda.elsevier.parser.ElsevierTitleGroupParser.JournalEntry;
import pl.edu.sybeto.yadda.elsevier.parser.ElsevierTitleGroupParser.TitleGroupEntry;
import pl.edu.sybeto.yadda.elsevier.parser.ParserException;
import pl.edu.sybeto.yadda.elsevier.utils.ElsevierUtils;
import pl.edu.sybeto.yadda.repo.io.BwmetaReaderFactory;
import pl.edu.sybeto.yadda.repo.io.IBwmetaReader;
import pl.edu.sybeto.yadda.repo.model.Element;
import pl.edu.sybeto.yadda.repo.model.ElementDate;
import pl.edu.sybeto.yadda.repo.model.ElementLevel;
import pl.edu.sybeto.yadda.repo.model.Identifier;
import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.YaddaError;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.catalog.GetPartRequest;
import pl.edu.sybeto.yadda.service2.catalog.GetPartResponse;

/**
 * Obligation permits access to records published in &lt;dateFrom, dateTo&gt; range.
 * If dateFrom or dateTo is null, it is considered to be a left or right open range margin
 * respectively.<br/>
 * The date range is taken from the title group entries of the record's journal (found by its ISSN
 * among the journal ancestors) for the title groups listed in the obligation.
 *
 */
public class ElsevierAncestorsBasedLicenseEvaluator extends AbstractCatalogBasedLicenseEvaluator implements
        ILicenseEvaluator<CatalogObject<String>>, IElsevierTitleGroupContainer, ILifeCycleAware {

    /**
     * Type of the ElementDate that getDate takes from the number ancestor as the record's
     * publication date.
     */
    public static final String DATE_TYPE_PUBLISHED = "published";
    
    private static final Logger log = Logger.getLogger(ElsevierAncestorsBasedLicenseEvaluator.class);
    //---------------------------FIELDS-----------------------------
    private XStream ancestorsSerializer = createAncestorsSerializer();
    /**
     * Creates the bwmeta readers that parse the record, journal and number parts, so it has to be
     * set before evaluate runs.
     */
    private BwmetaReaderFactory bwmetaReaderFactory;
    /**
     * Level ext ids that trigger date checking. A record with none of them among its levels is
     * permitted without further checks. It has to be set before evaluate runs.
     */
    private Set<String> levelsToBeEvaluated;
    /**
     * The file that init and refreshAllData parse.
     */
    private Resource titleGroupFile;
    /**
     * Maps a title group name to its parsed entry. It is null until a parse succeeds, and a
     * refresh replaces the whole map instead of editing it in place.
     */
    private Map<String, ElsevierTitleGroupParser.TitleGroupEntry> titleGroupData;
    /**
     * Static, so every instance of this class shares one lock. refreshAllData holds its read lock
     * while it reparses.
     */
    private static ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
    /**
     * Receivers of the CONFIGURE event sent at the end of refreshAllData. setListeners can replace
     * this list.
     */
    private List<ILifeCycleListener> listeners = new ArrayList<ILifeCycleListener>();
    
    /**
     * Builds the deserializer for the ancestors part. After XStream's default security setup, only
     * types under pl.edu.sybeto.yadda.client.model may appear in the XML, so a document naming any
     * other class is rejected by XStream.
     */
    private static XStream createAncestorsSerializer() {
        XStream xstream = new XStream();
        XStream.setupDefaultSecurity(xstream);
        xstream.allowTypesByWildcard(new String[] { "pl.edu.sybeto.yadda.client.model.**" });
        return xstream;
    }
    
    //--------------------------INTERFACE---------------------------
    public void init() throws Exception {
        log.debug("initializing title group data...");
        ElsevierTitleGroupParser parser = new ElsevierTitleGroupParser();
        long startTime = System.currentTimeMillis();
        // A ParserException or any other failure from the parser propagates out of init and leaves
        // titleGroupData unchanged.
        Map<String, ElsevierTitleGroupParser.TitleGroupEntry> localTitleGroupData 
            = parser.process(titleGroupFile, true);
        if(localTitleGroupData != null) {
            log.debug("imported " + localTitleGroupData.size() + " titlegroups in " 
                    + (System.currentTimeMillis() - startTime) + " ms.");
            // The parsed map is copied into a ConcurrentHashMap, so lookups from concurrent
            // evaluate calls read a thread-safe map.
            titleGroupData = new ConcurrentHashMap<String, TitleGroupEntry>(localTitleGroupData);
        } else {
            log.error("got null data after processing file: " + titleGroupFile.getFilename());
        }

    }
    
    /**
     * Returns PERMIT when no level of the record needs checking. Returns DENY when the ancestors
     * part is missing or no journal entry admits the publication date. Returns an error result
     * wrapping the YaddaException when reading a part or calling the catalog fails.
     */
    @Override
    protected EvaluatorResult evaluate(ObligationType obligation,
            LicenseEvaluatorContext<CatalogObject<String>> context) {
        // The id is used only in log messages and passed to the lookup helpers.
        String extId = (String) context.getStoredObjectId();

        CatalogObject<String> catalogObject = context.getStoredObjectContent();
        try {
            if (checkNeedToBeEvaluated(catalogObject)) {
                CatalogObjectPart<String> ancestorsPart = catalogObject.getPart("ELEMENT_ANCESTORS_V3");
                if(ancestorsPart != null && ancestorsPart.getData() != null) {
                    // XStream rejects XML that names classes outside the allowed model package,
                    // and the cast assumes the root maps to Ancestors.
                    Object obj = ancestorsSerializer.fromXML(ancestorsPart.getData());
                    Ancestors ancestors = (Ancestors) obj;
                    // Only ancestors in the journal hierarchy are kept, and both the ISSN and the
                    // publication date are searched for among them.
                    List<Ancestor> journalAncestors = ancestors.getAncestorsOfHierarchy("bwmeta1.hierarchy-class.hierarchy_Journal");
                    
                    // A null ISSN is not treated as an error here. getJournalEntrySet then returns
                    // an empty set, the loop below does nothing, and the record is denied.
                    String issn = getISSN(extId, journalAncestors);
                    
                    Set<ElsevierTitleGroupParser.JournalEntry> journalEntries = getJournalEntrySet(issn, ElsevierUtils.extractTitleGroups(obligation));
                    EvaluatorResult localResult;
                    // permit resource if the publication date fits into the date range of at least one of the journalEntries
                    for (ElsevierTitleGroupParser.JournalEntry currentEntry : journalEntries) {
                        // Each entry's range is checked on its own, so the number ancestor's part
                        // is fetched from the catalog once for every entry that has at least one
                        // bound.
                        localResult = evaluatePublicationDate(extId, journalAncestors,currentEntry.getDateFrom(), currentEntry.getDateTo());
                        if(localResult.getStatus() == EvaluatorResult.Status.PERMIT)
                            return localResult;                    
                    }
                    
                    // Also reached when journalEntries is empty, in which case the logged count is
                    // 0.
                    log.error("access to " + extId + " denied: tried " + journalEntries.size() + 
                            " journalEntries, none of them returned valid result for ISSN number: " + issn);
                    return new EvaluatorResult(EvaluatorResult.Status.DENY);
                }

                // Reached when the ancestors part or its data is missing.
                log.error("Couldn't find ancestors for element " + extId);
                return new EvaluatorResult(Status.DENY);
            }
            //none of the element's levels needs to be evaluated, consider it permitted
            log.debug("access to " + extId + " allowed: level doesn't need to be evaluated");
            return new EvaluatorResult(Status.PERMIT);
        } catch (YaddaException e) {
            String errMsg = "Exception occured when evaluating access to element " + extId;
            log.error(errMsg, e);
            // The error result carries the exception in place of a PERMIT or DENY status.
            return new EvaluatorResult(new YaddaError("UNKNOWN",errMsg,e));
        }
    }
    
    /**
     * Checks if dateFrom &lt;= publication date &lt;= dateTo
     */
    EvaluatorResult evaluatePublicationDate(String extId, List<Ancestor> journalAncestors, Date dateFrom, Date dateTo) throws YaddaException  {
        //no date margins defined
        if(dateFrom == null && dateTo == null) {
            log.debug("access to " + extId + " allowed: no date margins defined");
            return new EvaluatorResult(Status.PERMIT);
        }

        // The date is fetched only when at least one bound exists, so an unbounded entry never
        // causes a catalog call.
        Date publicationDate = getDate(extId, journalAncestors);
        if(publicationDate != null) {
            // before and after are strict comparisons, so both bounds are inclusive. For example,
            // with dateFrom at 1000 ms and a publication date of 1000 ms, before returns false and
            // the record is not denied.
            if(dateFrom != null && publicationDate.before(dateFrom)) {
                log.debug("access to " + extId + " denied: publication date: " + publicationDate +
                        " is before " + dateFrom);
                return new EvaluatorResult(Status.DENY);
            } else if(dateTo != null && publicationDate.after(dateTo)) {
                log.debug("access to " + extId + " denied: publication date: " + publicationDate +
                        " is after " + dateTo);                
                return new EvaluatorResult(Status.DENY);
            }
            log.debug("access to " + extId + " allowed");
            return new EvaluatorResult(Status.PERMIT);
        } else {
            // A missing publication date denies access even when only one bound is set.
            log.error("access to " + extId + " denied: no publication date found!");
            return new EvaluatorResult(Status.DENY);
        }
        
    }

    /**
     * Parses the record's BWMETA1 part and returns true as soon as one of its element levels has
     * an ext id in levelsToBeEvaluated. It returns false when all levels fall outside that set,
     * including when the element has no levels.
     */
    boolean checkNeedToBeEvaluated(CatalogObject<String> catalogObject) throws YaddaException {
        CatalogObjectPart<String> bwmetaPart = catalogObject.getPart("BWMETA1");
        IBwmetaReader bwmetaReader = bwmetaReaderFactory.getReader( (String) null);
        Element mainElement = bwmetaReader.readEntity(new StringReader(bwmetaPart.getData()), null);
        //iterate over all levels in the main entity, check if any of them needs to be evaluated
        for(ElementLevel elLevel : mainElement.getLevelSet()) {
            if(levelsToBeEvaluated.contains(elLevel.getLevelExtId())) 
                return true;
        }
        return false;
    }
    
    /**
     * Finds the first ancestor at the journal level, fetches its BWMETA1 part from the inherited
     * catalog, and returns the value of the first identifier whose class is ISSN. Only that first
     * journal-level ancestor is examined: if its part has no data or no ISSN, null is returned
     * without looking at later ancestors. Each of these cases logs a warning and returns null;
     * only catalog or reader errors surface as YaddaException.
     */
    String getISSN(String extId, List<Ancestor> journalAncestors) throws YaddaException {
        
        //fetch issn from the identifiers of the journal ancestor
        if(journalAncestors != null) {
            for(Ancestor currentAnc : journalAncestors) {
                if("bwmeta1.level.hierarchy_Journal_Journal".equals(currentAnc.getLevelExtid())) {
                    GetPartRequest journalGPReq = new GetPartRequest();
                    journalGPReq.setObject(new YaddaObjectID(currentAnc.getExtid()));
                    journalGPReq.setType("BWMETA1");
                    @SuppressWarnings("unchecked")
                    GetPartResponse<String> journalGPResponse = catalog.getPart(journalGPReq);
                    if(journalGPResponse != null && journalGPResponse.getPart() != null 
                            && journalGPResponse.getPart().getData() != null) {
                        IBwmetaReader bwmetaReader = bwmetaReaderFactory.getReader( (String) null);
                        Element journalElement = bwmetaReader.readEntity(new StringReader(journalGPResponse.getPart().getData()), null);
                        if(journalElement.getIdentifierSet() != null) {
                            for(Identifier id : journalElement.getIdentifierSet()) {
                                if("bwmeta1.id-class.ISSN".equals(id.getIdClassExtId()))
                                    return id.getIdentifier();
                            }    
                        }
                        log.warn("couldn't retrieve journal's ISSN number for " + extId + ": no ISSN number defined in "
                                + "bwmeta1.level.hierarchy_Journal_Journal" + " ancestor");
                        return null;
                    }
                    log.warn("couldn't retrieve journal's ISSN number for " + extId + ": no data part of "
                            + "bwmeta1.level.hierarchy_Journal_Journal" + " ancestor");
                    return null;
                }
            }
            log.warn("couldn't retrieve journal's ISSN number for " + extId + ": no " + "bwmeta1.level.hierarchy_Journal_Journal" + 
            " ancestor found");
            return null;
        }
        log.warn("couldn't retrieve journal's ISSN number for " + extId + ": null journal hierarchy ancestors");
        return null;
    }
    
    /**
     * Works like getISSN but for the number-level ancestor, returning the date of the first
     * ElementDate typed published. The same first-match rule holds. A missing ancestor, part, data
     * or published date yields null, which evaluatePublicationDate turns into DENY.
     */
    Date getDate(String extId, List<Ancestor> journalAncestors) throws YaddaException {
        
        //fetch publication date from the dates of the number ancestor
        if(journalAncestors != null) {
            for(Ancestor currentAnc : journalAncestors) {
                if("bwmeta1.level.hierarchy_Journal_Number".equals(currentAnc.getLevelExtid())) {
                    GetPartRequest numberGPReq = new GetPartRequest();
                    numberGPReq.setObject(new YaddaObjectID(currentAnc.getExtid()));
                    numberGPReq.setType("BWMETA1");
                    @SuppressWarnings("unchecked")
                    GetPartResponse<String> numberGPResponse = catalog.getPart(numberGPReq);
                    if(numberGPResponse != null && numberGPResponse.getPart() != null 
                            && numberGPResponse.getPart().getData() != null) {
                        IBwmetaReader bwmetaReader = bwmetaReaderFactory.getReader( (String) null);
                        Element numberElement = bwmetaReader.readEntity(new StringReader(numberGPResponse.getPart().getData()), null);
                        if(numberElement.getDateSet() != null) {
                            for(ElementDate date : numberElement.getDateSet()) {
                                if(DATE_TYPE_PUBLISHED.equals(date.getType()))
                                    return date.getDate();
                            }    
                        }
                        log.warn("couldn't retrieve number's publication date for " + extId + ": no publication date defined in "
                                + "bwmeta1.level.hierarchy_Journal_Number" + " ancestor");
                        return null;
                    }
                    log.warn("couldn't retrieve number's publication date for " + extId + ": no data part of "
                            + "bwmeta1.level.hierarchy_Journal_Number" + " ancestor");
                    return null;
                }
            }
            log.warn("couldn't retrieve number's publication date for " + extId + ": no " + "bwmeta1.level.hierarchy_Journal_Number" + 
                    " ancestor found");
            return null;
        }
        log.warn("couldn't retrieve number's publication date for " + extId + ": null journal hierarchy ancestors");
        return null;
    }
    
    /**
     * For each of the obligation's title groups that exists in titleGroupData, adds the journal
     * entry with the given ISSN. Title groups with no data are logged and skipped. A null ISSN or
     * a null title group set gives an empty set.
     */
    Set<ElsevierTitleGroupParser.JournalEntry> getJournalEntrySet(String issn, Set<String> titlegroups) {
        Set<ElsevierTitleGroupParser.JournalEntry> result = new HashSet<ElsevierTitleGroupParser.JournalEntry>();
        if(issn != null && titlegroups != null) {
            for(String currentTitleGroup : titlegroups) {
                // find JournalEntries for this titlegroup
                TitleGroupEntry tgEntry = titleGroupData.get(currentTitleGroup);
                if(tgEntry != null) {
                    JournalEntry candidate = tgEntry.getJournal(issn);
                    if(candidate != null) {
                        // An entry without bounds permits any publication date, so the result is
                        // cut down to that single entry and the loop stops, dropping any bounded
                        // candidates found earlier. For example, with group A holding a bounded
                        // entry and group B an unbounded one, reaching B returns only B's entry,
                        // and evaluate then permits without fetching any date.
                        if(candidate.getDateFrom() == null && candidate.getDateTo() == null) {
                            result = new HashSet<JournalEntry>();
                            result.add(candidate);
                            return result; //found journal without date boundaries - return it instantly
                        } else {
                            result.add(candidate);
                        }
                    }
                } else {
                    log.warn("no titlegroup entry for " + currentTitleGroup);
                }
            }
        }
        return result;        
    }
    
     //=======GETTERS=======    
    @Override
    protected Logger getLogger() {
        return log;
    }

    @Override
    protected String getSupportedObligationId() {
        return "license:access:granted:aas.security.license.elsevier";
    }

    
    /**
     * Reparses the title group file and replaces the map. On a ParserException the assignment
     * never happens and the previous map stays. A null parse result also leaves the previous map.
     */
    public void refreshAllData() {
        rwLock.readLock().lock();
        try {
            log.debug("refreshing title group data...");
            ElsevierTitleGroupParser parser = new ElsevierTitleGroupParser();
            long startTime = System.currentTimeMillis();
            Map<String, ElsevierTitleGroupParser.TitleGroupEntry> localTitleGroupData
                = parser.process(titleGroupFile, true);
            if (localTitleGroupData != null) {
                titleGroupData = localTitleGroupData;
                log.debug("imported " + titleGroupData.size()
                        + " titlegroups in "
                        + (System.currentTimeMillis() - startTime) + " ms.");
            } else {
                log.error("got null data after processing file: "
                        + titleGroupFile.getFilename());
            }
        } catch (ParserException e) {
            // Only ParserException is caught here. Any other exception still runs the finally
            // block, which notifies the listeners, and then propagates.
            log.error("Unable to refresh data for "
                    + titleGroupFile.getFilename(), e);
        } finally {
            // The lock is released before listeners run. Listeners are notified after both
            // successful and failed parses, with the same event either way.
            rwLock.readLock().unlock();
            LifeCycleEvent event = new LifeCycleEvent(
                    LifeCycleEvent.EVENT_TYPE.CONFIGURE, this);
            for (ILifeCycleListener listener : listeners) {
                listener.handleLifeCycleEvent(event);
            }
        }
        

    }


    /**
     * Returns an array parallel to titleGroupNames, with null in the slots of names that have no
     * entry. For example, names {A, X} with only A loaded give {entryA, null}. Returns null when
     * the argument is null or no data has been loaded.
     */
    public ElsevierTitleGroupParser.TitleGroupEntry[] getEntries(String... titleGroupNames) {
        if(titleGroupNames != null && titleGroupData != null) {
            TitleGroupEntry[] result = new TitleGroupEntry[titleGroupNames.length];
            for(int i = 0; i < titleGroupNames.length; i++) {
                result[i] = titleGroupData.get(titleGroupNames[i]);
            }
            return result;
        }
        return null;
    }

    /**
     * Returns null for a null name, for data that has not been loaded, or for an unknown name.
     */
    public ElsevierTitleGroupParser.TitleGroupEntry getEntry(String titleGroupName) {
        if(titleGroupName != null && titleGroupData != null) {
            return titleGroupData.get(titleGroupName);
        }
        return null;
    }


    /**
     * Always returns null as the listener id. A listener added twice is stored twice and notified
     * once per occurrence.
     */
    public String addLifeCycleListener(ILifeCycleListener listener) {
        listeners.add(listener);
        return null;
    }

    public void configure(Map<String, String> parameters) throws Exception {
    }

    public void removeAllListeners() {
       listeners.clear();
        
    }

    /**
     * Matches by identity rather than equals and removes every occurrence. Removing through the
     * iterator avoids a ConcurrentModificationException inside the loop.
     */
    public void removeLifeCycleListener(ILifeCycleListener listener) {
        for(Iterator<ILifeCycleListener> it = listeners.iterator(); it.hasNext();) {
            if(listener == it.next()) {
                it.remove();
            }
        }        
    }

    public void removeLifeCycleListener(String listenerID) {
        return;
    }

    public void shutdown() throws Exception {
    }

    //=======SETTERS=======    
    public void setBwmetaReaderFactory(BwmetaReaderFactory bwmetaReaderFactory) {
        this.bwmetaReaderFactory = bwmetaReaderFactory;
    }

    public void setTitleGroupFile(Resource titleGroupFile) {
        this.titleGroupFile = titleGroupFile;
    }

    public void setLevelsToBeEvaluated(Set<String> levelsToBeEvaluated) {
        this.levelsToBeEvaluated = levelsToBeEvaluated;
    }

    /**
     * The given list is stored as it is, and addLifeCycleListener and the remove methods later
     * modify it.
     */
    public void setListeners(List<ILifeCycleListener> listeners) {
        this.listeners = listeners;
    }    
}
