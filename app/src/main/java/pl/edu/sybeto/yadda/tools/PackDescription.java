package pl.edu.sybeto.yadda.tools;

import java.util.Date;

/**
 * What a pack holds: its metadata and content file counts, the number of objects (negative when
 * not known) and the date the pack was made (null when not known).
 */
public class PackDescription {

    /**
     * File counts are 0 until set.
     */
    private int bwmetaFileCount;
    private int contentFileCount;
    /**
     * Any negative value means the object count is not known; it stays -1 until set.
     */
    private int bwmetaObjectCount = -1;
    /**
     * null until set, meaning the date is not known.
     */
    private Date importDate;

    public int getBwmetaFileCount() {
        return bwmetaFileCount;
    }

    public void setBwmetaFileCount(int bwmetaFileCount) {
        this.bwmetaFileCount = bwmetaFileCount;
    }

    public int getContentFileCount() {
        return contentFileCount;
    }

    public void setContentFileCount(int contentFileCount) {
        this.contentFileCount = contentFileCount;
    }

    public int getBwmetaObjectCount() {
        return bwmetaObjectCount;
    }

    public void setBwmetaObjectCount(int bwmetaObjectCount) {
        this.bwmetaObjectCount = bwmetaObjectCount;
    }

    public Date getImportDate() {
        return importDate;
    }

    public void setImportDate(Date importDate) {
        this.importDate = importDate;
    }
}
