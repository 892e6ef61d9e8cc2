package pl.edu.sybeto.yadda.service2.archive.db;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.core.io.Resource;


/**
 * JDBCArchiveDao on SQLite. When a schema script is set (archive-sqlite.sql), its tables are created at start.
 */
public class SQLiteArchiveDao extends JDBCArchiveDao implements InitializingBean {

    private Resource schema;

    public void setSchema(Resource schema) {
        this.schema = schema;
    }

    /**
     * Spring calls this once all properties are set, so the template and prefix are ready. Without
     * a schema, no tables are created.
     */
    public void afterPropertiesSet() {
        if (schema != null) {
            ArchiveDbSupport.runScript(simpleJdbcTemplate, schema, tablePrefix);
        }
    }

    @Override
    protected long getNewInternalId() {
        // The prefix is part of the sequence name, so DAOs with different prefixes draw ids from
        // separate sequences.
        return ArchiveDbSupport.nextSQLiteId(simpleJdbcTemplate, tablePrefix + "archive_seq");
    }
}
