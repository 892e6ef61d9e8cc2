/*
 * Holds a journal issue as a journal id plus three HierarchyLevel slots for year, volume and
 * number, along with an issue type string and an approval flag that callers set and read. Which
 * slots report themselves as defined decides the hierarchy style, and which slots have an id
 * decides the reference id, so the deepest level present stands for the issue. Equality and
 * hashing cover the journal id and the three levels, but not the type or the approval flag.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.web.issue;

import org.apache.commons.lang.StringUtils;

public class JournalIssue {

    private String journalId;
    private String journalIssueType;
    private HierarchyLevel year;
    private HierarchyLevel volume;
    private HierarchyLevel number;
    boolean notApproved;

    /**
     * Gives every level an empty HierarchyLevel so the level getters never return null. The
     * journal id and the type stay null until they are set. This is the form that converters fill
     * in place.
     */
    public JournalIssue() {
        this.year = new HierarchyLevel();
        this.volume = new HierarchyLevel();
        this.number = new HierarchyLevel();
    }

    public JournalIssue(String journalId, String yearId, String yearName, String volumeId, String volumeName,
                        String numberId, String numberName) {
        this.journalId = journalId;
        this.year = new HierarchyLevel(yearId, yearName);
        this.volume = new HierarchyLevel(volumeId, volumeName);
        this.number = new HierarchyLevel(numberId, numberName);
    }

    /**
     * Package-private constructor for JournalIssueBuilder. It stores the given level objects as
     * they are, so the caller and the issue share them.
     */
    JournalIssue(String journalId, HierarchyLevel year, HierarchyLevel volume, HierarchyLevel number) {
        this.journalId = journalId;
        this.year = year;
        this.volume = volume;
        this.number = number;
    }

    /**
     * Returns the id of the deepest level whose id is defined, checking number, then volume, then
     * year. For example, with year and volume ids set and no number id, it returns the volume id.
     * If no level has an id, it still returns whatever the year holds.
     */
    public String getReferenceId() {
        return number.isIdDefined() ? number.getId() :
                volume.isIdDefined() ? volume.getId() : year.getId();
    }

    public enum HierarchyStyle {
        YEAR_VOLUME_NUMBER,
        YEAR_NUMBER,
        YEAR_VOLUME,
        YEAR;

        /**
         * Rows are indexed by whether a volume exists and columns by whether a number exists. For
         * example, no volume and a number gives [0][1], which is YEAR_NUMBER.
         */
        private static final HierarchyStyle[][] HIERARCHY_MATRIX = new HierarchyStyle[][]{
                {YEAR, YEAR_NUMBER},
                {YEAR_VOLUME, YEAR_VOLUME_NUMBER},
        };

        public static HierarchyStyle getByVolumeIssue(boolean volume, boolean number) {
            int volumeIndex = volume ? 1 : 0;
            int numberIndex = number ? 1 : 0;
            return HIERARCHY_MATRIX[volumeIndex][numberIndex];
        }
    }

    /**
     * Uses isDefined rather than the id check in getReferenceId, so the style follows whatever
     * HierarchyLevel counts as defined.
     */
    public HierarchyStyle getHierarchyStyle() {
        return HierarchyStyle.getByVolumeIssue(volume.isDefined(), number.isDefined());
    }

    public HierarchyLevel getVolume() {
        return volume;
    }

    public HierarchyLevel getNumber() {
        return number;
    }

    public HierarchyLevel getYear() {
        return year;
    }

    public void setJournalId(String journalId) {
        this.journalId = journalId;
    }

    public String getJournalId() {
        return journalId;
    }

    public boolean isNotApproved() {
        return notApproved;
    }

    public void setNotApproved(boolean notApproved) {
        this.notApproved = notApproved;
    }

    public String getJournalIssueType() {
        return journalIssueType;
    }

    public void setJournalIssueType(String journalIssueType) {
        this.journalIssueType = journalIssueType;
    }

    @Override
    public String toString() {
        return "JournalIssue{" +
                "journalId='" + journalId + '\'' +
                ", year=" + year +
                ", volume=" + volume +
                ", number=" + number +
                '}';
    }

    /**
     * Joins the names in year, volume, number order with commas, and commons-lang writes null
     * entries as empty strings. For example, year "2010" with no volume or number names gives
     * "2010,,".
     */
    public String getNameString() {
        return StringUtils.join(new String[]{year.getName(), volume.getName(), number.getName()}, ",");
    }

    /**
     * Uses an exact getClass match, so an instance of a subclass never equals a JournalIssue.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        JournalIssue that = (JournalIssue) o;

        if (journalId != null ? !journalId.equals(that.journalId) : that.journalId != null) return false;
        if (number != null ? !number.equals(that.number) : that.number != null) return false;
        if (volume != null ? !volume.equals(that.volume) : that.volume != null) return false;
        if (year != null ? !year.equals(that.year) : that.year != null) return false;

        return true;
    }

    /**
     * Combines the same four fields as equals with the usual multiplier of 31, so issues that are
     * equal hash the same.
     */
    @Override
    public int hashCode() {
        int result = journalId != null ? journalId.hashCode() : 0;
        result = 31 * result + (year != null ? year.hashCode() : 0);
        result = 31 * result + (volume != null ? volume.hashCode() : 0);
        result = 31 * result + (number != null ? number.hashCode() : 0);
        return result;
    }
}
