/*
 * Checks UpgradeCode against a small SQLite database laid out as version 1.04. A meta_relations
 * row names relation elements at version 3, which gives the tables rel_3_elements and
 * del_3_elements. Upgrading one version at a time up to 1.07 must add tick columns, empty the
 * deleted rows and swap indexes. A call that jumps a version must leave the tables untouched.
 */
package pl.edu.sybeto.yadda.service2.browse.jdbc.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;

public class UpgradeCodeTest {

    private SingleConnectionDataSource dataSource;
    private SimpleJdbcTemplate jdbc;
    private UpgradeCode upgradeCode;

    @Before
    public void createVersion104Database() {
        // Each new connection to jdbc:sqlite::memory: opens a fresh, empty database. A single
        // connection that ignores close calls keeps the tables alive across every statement of a
        // test.
        dataSource = new SingleConnectionDataSource("jdbc:sqlite::memory:", true);
        jdbc = new SimpleJdbcTemplate(dataSource);
        jdbc.getJdbcOperations().execute("CREATE TABLE meta_relations (name TEXT, version TEXT)");
        jdbc.update("INSERT INTO meta_relations (name, version) VALUES (?, ?)", "elements", "3");
        jdbc.getJdbcOperations().execute("CREATE TABLE rel_3_elements (extId TEXT)");
        jdbc.getJdbcOperations().execute("CREATE TABLE del_3_elements (extId TEXT)");
        jdbc.getJdbcOperations().execute("CREATE INDEX del_3_elements_idx ON del_3_elements (extId)");
        jdbc.update("INSERT INTO rel_3_elements (extId) VALUES (?)", "e1");
        jdbc.update("INSERT INTO del_3_elements (extId) VALUES (?)", "gone");
        upgradeCode = new UpgradeCode();
        upgradeCode.setJdbc(jdbc);
    }

    @After
    public void close() {
        // Closing the single connection discards the in-memory database, so each test starts from
        // the layout built above.
        dataSource.destroy();
    }

    @Test
    public void upgradesStepByStepFrom104To107() throws Exception {
        upgradeCode.upgrade("1.04", "1.05");
        upgradeCode.upgrade("1.05", "1.06");
        upgradeCode.upgrade("1.06", "1.07");

        // The one row that existed before the upgrade is expected to get tick 1.
        assertEquals(1, jdbc.queryForInt("SELECT _tick FROM rel_3_elements WHERE extId = ?", "e1"));
        assertEquals(0, jdbc.queryForInt("SELECT COUNT(*) FROM del_3_elements"));
        assertTrue(columns("del_3_elements").contains("_tick"));
        assertTrue(columns("del_3_elements").contains("_origtick"));
        assertTrue(indexExists("rel_3_elements_tick_idx"));
        assertFalse(indexExists("del_3_elements_idx"));
    }

    @Test
    public void skippingAVersionChangesNothing() throws Exception {
        upgradeCode.upgrade("1.04", "1.06");

        assertFalse(columns("rel_3_elements").contains("_tick"));
        assertEquals(1, jdbc.queryForInt("SELECT COUNT(*) FROM del_3_elements"));
    }

    private String columns(String table) {
        StringBuilder names = new StringBuilder();
        for (Map<String, Object> column : jdbc.queryForList("PRAGMA table_info(" + table + ")")) {
            names.append(column.get("name")).append(',');
        }
        return names.toString();
    }

    private boolean indexExists(String name) {
        // sqlite_master lists each index by name, so an empty result means the index does not
        // exist.
        List<Map<String, Object>> rows = jdbc.queryForList("SELECT name FROM sqlite_master WHERE type = 'index' AND name = ?", name);
        return !rows.isEmpty();
    }
}
