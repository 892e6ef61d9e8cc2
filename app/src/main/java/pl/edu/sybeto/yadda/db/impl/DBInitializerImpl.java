/*
 * Creates, checks and drops a database schema by running SQL scripts from the classpath through a
 * JdbcOperations template. The sqlFiles map gives the script path for each step under the keys
 * check, init and drop. Each script is read into a string and gets the table prefix from
 * addPrefix. The check script then runs as one boolean query, while init and drop run as separate
 * statements through executeSql. initialize runs init only when check returns false, and prepare,
 * isPrepared and destroy delegate to initialize, isInitialized and drop.
 */
package pl.edu.sybeto.yadda.db.impl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcOperations;

import pl.edu.sybeto.yadda.bean.Configurable;
import pl.edu.sybeto.yadda.bean.Problem;
import pl.edu.sybeto.yadda.db.DBInitializerException;

public class DBInitializerImpl implements Configurable {

	private static final Log log = LogFactory.getLog(DBInitializerImpl.class);
	
	private static final long serialVersionUID = -4138001474983841670L;
	
	
	private JdbcOperations jdbcTemplate;
	
	private Map<String,String> sqlFiles;
	
	private String tablePrefix="";
	
	private List<String> prefixTables = Collections.emptyList();

	/**
	 * Appended to every marker pattern: it takes the whitespace after the marker and captures any
	 * following non-word characters, such as a quote, as group 1 so they survive the replacement.
	 */
	private final String PATTERN_SUFFIX = "\\s*(\\W*)";
	
	private Pattern prefixMarker = Pattern.compile("/\\*\\s*TABLE_PREFIX\\s*\\*/"+PATTERN_SUFFIX);
	
	private String splitOn = ";";
	
	public void drop() throws DBInitializerException{
        try {
    		clearDatabase();
		} catch (IOException e) {
			log.error(e);
			throw new DBInitializerException("Error dropping database!", e);
		}
	}
	
    @Override
    public void destroy() throws Exception {
		drop();
	}

	/**
	 * Returns null when the check query reports the schema as present, otherwise one Problem; a
	 * script read failure becomes a Problem holding the exception message.
	 */
	@Override
	public Problem[] isPrepared() {
		try {
			if(isInitialized()){
				return null;
			} else {
				return new Problem[]{new Problem("Database not prepared")};
			}
		} catch (DBInitializerException e) {
			return new Problem[]{new Problem(e.getMessage())};
		}
	}

	@Override
	public void prepare() throws Exception {
		initialize();
	}

	public void initialize() throws DBInitializerException{
        try {
        	
    		if(!isInitialized()){
                log.info("Catalog is not initialized yet! Initializing catalog...");
                prepareDatabase();
            } else {
            	log.info("Catalog is already initialized. Nothing to do...");
            }
		} catch (IOException e) {
			log.error(e);
			throw new DBInitializerException("Error initializing database!", e);
		}
        
	}
	
	/**
	 * The check script must yield a single value convertible to Boolean, as queryForObject expects
	 * one row and one column, and its path must resolve on the classpath.
	 */
	public boolean isInitialized() throws DBInitializerException{
		String path = sqlFiles.get("check");
        InputStream in =null;
        in = this.getClass().getResourceAsStream(path);
    	String sqls = null;
    	try {
			sqls = inputStreamAsString(in);
		} catch (IOException e) {
			log.error(e);
			throw new DBInitializerException("Error initializing database!", e);

		}
		sqls = addPrefix(sqls);
		log.trace(sqls);
    	Boolean ret = jdbcTemplate.queryForObject(sqls, Boolean.class);
		return ret.booleanValue();
	}
	
	private void prepareDatabase() throws IOException{
		String path = sqlFiles.get("init");
        InputStream in =null;
        in = this.getClass().getResourceAsStream(path);
    	String sqls = null;

		sqls = inputStreamAsString(in);
		sqls = addPrefix(sqls);
		log.info(sqls);
		executeSql(sqls);
	}
	
	private void clearDatabase() throws IOException{
		String path = sqlFiles.get("drop");
        InputStream in =null;
        in = this.getClass().getResourceAsStream(path);
    	String sqls = null;

		sqls = inputStreamAsString(in);
		sqls = addPrefix(sqls);
		log.info(sqls);
		executeSql(sqls);
	}

	public static String inputStreamAsString(InputStream in) throws IOException {
	    StringBuffer out = new StringBuffer();
	    byte[] b = new byte[4096];
	    // Reads 4096-byte chunks until end of stream, decoding bytes with the platform default
	    // charset.
	    for (int n; (n = in.read(b)) != -1;) {
	        out.append(new String(b, 0, n));
	    }
	    return out.toString();
	}
	
	// Replaces prefix markers with the table prefix; without markers, prefixes the listed tables.
	private String addPrefix(String sql) {
        if (tablePrefix.equals("")) {
            return sql;
        }
        Matcher m = prefixMarker.matcher(sql);
        if (m.find()) {
        	return m.replaceAll("$1" + tablePrefix);
        }
        // Each listed name is used as a regular expression matched case-insensitively anywhere,
        // even inside longer words, so with prefix yd_ and table article, FROM Article becomes
        // FROM yd_Article.
        for (String table : prefixTables) {
            sql = sql.replaceAll("(?i)(" + table + ")", tablePrefix + "$1");
        }
        return sql;
    }
	
	private void executeSql(String sqls){
	    // splitOn is a regular expression handed to String.split; when null or empty, the whole
	    // script runs as one statement.
	    if(splitOn != null && !"".equals(splitOn)) {
		    for (String sql : sqls.split(splitOn)) {
		        if (sql.length() > 0) {
			        	// A failing statement is only logged, so the remaining statements still
			        	// run and the caller sees no error.
			        	try {
			        		jdbcTemplate.execute(sql.trim());
			        	} catch (DataAccessException e) {
			        		log.error(e);
			        	}
		        	
				}
			}
	    } else {
	    	if (sqls.length() > 0) {
	        	try {
	        		jdbcTemplate.execute(sqls.trim());
	        	} catch (DataAccessException e) {
	        		log.error(e);
	        	}
	    	}
	    }

	}



	public Map<String, String> getSqlFiles() {
		return sqlFiles;
	}

	public void setSqlFiles(Map<String, String> sqlFiles) {
		this.sqlFiles = sqlFiles;
	}

	public String getTablePrefix() {
		return tablePrefix;
	}

	public void setTablePrefix(String tablePrefix) {
		this.tablePrefix = tablePrefix;
	}

	@Deprecated
	public void setPrefixedTables(List<String> tables) {
        this.prefixTables = tables;
    }

	public void setPrefixMarker(String prefixMarker) {
		// The given text is a regular expression and gets the same suffix as the default marker.
		this.prefixMarker = Pattern.compile(prefixMarker+ PATTERN_SUFFIX);
	}

	public JdbcOperations getJdbcTemplate() {
		return jdbcTemplate;
	}

	public void setJdbcTemplate(JdbcOperations jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	public void setSplitOn(String splitOn) {
		this.splitOn = splitOn;
	}
	
	

}
