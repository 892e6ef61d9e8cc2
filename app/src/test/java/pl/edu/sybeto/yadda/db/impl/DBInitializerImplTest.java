/*
 * Runs a table-prefixed database initializer against an in-memory SQLite database. Its check
 * reports a problem before the init script runs and none after it; a row can then be written to
 * the prefixed table, and the drop script brings the problem back.
 */
package pl.edu.sybeto.yadda.db.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;

import pl.edu.sybeto.yadda.bean.Problem;

public class DBInitializerImplTest {

    @Test
    public void preparesChecksAndDropsPrefixedTables() throws Exception {
        // One connection is kept open across calls, because each new connection to an in-memory
        // SQLite database would see an empty database.
        SingleConnectionDataSource ds = new SingleConnectionDataSource("jdbc:sqlite::memory:", true);
        try {
            JdbcTemplate jdbc = new JdbcTemplate(ds);
            DBInitializerImpl init = new DBInitializerImpl();
            Map<String, String> sql = new HashMap<String, String>();
            sql.put("check", "/pl/edu/sybeto/yadda/db/impl/check.sql");
            sql.put("init", "/pl/edu/sybeto/yadda/db/impl/init.sql");
            sql.put("drop", "/pl/edu/sybeto/yadda/db/impl/drop.sql");
            init.setSqlFiles(sql);
            init.setTablePrefix("x_");
            init.setJdbcTemplate(jdbc);

            Problem[] problems = init.isPrepared();
            assertEquals(1, problems.length);
            assertEquals("Database not prepared", problems[0].getDescription());

            init.prepare();
            // A prepared database gives null, not an empty array.
            assertNull(init.isPrepared());
            jdbc.update("INSERT INTO x_items (name) VALUES (?)", "a");
            assertEquals(1, jdbc.queryForInt("SELECT count(*) FROM x_items"));

            init.destroy();
            assertEquals(1, init.isPrepared().length);
        } finally {
            // Closes the single connection, which also discards the in-memory database.
            ds.destroy();
        }
    }
}
