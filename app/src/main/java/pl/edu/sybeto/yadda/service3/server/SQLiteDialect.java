package pl.edu.sybeto.yadda.service3.server;

import java.sql.Types;

import org.hibernate.dialect.Dialect;

/**
 * Hibernate dialect for the user catalog's tables when the repository runs on SQLite: plain column
 * types, and no ALTER TABLE (SQLite adds no constraints to existing tables, so none are emitted).
 */
public class SQLiteDialect extends Dialect {

    public SQLiteDialect() {
        // SQLite has no boolean type, so BIT and BOOLEAN columns are stored as integers.
        registerColumnType(Types.BIT, "integer");
        registerColumnType(Types.BOOLEAN, "integer");
        registerColumnType(Types.INTEGER, "integer");
        registerColumnType(Types.BIGINT, "bigint");
        // Hibernate replaces $l with the column length.
        registerColumnType(Types.VARCHAR, "varchar($l)");
        registerColumnType(Types.TIMESTAMP, "timestamp");
    }

    @Override
    public boolean hasAlterTable() {
        return false;
    }

    @Override
    public boolean dropConstraints() {
        return false;
    }

    @Override
    public String getAddColumnString() {
        return "add column";
    }
}
