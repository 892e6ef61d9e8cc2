package pl.edu.sybeto.yadda.service2.archive.db;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.core.io.Resource;


/**
 * JDBCArchiveDaoNoJoin on Postgres. When a schema script is set (archive-nojoin-postgresql.sql), its tables are created at start.
 */
public class PostgresArchiveDaoNoJoin extends JDBCArchiveDaoNoJoin implements InitializingBean {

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
        return ArchiveDbSupport.nextPostgresId(simpleJdbcTemplate, tablePrefix + "archive_seq");
    }
}
