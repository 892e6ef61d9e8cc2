package pl.edu.sybeto.yadda.desklight.preferences;

import java.io.Serializable;

/**
 * The user's settings of DeskLight.
 */
public class Preferences implements Serializable {

    /**
     * Unset fields keep the Java defaults: null for both strings and false for every flag. A new
     * instance therefore uses the default name pattern, shows record history to all users and
     * stores objects as BWMETA 2 only.
     */
    private String authorNameFormat;
    private String keywordsCollectionId;
    private boolean restrictedRecordHistoryVisibility;
    private boolean saveNotApprovedPartAsWorkingCopy;
    private boolean bwmeta1Preferred;
    private boolean saveBothBwmetaVersions;

    /** @return the pattern contributors' names are shown with, or null for the default */
    public String getAuthorNameFormat() {
        return authorNameFormat;
    }

    public void setAuthorNameFormat(String authorNameFormat) {
        this.authorNameFormat = authorNameFormat;
    }

    /** @return the id of the keyword collection the keyword editors suggest from */
    public String getKeywordsCollectionId() {
        return keywordsCollectionId;
    }

    public void setKeywordsCollectionId(String keywordsCollectionId) {
        this.keywordsCollectionId = keywordsCollectionId;
    }

    /** @return whether only privileged users may see the history of records */
    public boolean isRestrictedRecordHistoryVisibility() {
        return restrictedRecordHistoryVisibility;
    }

    public void setRestrictedRecordHistoryVisibility(boolean restrictedRecordHistoryVisibility) {
        this.restrictedRecordHistoryVisibility = restrictedRecordHistoryVisibility;
    }

    /** @return whether a record saved as not approved is kept as a working copy */
    public boolean shouldSaveNotApprovedPartAsWorkingCopy() {
        return saveNotApprovedPartAsWorkingCopy;
    }

    public void setSaveNotApprovedPartAsWorkingCopy(boolean saveNotApprovedPartAsWorkingCopy) {
        this.saveNotApprovedPartAsWorkingCopy = saveNotApprovedPartAsWorkingCopy;
    }

    /** @return whether objects are stored as BWMETA 1 first (else as BWMETA 2 first) */
    public boolean isBwmeta1Preferred() {
        // Sets only which version comes first; shouldSaveBothBwmetaVersions decides whether the
        // other version is written too.
        return bwmeta1Preferred;
    }

    public void setBwmeta1Preferred(boolean bwmeta1Preferred) {
        this.bwmeta1Preferred = bwmeta1Preferred;
    }

    /** @return whether objects are stored in both BWMETA versions (else only in the preferred one) */
    public boolean shouldSaveBothBwmetaVersions() {
        return saveBothBwmetaVersions;
    }

    public void setSaveBothBwmetaVersions(boolean saveBothBwmetaVersions) {
        this.saveBothBwmetaVersions = saveBothBwmetaVersions;
    }
}
