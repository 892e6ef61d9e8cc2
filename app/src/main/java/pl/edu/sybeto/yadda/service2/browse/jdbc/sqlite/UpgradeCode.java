/*
 * Upgrades a SQLite browse database's schema from one version to the next for every relation
 * listed in meta_relations. upgrade runs a single step, chosen by an exact source and target
 * version pair. Each step reads meta_relations, turns each row into a "version_name" suffix, and
 * alters the matching rel_ and del_ tables. The steps build on each other: the 1.05 to 1.06 step
 * indexes the _tick column that the 1.04 to 1.05 step adds. setJdbc must be called before upgrade.
 */
package pl.edu.sybeto.yadda.service2.browse.jdbc.sqlite;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcOperations;

import pl.edu.sybeto.yadda.bean.IUpgradeCode;
import pl.edu.sybeto.yadda.bean.ProblemsException;

/**
 * JdbcBrowse upgrade code.
 */
public class UpgradeCode implements IUpgradeCode {

    private static final Log      log = LogFactory.getLog(UpgradeCode.class);
    private SimpleJdbcOperations  jdbc;

    /**
     * Upgrade the database between two given versions.
     * 
     * @param srcVer The old version.
     * @param dstVer The new version.
     */
    @Override
    public void upgrade(String srcVer, String dstVer) throws ProblemsException {
        // Only adjacent version pairs match, so a request such as 1.04 to 1.06 does nothing and
        // raises no error.
        if ("1.04".equals(srcVer) && "1.05".equals(dstVer)) {
            to105();
        }
        if ("1.05".equals(srcVer) && "1.06".equals(dstVer)) {
            to106();
        }
        if ("1.06".equals(srcVer) && "1.07".equals(dstVer)) {
            to107();
        }
    }


    /**
     * Adds &quot;_tick&quot; column to the relation tables and to the (emptied) deletion tables,
     * indexing the latter by it.
     * 
     * @throws ProblemsException
     */
    private void to105() throws ProblemsException {
        List<String> relNames = jdbc.query("SELECT name, version FROM meta_relations", new ParameterizedRowMapper<String>() {
            @Override
            public String mapRow(ResultSet rs, int rowNum) throws SQLException {
                // A row with version "3" and name "x" yields "3_x", which addresses the tables
                // rel_3_x and del_3_x.
                return rs.getString("version") + '_' + rs.getString("name");
            }
        });
        for (String relName : relNames) {
            String prefix = "rel_";
            jdbc.getJdbcOperations().execute("ALTER TABLE " + prefix + relName + " ADD COLUMN " + "_tick" + " BIGINT");
            // Existing relation rows get tick 1, so none is left with a NULL _tick.
            jdbc.update("UPDATE " + prefix + relName + " SET " + "_tick" + " = ?", 1);

            prefix = "del_";
            // IF EXISTS lets this step run when the old index is missing.
            jdbc.getJdbcOperations().execute("DROP INDEX IF EXISTS " + prefix + relName + "_idx");
            // Old deletion rows are discarded rather than given a tick value.
            jdbc.update("DELETE FROM " + prefix + relName);
            jdbc.getJdbcOperations().execute("ALTER TABLE " + prefix + relName + " ADD COLUMN " + "_tick" + " BIGINT");
            // The index keeps its old "_idx" name but now covers _tick.
            jdbc.getJdbcOperations().execute("CREATE INDEX " + prefix + relName + "_idx ON " + prefix + relName + " (" + "_tick" + ")");
        }
    }


    /**
     * Indexes the relation tables by &quot;_tick&quot; and drops the deletion tables' index.
     */
    private void to106() throws ProblemsException {
        List<String> relNames = jdbc.query("SELECT name, version FROM meta_relations", new ParameterizedRowMapper<String>() {
            @Override
            public String mapRow(ResultSet rs, int rowNum) throws SQLException {
                return rs.getString("version") + '_' + rs.getString("name");
            }
        });
        for (String relName : relNames) {
            String prefix = "rel_";
            // The "_tick_idx" suffix keeps this name apart from the deletion tables' "_idx"
            // indexes.
            jdbc.getJdbcOperations().execute("CREATE INDEX " + prefix + relName + "_tick_idx ON " + prefix + relName + " (" + "_tick" + ")");

            prefix = "del_";
            // Without IF EXISTS, this statement fails if the index created by to105 is absent.
            jdbc.getJdbcOperations().execute("DROP INDEX " + prefix + relName + "_idx");
        }
    }


    /**
     * Adds &quot;_origtick&quot; column to the deletion tables.
     */
    private void to107() throws ProblemsException {
        List<String> relNames = jdbc.query("SELECT name, version FROM meta_relations", new ParameterizedRowMapper<String>() {
            @Override
            public String mapRow(ResultSet rs, int rowNum) throws SQLException {
                return rs.getString("version") + '_' + rs.getString("name");
            }
        });
        for (String relName : relNames) {
            String prefix = "del_";
            // Existing deletion rows are left with a NULL _origtick.
            jdbc.getJdbcOperations().execute("ALTER TABLE " + prefix + relName + " ADD COLUMN " + "_origtick" + " BIGINT");
        }
    }


    public void setJdbc(SimpleJdbcOperations jdbc) {
        this.jdbc = jdbc;
    }
}
