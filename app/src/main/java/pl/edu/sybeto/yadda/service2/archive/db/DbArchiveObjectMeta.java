package pl.edu.sybeto.yadda.service2.archive.db;

import pl.edu.sybeto.yadda.service2.ArchiveObjectMeta;

/**
 * Archive object metadata as read from the database, with its row key.
 */
public class DbArchiveObjectMeta extends ArchiveObjectMeta {

    private static final long serialVersionUID = 1L;

    /**
     * The shared "_id" of the object's metadata row.
     */
    private long pk;

    public long getPk() {
        return pk;
    }

    public void setPk(long pk) {
        this.pk = pk;
    }
}
