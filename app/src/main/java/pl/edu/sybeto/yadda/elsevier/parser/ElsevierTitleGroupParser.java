package pl.edu.sybeto.yadda.elsevier.parser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.InvalidParameterException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;
import org.springframework.core.io.Resource;
import org.springframework.util.StringUtils;

/**
 * Parser for the title group file: "category:" lines start a group, and each later line holds a
 * journal ISSN with an optional cover date range.
 */
public class ElsevierTitleGroupParser {

    /**
     * Class logger.
     */
    private static final Logger log = Logger
            .getLogger(ElsevierTitleGroupParser.class);

    /**
     * Char describing start of comment line
     */
    private static final char COMMENT_CHAR = '#';

    /**
     * Category line prefix
     */
    private static final String CATEGORY_PREFIX = "category:";

    private static final String DATERANGE_PREFIX = "{coverdate";

    private static final String DATERANGE_SUFFIX = "}";

    private static final String DATERANGE_DELIM = "-";

    /**
     * SimpleDateFormat is not thread safe, and these shared static instances are used by parseDate
     * with no locking.
     */
    private static final DateFormat dateFormatYYYY = new SimpleDateFormat(
            "yyyy");

    private static final DateFormat dateFormatYYYYMM = new SimpleDateFormat(
            "yyyyMM");

    private static final DateFormat dateFormatYYYYMMDD = new SimpleDateFormat(
            "yyyyMMdd");

    /**
     * Parses the Elsevier titles file into map
     * 
     * @param locationResource
     *            the location to parse
     * @param exitOnError
     *            whether to exit when error occurs
     * @return the parsed container object
     * @throws ParserException
     *             if any exception occured when reading data
     */
    public Map<String, TitleGroupEntry> process(Resource locationResource,
            boolean exitOnError) throws ParserException {

        Map<String, TitleGroupEntry> parserDTO = new HashMap<String, TitleGroupEntry>();
        BufferedReader in = null;

        try {

            in = new BufferedReader(new InputStreamReader(locationResource
                    .getInputStream()));
            String line = null;
            String workStr = null;
            TitleGroupEntry currentEntry = null;

            while ((line = in.readLine()) != null) {
                workStr = line.trim();
                if (workStr.length() > 0 && workStr.charAt(0) != COMMENT_CHAR) {

                    if (StringUtils.startsWithIgnoreCase(workStr,
                            CATEGORY_PREFIX)) {
                        if (currentEntry != null) {
                            // Groups are keyed by name, so a repeated category replaces the
                            // earlier one and its journals.
                            parserDTO
                                    .put(currentEntry.getTitleGroupName(),
                                            currentEntry);
                        }

                        // create new title group entry without any journals
                        String fullTitleGroupName = workStr
                                .substring(CATEGORY_PREFIX.length(), workStr
                                        .length()).trim();
                        StringBuffer tgNameBuff = new StringBuffer();

                        // filter only titlegroup name without tabs
                        for (int i = 0; (i < fullTitleGroupName.length() && !Character
                                .isWhitespace(fullTitleGroupName.charAt(i))); ++i) {
                            // Only the first token after "category:" is used as the group name.
                            tgNameBuff.append(fullTitleGroupName.charAt(i));
                        }
                        currentEntry = new TitleGroupEntry(tgNameBuff
                                .toString());
                    } else {
                        // now all lines should be journal ISSN number
                        try {
                            // A journal line before any "category:" line throws
                            // NullPointerException, which is neither a ParserException nor an
                            // IOException and so always stops the parse.
                            currentEntry.addJournal(buildJournalEntry(workStr));
                        } catch (ParserException pe) {
                            // With exitOnError false a malformed journal line is logged and
                            // dropped, and the rest of the group is still read.
                            if (exitOnError) {
                                throw pe;
                            } else {
                                log.error("Exception occured, but continuing...", pe);
                            }
                        }
                    }
                }
            }

            // don't forget to save last title group
            if (currentEntry != null) {
                // The last group has no following "category:" line to store it, so it is saved
                // here.
                parserDTO.put(currentEntry.getTitleGroupName(), currentEntry);
            }

        } catch (IOException e) {
            log.error("Exception occured while reading file "
                    + locationResource.getFilename(), e);
            throw new ParserException("Exception occured while reading file "
                    + locationResource.getFilename(), e);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                log.error("Couldn't close " + locationResource.getFilename()
                        + " file!", e);
            }
        }

        return parserDTO;
    }

    /**
     * Builds an entry from an ISSN token and an optional "{coverdate ...}" range, e.g. "1234-5678
     * {coverdate 2001-200512}" gives from 2001-01-01 and to 2005-12-01.
     */
    JournalEntry buildJournalEntry(String journalNumberWithCoverDates)
            throws ParserException {

        StringBuffer issnBuff = new StringBuffer();

        // filter journal issn number
        for (int i = 0; i < journalNumberWithCoverDates.length()
                && !Character.isWhitespace(journalNumberWithCoverDates.charAt(i)); ++i) {
            issnBuff.append(journalNumberWithCoverDates.charAt(i));
        }

        // The ISSN is the first whitespace-free token and is upper-cased by the constructor.
        JournalEntry journalEntry = new JournalEntry(issnBuff.toString());

        // now check dates (if any)
        int dateRangePrefixIdx = journalNumberWithCoverDates
                .indexOf(DATERANGE_PREFIX);
        // Only the first "}" is used; if it comes before the prefix, the dates are ignored and the
        // journal has no range.
        int dateRangeSuffixIdx = journalNumberWithCoverDates
                .indexOf(DATERANGE_SUFFIX);
        
        // A single date sets only the lower bound, so the range stays open-ended upward.
        if (dateRangePrefixIdx > -1 && dateRangeSuffixIdx > dateRangePrefixIdx) {
            // ok, date range present
            String dateRangeStr = journalNumberWithCoverDates.substring(
                    dateRangePrefixIdx + DATERANGE_PREFIX.length(), dateRangeSuffixIdx).trim();

            // now dateRangeStr should contain date expressions either of
            // "YYYYMMDD"/"YYYYMM"/"YYYY" or is delimited to "from"-"to" values
            // without spaces.
            if (!dateRangeStr.contains(DATERANGE_DELIM)) {
                // now, dateRangeStr contains only one date value
                
                journalEntry.setDateFrom(parseDate(dateRangeStr));
            } else if (dateRangeStr.startsWith(DATERANGE_DELIM)) {
                // now, range is defined only "to" value
                
                journalEntry.setDateTo(parseDate(dateRangeStr.substring(1)));
            } else {
                // yes, tokenize, all should be properly delimited, otherwise
                // exception is ok
                
                String[] splittedDateRange = StringUtils.tokenizeToStringArray(
                        dateRangeStr, DATERANGE_DELIM);
                
                // Anything other than exactly two parts is rejected; a trailing "-" such as
                // "2001-" gives one token and is rejected here.
                if (splittedDateRange.length != 2){
                    throw new ParserException("Invalid date range format: " + dateRangeStr);
                }
                
                // The "to" value is parsed as the start of its period, so "2005" ends the range at
                // 2005-01-01, not at the year's end.
                journalEntry.setDateFrom(parseDate(splittedDateRange[0]));
                journalEntry.setDateTo(parseDate(splittedDateRange[1]));
            }

        }

        return journalEntry;
    }

    /**
     * Tries to parse date from specified text representation.
     * 
     * @param text
     *            date text representation in "YYYY", "YYYYMM" or "YYYYMMDD"
     *            format.
     * @return the parsed date instance
     * @throws ParserException
     *             if unsupported format of text passed
     */
    public static Date parseDate(String text) throws ParserException {
        // The longest pattern is tried first. SimpleDateFormat is lenient by default, so
        // "yyyyMMdd" may also accept shorter or odd text and return a date different from the one
        // meant.
        try {
            return dateFormatYYYYMMDD.parse(text);
        } catch (ParseException e) {
            try {
                return dateFormatYYYYMM.parse(text);
            } catch (ParseException e1) {
                try {
                    return dateFormatYYYY.parse(text);
                } catch (ParseException e2) {
                    // The cause is not kept; only the text is reported.
                    throw new ParserException("Invalid date format: " + text);
                }
            }
        }
    }

    /**
     * Journal entry class keeps information about journal number status in
     * context of title group.<br />
     * For each journal either date from and date to are calculated or both
     * remain NULL.<br />
     * Can contain only single date range. No combined are supported.
     * 
     * 
     */
    public class JournalEntry {

        /**
         * Journal international serial number (ISSN). Should be unique in set
         * of all journals
         */
        private String issn;

        /**
         * Date, since when the journal is in the title group
         */
        private Date dateFrom;

        /**
         * Date until when the journal is the title group
         */
        private Date dateTo;

        /**
         * Default constructor
         * 
         * @param issn
         *            International serial number
         */
        public JournalEntry(String issn) {
            // Upper-casing makes ISSN keys such as "1234-567x" and "1234-567X" the same.
            if (issn != null) {
                this.issn = issn.toUpperCase();
            } else {
                throw new InvalidParameterException(
                        "issn number cannot be null!");
            }
        }

        public JournalEntry(String issn, Date dateFrom, Date dateTo) {
            this(issn);
            this.dateFrom = dateFrom;
            this.dateTo = dateTo;
        }

        /**
         * Checks if specified date is in a journal time range.
         * 
         * @param date
         *            The date to match
         * @return true if in, false otherwise
         */
        public boolean isDateInRange(Date date) {
            // Both bounds are inclusive: a date equal to dateFrom or dateTo is in range.
            if (date != null) {
                if ((this.dateFrom != null) && (date.before(this.dateFrom)))
                    return false;

                if ((this.dateTo != null) && (date.after(this.dateTo)))
                    return false;
            } else {
                // A null date only matches a journal with no range at all.
                return (this.dateFrom == null && this.dateTo == null);
            }

            return true;
        }

        /**
         * @return the issn
         */
        public String getIssn() {
            return issn;
        }

        /**
         * @param issn
         *            the issn to set
         */
        public void setIssn(String issn) {
            if (issn != null) {
                this.issn = issn.toUpperCase();
            } else {
                throw new InvalidParameterException(
                        "issn number cannot be null!");
            }
        }

        /**
         * @return the dateFrom
         */
        public Date getDateFrom() {
            return dateFrom;
        }

        /**
         * @param dateFrom
         *            the dateFrom to set
         */
        public void setDateFrom(Date dateFrom) {
            this.dateFrom = dateFrom;
        }

        /**
         * @return the dateTo
         */
        public Date getDateTo() {
            return dateTo;
        }

        /**
         * @param dateTo
         *            the dateTo to set
         */
        public void setDateTo(Date dateTo) {
            this.dateTo = dateTo;
        }

    }

    /**
     * Entry class keeps a title group name together with its journals,
     * keyed by ISSN number.
     * 
     * 
     */
    public class TitleGroupEntry {

        /**
         * Title group name
         */
        private String titleGroupName;

        /**
         * Journals, sorted by their ISSN numbers
         */
        private Map<String, JournalEntry> journals;

        /**
         * Default constructor
         * 
         * @param titleGroupName
         *            Title group name
         */
        public TitleGroupEntry(String titleGroupName) {
            this.titleGroupName = titleGroupName;
            // TreeMap keeps the journals sorted by upper-cased ISSN; adding the same ISSN again
            // replaces the earlier entry and its dates.
            this.journals = new TreeMap<String, JournalEntry>();
        }

        /**
         * Adds journal entry to journals map for this title group entry
         * 
         * @param journalEntry
         *            journalEntry to add
         */
        public void addJournal(JournalEntry journalEntry) {
            journals.put(journalEntry.getIssn(), journalEntry);
        }

        /**
         * @return the titleGroupName
         */
        public String getTitleGroupName() {
            return titleGroupName;
        }

        /**
         * @param titleGroupName
         *            the titleGroupName to set
         */
        public void setTitleGroupName(String titleGroupName) {
            this.titleGroupName = titleGroupName;
        }

        /**
         * @return the journals
         */
        public Map<String, JournalEntry> getJournals() {
            return journals;
        }

        /**
         * @param journals
         *            the journals to set
         */
        public void setJournals(Map<String, JournalEntry> journals) {
            this.journals = journals;
        }

        /**
         * The lookup is exact and case-sensitive, while stored keys are upper-cased, so a
         * lower-case "x" check digit will not be found.
         */
        public JournalEntry getJournal(String issn) {
            return journals.get(issn);
        }

    }
}
