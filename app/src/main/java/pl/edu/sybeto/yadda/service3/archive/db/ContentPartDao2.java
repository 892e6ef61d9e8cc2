/*
 * Keeps archive content parts in one table, whose name can take a prefix. A row either holds its
 * bytes in a BLOB column or holds a path to a file managed by IContentDao. For a file-backed part,
 * create makes the file and a row with no owner and returns the file name. commit then records the
 * size (and MD5) by that path, and bindPart attaches an owner only once a size is set. Reads and
 * remove choose the inline or file branch by whether the row's direct content is non-null. Rows
 * without an owner are returned by fetchOrphanContentParts.
 */
package pl.edu.sybeto.yadda.service3.archive.db;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

import org.springframework.beans.factory.annotation.Required;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.jdbc.core.support.SqlLobValue;

import pl.edu.sybeto.yadda.service2.ArchiveContentPart;
import pl.edu.sybeto.yadda.service2.ArchiveContentPartMeta;
import pl.edu.sybeto.yadda.service2.exception.DataAccessException;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;

/**
 * Dao that stores the contents in relational database (direct content or the filenames)
 */
public class ContentPartDao2 implements IContentPartDao2 {

    protected final static String TABLE_NAME_PART = "archive_content_part";

	protected final static String COLUMN_ID = "id";
	protected final static String COLUMN_INTERNAL_PARENT_ID = "parent__id";
	protected final static String COLUMN_PATH = "path";
	protected final static String COLUMN_DIRECT_CONTENT = "direct_content";
	protected final static String COLUMN_SIZE = "size";
	protected final static String COLUMN_TYPE = "data_type";
	protected final static String COLUMN_MIME = "mime";
	protected final static String COLUMN_MD5 = "md5";

	protected IContentDao contentDao;

	private SimpleJdbcTemplate simpleJdbcTemplate;

    private String tablePrefix = "";
    private boolean calculateMD5 = true;
    
    /**
     * The mapper always builds an ArchiveContentPart, which lets getPart cast the result. Queries
     * that do not select direct_content must pass false, because reading a column that was not
     * selected raises SQLException. A NULL size maps to 0 through getInt.
     */
    protected final class ContentPartMetaMapper implements ParameterizedRowMapper<ArchiveContentPartMeta> {
    	protected boolean fetchDirectContent;
    	
		public ContentPartMetaMapper(boolean fetchDirectContent) {
			this.fetchDirectContent = fetchDirectContent;
		}


		@Override
		public ArchiveContentPart mapRow(ResultSet rs, int rowNum) throws SQLException {
			ArchiveContentPart part = new ArchiveContentPart();
			part.setId(rs.getString(COLUMN_ID));
			part.setSize(rs.getInt(COLUMN_SIZE));
			part.setType(rs.getString(COLUMN_TYPE));
			part.setPath(rs.getString(COLUMN_PATH));
			part.setMime(rs.getString(COLUMN_MIME));
			part.setMd5(rs.getString(COLUMN_MD5));
			if (fetchDirectContent)
				part.setData(rs.getBytes(COLUMN_DIRECT_CONTENT));
			return part;
		}
    	
	};

	/**
	 * Stores the bytes inline with size set to data.length and no path, so reads take the inline
	 * branch. Because the size is set immediately, bindPart accepts the row at once. A null data
	 * array fails at data.length.
	 */
	public void createDirect(String id, Long ownerId, String type, byte[] data, String mime) throws ServiceException {
		simpleJdbcTemplate.getJdbcOperations().update(
				"INSERT INTO " + getTableName() + " ("+
					COLUMN_ID+", "+ COLUMN_INTERNAL_PARENT_ID +", "+ COLUMN_TYPE+", "+ COLUMN_DIRECT_CONTENT+", "+ COLUMN_SIZE+", "+ COLUMN_MIME
					+") VALUES (?, ?, ?, ?, ?, ?)"
				, new Object[] {id, ownerId, type, new SqlLobValue(data), data.length, mime}
				, new int[] {Types.VARCHAR, Types.INTEGER, Types.VARCHAR, Types.BLOB, Types.INTEGER, Types.VARCHAR}
		);
	}

    /**
     * The new row has no owner and a NULL size until commit runs. The returned file name is the
     * handle for commit.
     */
    public String create(String id, String type, String mime) throws ServiceException {
        try {
			String fileName = contentDao.createFile();
			simpleJdbcTemplate.update(
					"INSERT INTO " + getTableName() + " ("+
						COLUMN_ID+", "+ COLUMN_INTERNAL_PARENT_ID +", "+ COLUMN_TYPE+", "+ COLUMN_PATH+", "+ COLUMN_MIME
						+") VALUES (?, ?, ?, ?, ?)"
					, new Object[] {id, null, type, fileName, mime}
					);
			ArchiveContentPartMeta cpt = new ArchiveContentPartMeta();
			cpt.setId(id);
			cpt.setType(type);
			cpt.setMime(mime);
			cpt.setPath(fileName);
			return fileName;
		} catch (IOException e) {
			throw new DataAccessException(e);
		}

    }

    /**
     * handler is the file path, and the row is found by its path column. MD5 is computed only
     * while calculateMD5 is true, which is the default.
     */
    public void commit(String handler) throws ServiceException {
    	try {
			if (calculateMD5) {
				IContentDao.CommitResult result = contentDao.commitFileWithMD5(handler);
				simpleJdbcTemplate.update(
						"UPDATE " + getTableName() + " SET "+
							COLUMN_SIZE+" = ?, "+ COLUMN_MD5 + " = ? "+
							"WHERE "+ COLUMN_PATH + " = ?"
						, new Object[] {result.size, result.md5, handler}
						);
			} else {
				long size = contentDao.commitFile(handler);
				simpleJdbcTemplate.update(
						"UPDATE " + getTableName() + " SET "+
							COLUMN_SIZE+" = ? "+
							"WHERE "+ COLUMN_PATH + " = ?"
						, new Object[] {size, handler}
						);
			}
		} catch (IOException e) {
			throw new ServiceException(e);
		}
    }

    public void bindPart(String id, Long ownerId) throws ServiceException {
    	//XXX:this solution is not perfect - during long uploads check some additional flag - i.e.
    	//    active - maybe non-active?
        long affected = simpleJdbcTemplate.update(
        		"UPDATE " + getTableName()+ " SET "+
        			COLUMN_INTERNAL_PARENT_ID + " = ? "+
        			"WHERE "+ COLUMN_ID +" = ? AND "+ COLUMN_SIZE +" NOTNULL"
        		, new Object[] {ownerId, id});
        if (affected == 0)
        	throw new ServiceException("Part with id"+id+"is not found or is not yet committed");
    }

    /**
     * Orphans include parts that were created or committed but never bound. They are returned
     * without their inline data.
     */
    public List<ArchiveContentPartMeta> fetchOrphanContentParts() throws ServiceException {
        return simpleJdbcTemplate.query(
        									"SELECT id, path, size, data_type, md5, mime FROM "+getTableName()+"  " +
        											"WHERE " + COLUMN_INTERNAL_PARENT_ID + " IS NULL"
        									, new ContentPartMetaMapper(false)
        									);
    }

	/**
	 * Returns metadata only, and data stays null even for inline parts.
	 */
	@Override
	public List<ArchiveContentPartMeta> getPartsOfObject(long id) throws ServiceException {
		//TODO: large sub-collection must be supported - i.e. using ScrollableResultSet and Iterator
        return simpleJdbcTemplate.query(
        		"SELECT id, path, size, data_type, md5, mime FROM "+getTableName()+"  " +
        				"WHERE " + COLUMN_INTERNAL_PARENT_ID + " = ?"
        				, new ContentPartMetaMapper(false)
        				, new Object[] {id}
        				);
	}

	/**
	 * This is the only query that selects direct_content, so inline data is filled in here. A
	 * missing id yields null.
	 */
	public ArchiveContentPart getPart(String id) throws ServiceException {
		ArchiveContentPart part;
		try {
			part = (ArchiveContentPart)simpleJdbcTemplate.queryForObject(
					"SELECT id, path, size, direct_content, md5, data_type, mime FROM "+getTableName()+"  " +
							"WHERE "+ COLUMN_ID + " = ?"
					, new ContentPartMetaMapper(true)
					, new Object[] {id});
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
        return part;
    }

	@Override
	public ArchiveContentPartMeta getPartOfObject(long id, String type) {
		try {
			return simpleJdbcTemplate.queryForObject(
					"SELECT id, path, size, data_type, md5, mime FROM "+getTableName()+"  " +
						"WHERE "+ COLUMN_INTERNAL_PARENT_ID +" = ? AND "+ COLUMN_TYPE +" = ?"
					, new ContentPartMetaMapper(false)
					, new Object[] {id, type}
					);
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}


    /**
     * Inline example: with 10 bytes, off 6 and len 8, len is clipped to 4. Bytes 6 to 9 are copied
     * to buf[0..3] and the method returns 4, while off 10 clips len to 0 and returns -1. An
     * unknown id throws an unchecked RuntimeException.
     */
    public int read(String id, long off, int len, byte[] buf) throws ServiceException {
    	ArchiveContentPart part = getPart(id);
		if (part == null)
			throw new RuntimeException();
		if (part.getData() != null) {
    		if (off+len > part.getData().length)
    			len = (int) (part.getData().length-off);
    		if (len <= 0)
    			return -1;
    		System.arraycopy(part.getData()
    				, (int)off, buf, 0, len);
    		return len;
    	} else {
    		try {
				return contentDao.readFile(part.getPath(), off, len, buf);
			} catch (IOException e) {
				throw new ServiceException(e);
			}
    	}
    }

    /**
     * For inline parts the stored array itself is returned, not a copy made here.
     */
    public byte[] readAll(String id) throws ServiceException {
		ArchiveContentPart part = getPart(id);
		if (part == null)
			throw new RuntimeException();
		if (part.getData() != null) {
			return part.getData();
		} else {
			try {
				return contentDao.readAll(part.getPath());
			} catch (IOException e) {
				throw new DataAccessException(e);
			}
		}
    }

    /**
     * The row is deleted before the file, so if file removal fails the row is already gone.
     */
    public void remove(String id) throws ServiceException {
		ArchiveContentPart part = getPart(id);
		if (part == null) {
			throw new ServiceException("Part with id "+id+" not found");
		}
		simpleJdbcTemplate.update("DELETE FROM "+getTableName()+" WHERE "+COLUMN_ID+" = ?"
				, new Object[] {id});
		if (part.getData() == null) {
			try {
				contentDao.remove(part.getPath());
			} catch (IOException e) {
				throw new DataAccessException(e);
			}
		}
    }

    /**
     * The first argument goes unchanged to contentDao.writeFile. IOException is rethrown
     * unchecked.
     */
    public void write(String id, long off, byte[] buff, int boff, int len)
            throws ServiceException {
        try {
			contentDao.writeFile(id, off, buff, boff, len);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
    }

    /**
     * For example, prefix "t_" gives "t_archive_content_part". The default prefix is empty.
     */
    protected String getTableName() {
    	return tablePrefix+TABLE_NAME_PART;
    }

	@Required
    public void setSimpleJdbcTemplate(SimpleJdbcTemplate simpleJdbcTemplate) {
        this.simpleJdbcTemplate = simpleJdbcTemplate;
    }

	public void setTablePrefix(String tablePrefix) {
		this.tablePrefix = tablePrefix;
	}


	public void setContentDao(IContentDao contentDao) {
		this.contentDao = contentDao;
	}

	public boolean isCalculateMD5() {
		return calculateMD5;
	}

	public void setCalculateMD5(boolean calculateMD5) {
		this.calculateMD5 = calculateMD5;
	}




}
