package pl.edu.sybeto.yadda.service3.archive.db;

import pl.edu.sybeto.yadda.service3.ArchiveObject2Meta;

/**
 * Archive object metadata as read from the database: its row key and its parent's (null for a
 * root object).
 */
public class DbArchiveObject2Meta extends ArchiveObject2Meta {

    /**
     * Kept fixed so serialized instances stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primitive, so it reads 0 until setPk is called.
     */
    private long pk;
    private Long parentPk;

    public long getPk() {
        return pk;
    }

    public void setPk(long pk) {
        this.pk = pk;
    }

    public Long getParentPk() {
        return parentPk;
    }

    public void setParentPk(Long parentPk) {
        this.parentPk = parentPk;
    }
}
