/*
 * SQLite flavour of the ArchiveDao2 database access. If a schema resource has been set, the
 * container's afterPropertiesSet call runs that script, with the table prefix, before the DAO is
 * used. New internal ids come from a prefixed SQLite sequence table, and booleans are written as
 * the strings "1" and "0".
 */
package pl.edu.sybeto.yadda.service3.archive.db;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.core.io.Resource;

import pl.edu.sybeto.yadda.service2.archive.db.ArchiveDbSupport;

/**
 * ArchiveDao2 on SQLite. When a schema script is set (archive2-sqlite.sql), its tables are created at start.
 */
public class SQLiteArchiveDao2 extends ArchiveDao2 implements InitializingBean {

    private Resource schema;

    public void setSchema(Resource schema) {
        this.schema = schema;
    }

    /**
     * Does nothing when no schema was set, so a database whose tables already exist is left as it
     * is.
     */
    public void afterPropertiesSet() {
        if (schema != null) {
            ArchiveDbSupport.runScript(simpleJdbcTemplate, schema, tablePrefix);
        }
    }

    @Override
    protected long getNewInternalId() {
        // The sequence name carries the same prefix as the tables, so the prefix "x_" reads from
        // "x_archive2_seq".
        return ArchiveDbSupport.nextSQLiteId(simpleJdbcTemplate, tablePrefix + "archive2_seq");
    }

    @Override
    protected Object toDbBoolean(boolean value) {
        return value ? "1" : "0";
    }
}
