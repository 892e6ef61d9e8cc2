/*
 * Runs the shared archive DAO scenario from SQLiteArchiveDaoTest against PostgreSQL. The tables
 * come from the PostgreSQL schema script under a prefix unique to the run and are dropped
 * afterwards.
 */
package pl.edu.sybeto.yadda.service2.archive.db;

import org.junit.Test;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * Needs the PostgreSQL server of this machine with database "yadda" and user "yadda" (password
 * "yadda"); settings archive.test.db.url/user/password override these.
 */
public class PostgresArchiveDaoTest {

    @Test
    public void storesVersionsAndListsAnObject() throws Exception {
        SimpleJdbcTemplate template = new SimpleJdbcTemplate(new DriverManagerDataSource(
                System.getProperty("archive.test.db.url", "jdbc:postgresql://localhost:5432/yadda"),
                System.getProperty("archive.test.db.user", "yadda"),
                System.getProperty("archive.test.db.password", "yadda")));
        // The millisecond clock makes the prefix unique per run, e.g. test123_archive_object, so
        // tables left by an earlier run do not clash.
        String prefix = "test" + System.currentTimeMillis() + "_";
        PostgresArchiveDao dao = new PostgresArchiveDao();
        dao.setSimpleJdbcTemplate(template);
        dao.setTablePrefix(prefix);
        dao.setSchema(new ClassPathResource("pl/edu/sybeto/yadda/service2/archive/db/archive-postgresql.sql"));
        dao.afterPropertiesSet();
        try {
            SQLiteArchiveDaoTest.storeVersionAndList(dao);
        } finally {
            // Dropping in finally removes the prefixed tables and the sequence even when an
            // assertion fails. A DROP that throws skips every drop after it.
            for (String table : new String[] { "archive_tag", "archive_content", "archive_object", "yadda_object_metadata" }) {
                template.getJdbcOperations().execute("DROP TABLE " + prefix + table);
            }
            template.getJdbcOperations().execute("DROP SEQUENCE " + prefix + "archive_seq");
        }
    }
}
