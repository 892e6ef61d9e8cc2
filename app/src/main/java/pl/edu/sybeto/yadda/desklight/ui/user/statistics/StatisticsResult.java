/*
 * Holds the CSV lines produced by StatisticsFetcher together with the date range and filters that
 * produced them. The lines are wrapped in a read-only view, and the dates and the user list are
 * stored as given.
 */
package pl.edu.sybeto.yadda.desklight.ui.user.statistics;

import java.util.Date;
import java.util.List;

import org.apache.commons.collections.ListUtils;

class StatisticsResult {
    
    private final List<String> statisticsResultsList;
    
    private final Date dateFrom;
    
    private final Date dateTo;
    
    private final List<String> usersFilter;
    
    private final String institutionFilter;

    StatisticsResult(List<String> data, Date dateFrom, Date dateTo, List<String> usersFilter, String institution) {
        // Adding or removing lines through the getter fails; the list passed in is wrapped, not
        // copied.
        this.statisticsResultsList = ListUtils.unmodifiableList(data);
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.usersFilter = usersFilter;
        this.institutionFilter = institution;
    }

    public Date getDateFrom() {
        return dateFrom;
    }

    public Date getDateTo() {
        return dateTo;
    }

    public String getInstitutionFilter() {
        return institutionFilter;
    }

    public List<String> getStatisticsResultsList() {
        return statisticsResultsList;
    }

    public List<String> getUsersFilter() {
        return usersFilter;
    }
}
