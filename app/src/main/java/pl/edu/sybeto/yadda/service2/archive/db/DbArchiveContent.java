package pl.edu.sybeto.yadda.service2.archive.db;

import pl.edu.sybeto.yadda.service2.ArchiveContent;

/**
 * An archive content node as read from the database: its row key and the key of its parent row.
 */
public class DbArchiveContent extends ArchiveContent {

    private static final long serialVersionUID = 1L;

    private long pk;
    /**
     * The key of the parent's metadata row (parent__id). Since it joins to the metadata table, the
     * parent can be any metadata row.
     */
    private long parentPk;

    public long getPk() {
        return pk;
    }

    public void setPk(long pk) {
        this.pk = pk;
    }

    public long getParentPk() {
        return parentPk;
    }

    public void setParentPk(long parentPk) {
        this.parentPk = parentPk;
    }
}
