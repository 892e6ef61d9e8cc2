/*
 * Counts catalog objects per institution, creator and journal on a SwingWorker background thread,
 * and turns each count into a semicolon-separated CSV line. The object ids come from the whole
 * catalog, or from a date-range query when either date is set. For each object, the creator is
 * taken from its history tags, checked against the user and institution filters, and placed in a
 * journal using the element's ancestor path and ISSN. Matching objects increment a count keyed by
 * "institution;creator;journal;issn". The CSV lines are returned together with the filters as a
 * StatisticsResult.
 */
package pl.edu.sybeto.yadda.desklight.ui.user.statistics;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.SwingWorker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.aas.usercatalog.model.User;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.InfoEntry;
import pl.edu.sybeto.yadda.desklight.services.ObjectHistory;
import pl.edu.sybeto.yadda.desklight.services.ObjectHistoryEntry;
import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContext;
import pl.edu.sybeto.yadda.desklight.ui.context.SecurityManagementContext2;
import pl.edu.sybeto.yadda.desklight.ui.user.management3.SecurityContextHelper;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;

public class StatisticsFetcher extends SwingWorker<StatisticsResult, Void> {

    private static Logger log = LoggerFactory.getLogger(StatisticsFetcher.class);

    
    /**
     * Removed from journal names by removeSrednik so each row keeps five columns.
     */
    private static final String CSV_DELIMITER = ";";

    private final Date dateFrom, dateTo;
    
    private final List<String> usersFilter;
    
    private final String institutionFilter;
    
    private final ComponentContext componentContext;

    public StatisticsFetcher(Date fromDate, Date toDate, List<String> users, String institution, ComponentContext componentContext) {
        this.componentContext = componentContext;
        this.dateFrom = fromDate;
        this.dateTo = toDate;
        this.usersFilter = users;
        this.institutionFilter = institution;
    }

    @Override
    protected StatisticsResult doInBackground() throws Exception {
        
        long t = System.currentTimeMillis();
        
        List<String> data = new ArrayList<String>();

        // This map stays empty unless SecurityManagementContext2 is available. In that case every
        // creator has a null institution, so a non-empty institutionFilter then matches nothing.
        Map<String, String> userToInstitutionMap = prepareUserToInstitutionMap();

        Map<String, String> institutionsNamesMap = prepareInstitutionsNamesMap();
        
            Iterator<String> statsIterator;
        // With no dates, every catalog id is scanned. With either date set, the range query is
        // used, and a null dateFrom is passed through as is.
        if (dateFrom == null && dateTo == null) {
            statsIterator = componentContext.getServiceContext().getCatalog().iterateIds();
        } else {
            Date upperDate = dateTo;
            // The upper bound is clamped to now. A missing or future dateTo, for example tomorrow,
            // becomes the current time.
            if (upperDate == null || new Date().before(upperDate)) {
                upperDate = new Date();
                log.info("Upper date after current date. replaced:{} with:{}", dateTo, upperDate);
            }
            // The two empty lists add no tag constraint, so only the date range narrows the ids.
            statsIterator = componentContext.getServiceContext().getCatalog().getByTags(new ArrayList<String>(), new ArrayList<String>(), dateFrom, upperDate);
        }
        Map<String, Integer> userRecordCount = new HashMap<String, Integer>();

        long i = 0L;
        while (statsIterator.hasNext()) {
            // Logs at i = 0, 5000, 10000 and so on, before each of those objects is handled.
            if (i % 5000 == 0) {
                log.info("progress... {}", i);
            }
            i++;

            String extId = statsIterator.next();
            // One full-history call per object.
            ObjectHistory history = componentContext.getServiceContext().getCatalog().getObjectFullHistory(extId);
            List<ObjectHistoryEntry> entries = history.getEntries();

            // the creator is taken from the first "CREATOR:" tag found in the history
            String creator = null;
            if (!entries.isEmpty()) {
                l2:
                for (ObjectHistoryEntry e : entries) {
                    if (e.getTags() != null) {
                        for (String tag : e.getTags()) {
                            if (tag.startsWith("CREATOR:")) {
                                // For the tag "CREATOR:jdoe", split gives ["", "jdoe"], so creator
                                // becomes "jdoe".
                                creator = tag.split("CREATOR:")[1];
                                break l2;
                            }
                        }
                    }
                }

            }

            // Objects without a creator tag are skipped. A null or empty usersFilter admits every
            // creator.
            if (creator != null && (usersFilter == null || usersFilter.isEmpty() || usersFilter.contains(creator))) {
                
                String inst =  userToInstitutionMap.get(creator);
                
                // A null or empty institutionFilter admits every creator. Otherwise the creator's
                // institution id must equal it, so a creator missing from the map is excluded.
                if (!(institutionFilter == null || institutionFilter.isEmpty() || institutionFilter.equals(inst))) {
                    continue;
                }
                
                ElementInfo elementInfo = null;
                String journalISSN = null;
                String journal = null;

                try {
                    // Only ancestors and ISSN are requested. A ServiceException is logged, and the
                    // object is then treated as broken below.
                    elementInfo = componentContext.getServiceContext().getInfoService()
                            .extractElementInfo(extId, new ElementInfoFieldData[]{ElementInfoFieldData.ANCESTORS, ElementInfoFieldData.ISSN}, null);
                } catch (ServiceException ex) {
                    log.error(ex.toString());
                }
                if (elementInfo == null || elementInfo.getAncestorPath() == null) {
                    log.warn(extId + " broken?");
                } else {

                    // The first ancestor at the journal level supplies the name and the ISSN. If
                    // there is none, both stay null and appear as "null" in the key.
                    for (InfoEntry infoEntry : elementInfo.getAncestorPath()) {
                        
                        if (infoEntry != null && "bwmeta1.level.hierarchy_Journal_Journal".equals(infoEntry.getLevel())) {
                                        journalISSN = elementInfo.getIssn();
                                        journal = removeSrednik(infoEntry.getName());
                                        break;
                        }
                    }
                    // Elements flagged as not present are not counted.
                    if (!elementInfo.isNotPresent()) {

                        // Falls back to "-" when the creator has no institution id or that id has
                        // no name.
                        String in = ((inst != null && institutionsNamesMap.get(inst) != null) ? institutionsNamesMap.get(inst) : "-");
                        // Example key: "Inst A;jdoe;Journal X;1234-5678". Only the journal name
                        // has its semicolons removed.
                        String creatorJournal = in + CSV_DELIMITER + creator + CSV_DELIMITER + journal + CSV_DELIMITER + journalISSN; 
                        
                        int count = 0;
                        // Starts from 0 for a new key, so the first object stores 1.
                        if (userRecordCount.containsKey(creatorJournal)) {
                            count = userRecordCount.get(creatorJournal);
                        }
                        userRecordCount.put(creatorJournal, count + 1);
                    }
                }
            }
        }
        // HashMap iteration order is unspecified, so the CSV rows come out in no particular order.
        for (String creatorJournal : userRecordCount.keySet()){
                    log.info(creatorJournal + CSV_DELIMITER + userRecordCount.get(creatorJournal));
                    data.add(prepareCSVResultEntry(creatorJournal, userRecordCount.get(creatorJournal), userToInstitutionMap, institutionsNamesMap));
        }

        t = System.currentTimeMillis() - t;
        
        log.info("Statistics fetcher ({}, {}, {}->{}) finished in {}s", new Object[]{usersFilter, institutionFilter, dateFrom, dateTo, t});

        // The filters are echoed into the result so callers can show what was asked for.
        return new StatisticsResult(data, dateFrom, dateTo, usersFilter, institutionFilter);
    }
    
    private String removeSrednik(String name){
        if(name != null){
            // replaceAll takes a regex, and ";" has no special meaning there, so every semicolon
            // becomes a comma.
            return name.replaceAll(CSV_DELIMITER, ",");
        }else {
            return name;
        }
    }

    private boolean isNewUserCatalogPresent() {
        return this.componentContext != null
                && this.componentContext.getProgramContext().getServiceContext().getSecurityContext().getSecurityManagementContext2() != null;
    }

    private Map<String, String> prepareInstitutionsNamesMap() {
        @SuppressWarnings("unchecked")
		Map<String, String> institutionsNamesMap = componentContext.getProgramContext().getUserInstitutionsNamesMap();
        // A missing names map is replaced by an empty one, so every lookup falls back to "-".
        if (institutionsNamesMap == null) {
            institutionsNamesMap = new HashMap<String, String>();
        }
        return institutionsNamesMap;
    }

    
    private Map<String, String> prepareUserToInstitutionMap() throws ServiceException {
        
        Map<String, String> userToInstitutionMap =   new HashMap<String, String>();
        if (isNewUserCatalogPresent()) {
            SecurityManagementContext2 securityMgmtContext = componentContext.getServiceContext().getSecurityContext().getSecurityManagementContext2();
            // Keyed by user name with the "dl:user-institution" attribute, which may be null. A
            // later user with the same name overwrites an earlier one.
            List<User> userList = SecurityContextHelper.fetchUserList(securityMgmtContext);

            for (User user : userList) {
                
                String name = user.getName();
                
                String userInstitution =  user.getAttribute("dl:user-institution");
                userToInstitutionMap.put(name, userInstitution);
            }
        } 


        return userToInstitutionMap;
    }


    private String prepareCSVResultEntry(String user, Integer count, Map<String, String> userToInstitutionMap,
            Map<String, String> institutionsNamesMap) {
        if (count == null) {
            count = 0;
        }

        // Appends the count as the last column, for example "Inst A;jdoe;Journal X;1234-5678;12".
        // A null count becomes 0.
        return user + CSV_DELIMITER + count;

    }
}
