package pl.edu.sybeto.yadda.elsevier.parser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.util.StringUtils;

/**
 * A parser for Elsevier entitlement data file.
 * 
 */
public class ElsevierEntitlementParser {

    /**
     * Class logger
     */
    private static final Logger log = Logger
            .getLogger(ElsevierEntitlementParser.class);

    /**
     * Char describing start of comment line
     */
    private static final char COMMENT_CHAR = '#';
    
    /**
     * Organization line prefix
     */
    private static final String ENTITLEMENT_PREFIX = "entitlement:";
    
    /**
     * Title Groups line prefix
     */
    private static final String TITLEGROUPS_PREFIX = "titlegroups:";

    /**
     * Entry class keeps information about entitlement to title groups
     * 
     */
    public class EntitlementEntry {

        /**
         * Organization name
         */
        private String organizationName;

        /**
         * Title groups names
         */
        private Set<String> titleGroups;
        
        /**
         * Default constructor
         * 
         * @param organizationName
         *            Organization name
         */
        public EntitlementEntry(String organizationName) {
            this.organizationName = organizationName;
            this.titleGroups = new HashSet<String>();
        }
        
        /**
         * Adds titlegroup entry to entitlement
         * 
         * @param titleGroup Title group name
         */
        public void addTitleGroup(String titleGroup) {
            titleGroups.add(titleGroup);
        }

        /**
         * @return the organizationName
         */
        public String getOrganizationName() {
            return organizationName;
        }

        /**
         * @param organizationName
         *            the organizationName to set
         */
        public void setOrganizationName(String organizationName) {
            this.organizationName = organizationName;
        }

        /**
         * @return the titleGroups
         */
        public Set<String> getTitleGroups() {
            return titleGroups;
        }

        /**
         * @param titleGroups
         *            the titleGroups to set
         */
        public void setTitleGroups(Set<String> titleGroups) {
            this.titleGroups = titleGroups;
        }       

    }

    /**
     * Parses the Elsevier entitlement file into map
     * 
     * @param filename
     *            the filename to parse
     * @param exitOnError
     *            whether to exit when error occurs
     * @return the parsed container object
     * @throws ParserException
     *             throws ParserException when something goes wrong during
     *             parsing
     */
    public Map<String, EntitlementEntry> process(String filename,
            boolean exitOnError) throws ParserException {

        Map<String, EntitlementEntry> parserDTO = new HashMap<String, EntitlementEntry>();
        BufferedReader in = null;

        try {

            filename = ElsevierParserHelper.prepareFilename(filename);

            URL url = new URL(filename);

            in = new BufferedReader(new InputStreamReader(url.openStream()));
            String line = null;
            String workStr = null;
            EntitlementEntry currentEntry = null;
            boolean readingTitleGroupsMode = false;

            while ((line = in.readLine()) != null) {
                workStr = line.trim();
                // Blank lines and lines whose first non-space character is '#' are skipped in
                // every mode, so they never end a title group list.
                if (workStr.length() > 0 && workStr.charAt(0) != COMMENT_CHAR) {
                    
                    // The prefix match ignores case, so "Entitlement:" and "ENTITLEMENT:" also
                    // open a new entry.
                    if (StringUtils.startsWithIgnoreCase(workStr,
                            ENTITLEMENT_PREFIX)) {
                        
                        // A new organization always ends title group mode; its own "titlegroups:"
                        // line must follow before any group names are collected.
                        readingTitleGroupsMode = false;
                        
                        // save currently read entry
                        if (currentEntry != null) {
                            // Entries are keyed by organization name, so a later block with the
                            // same name replaces the earlier one instead of merging its groups.
                            parserDTO.put(currentEntry.getOrganizationName(),
                                    currentEntry);
                        }

                        // create new entitlement entry without any title groups
                        String fullOrganizationName = workStr
                                .substring(ENTITLEMENT_PREFIX.length(),
                                        workStr.length()).trim();
                        // Only the first whitespace-free token after the prefix is kept; for
                        // "entitlement: ORG1 extra" the name is "ORG1".
                        StringBuffer orgNameBuff = new StringBuffer();

                        // filter only organization name without tabs
                        for (int i = 0; (i < fullOrganizationName.length() && !Character
                                .isWhitespace(fullOrganizationName.charAt(i))); ++i) {
                            orgNameBuff.append(fullOrganizationName.charAt(i));
                        }
                        currentEntry = new EntitlementEntry(orgNameBuff
                                .toString());
                    } else if (StringUtils.startsWithIgnoreCase(workStr,
                            TITLEGROUPS_PREFIX)) {
                        // we entered mode of reading title group names
                        readingTitleGroupsMode = true;
                    } else if (readingTitleGroupsMode) {
                        // As with organization names, only the first token of the line is taken as
                        // the group name, so trailing notes on the line are dropped.
                        StringBuffer titleGroupBuff = new StringBuffer();

                        // filter title group name
                        for (int i = 0; i < workStr.length()
                                && !Character.isWhitespace(workStr.charAt(i)); ++i) {
                            titleGroupBuff.append(workStr.charAt(i));
                        }
                        // A group line reached before any "entitlement:" line leaves currentEntry
                        // null and throws NullPointerException, which the IOException handler does
                        // not catch.
                        currentEntry.addTitleGroup(titleGroupBuff.toString());
                    }
                }
            }

            // don't forget to save details for last entry
            if (currentEntry != null) {
                // The last block has no following "entitlement:" line to store it, so it is saved
                // here after the loop.
                parserDTO.put(currentEntry.getOrganizationName(), currentEntry);
            }

        } catch (IOException e) {
            log.error("Exception occured while reading file " + filename, e);
            throw new ParserException("Exception occured while reading file "
                    + filename, e);
        } finally {
            try {
                if (in != null) {
                    // Closing in finally releases the stream on both success and failure; a close
                    // failure is only logged so it cannot hide the original exception.
                    in.close();
                }
            } catch (IOException e) {
                log.error("Couldn't close " + filename + " file!", e);
            }
        }

        return parserDTO;
    }
}
