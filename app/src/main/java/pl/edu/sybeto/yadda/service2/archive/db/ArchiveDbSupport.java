package pl.edu.sybeto.yadda.service2.archive.db;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.springframework.core.io.Resource;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;

/**
 * What the PostgreSQL and SQLite archive DAOs share: creating their tables from an SQL script of
 * their part's resources, with "${prefix}" standing for the table prefix, and drawing new internal
 * ids from a sequence (PostgreSQL) or a one-row counter table (SQLite).
 */
public final class ArchiveDbSupport {

    /**
     * One lock shared by every SQLite counter table in this JVM, so even different counters wait
     * on each other.
     */
    private static final Object SQLITE_LOCK = new Object();

    private ArchiveDbSupport() {
    }

    /** Runs the statements of the script (separated by ";"); the script must be repeatable. */
    public static void runScript(SimpleJdbcTemplate template, Resource script, String tablePrefix) {
        String sql;
        try {
            InputStream in = script.getInputStream();
            try {
                // The script is read as UTF-8.
                sql = IOUtils.toString(in, "UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read schema " + script, e);
        }
        // Whole-line "--" comments are removed before splitting, so a ";" in them is harmless.
        // Statements must not contain ";" themselves, for example in string literals, because the
        // split is plain text.
        sql = sql.replaceAll("(?m)^--.*$", "").replace("${prefix}", tablePrefix == null ? "" : tablePrefix);
        for (String statement : sql.split(";")) {
            if (statement.trim().length() > 0) {
                template.getJdbcOperations().execute(statement.trim());
            }
        }
    }

    public static long nextPostgresId(SimpleJdbcTemplate template, String sequence) {
        // The sequence name is concatenated into the SQL, so it must be a plain identifier.
        return template.queryForLong("SELECT nextval('" + sequence + "')");
    }

    public static long nextSQLiteId(SimpleJdbcTemplate template, String counterTable) {
        // The increment and the read happen under one lock, so two callers in this JVM cannot read
        // the same value.
        synchronized (SQLITE_LOCK) {
            template.update("UPDATE " + counterTable + " SET value = value + 1");
            return template.queryForLong("SELECT value FROM " + counterTable);
        }
    }
}
