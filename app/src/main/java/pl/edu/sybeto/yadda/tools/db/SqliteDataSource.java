package pl.edu.sybeto.yadda.tools.db;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.dbcp.BasicDataSource;

/**
 * Overwritten data source to be able to tune sope parameters for SQLite with keeping ability to create objects by
 * Spring.
 * 
 * 
 */
public class SqliteDataSource extends BasicDataSource {

	/**
	 * This data source gets connection from it's parent and modifies the connection in order to tune some parameters for
	 * Sqlite.
	 */
	@Override
	/**
	 * {@inheritDoc}
	 */
	public Connection getConnection() throws SQLException {
		Connection connection = super.getConnection();
		Statement st = connection.createStatement();
		st.executeUpdate("PRAGMA synchronous = off");
		st.executeUpdate("PRAGMA cache_size = 40000");
		st.executeUpdate("PRAGMA page_size = 8192");
		st.close();
		return connection;
	}

}
