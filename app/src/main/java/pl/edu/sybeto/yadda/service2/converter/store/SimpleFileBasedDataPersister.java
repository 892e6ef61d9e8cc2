/*
 * Stores each item in its own subdirectory of mainDir, named by a generated id, holding a "data"
 * file with the raw bytes and a "properties" file with the DTO type on the first line and
 * key=value lines after it. persist and createFileEntry write both files, retrieve reads the
 * properties back and wraps the data file as a file or stream DTO, and remove deletes the
 * directory. afterPropertiesSet has to run, after setMainDir and setIdGenerator, before any of
 * these so that mainDir exists.
 */
package pl.edu.sybeto.yadda.service2.converter.store;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;

import pl.edu.sybeto.yadda.service2.converter.AuxParam;
import pl.edu.sybeto.yadda.service2.converter.dto.FileConversionDTO;
import pl.edu.sybeto.yadda.service2.converter.dto.IConversionDTO.DTOType;
import pl.edu.sybeto.yadda.service2.converter.dto.StreamConversionDTO;
import pl.edu.sybeto.yadda.tools.id.IIDGenerator;

public class SimpleFileBasedDataPersister implements IDataPersister, InitializingBean {

	public static final String CONV_STORAGE_DIR = "converter-storage";
	
	/**
	 * Key under which loadAuxParams keeps the first properties line; retrieve removes it so
	 * callers see only the real aux params.
	 */
	private static final String DTO_TYPE_AUX_PARAM_KEY = "$$dto_type$$";
	
	protected final Logger log = LoggerFactory.getLogger(getClass());
	
	/**
	 * Must be set before persist or createFileEntry, which call generate(null) for each new id.
	 */
	protected IIDGenerator idGenerator;
	
	/**
	 * Defaults to the JVM temp dir plus CONV_STORAGE_DIR, for example /tmp/converter-storage.
	 */
	protected String mainDir;
	
	protected int streamBufferSize = 1024;
	
	public SimpleFileBasedDataPersister() {
		this.mainDir = System.getProperty("java.io.tmpdir") + File.separatorChar + CONV_STORAGE_DIR;
	}
	
	@Override
	public void afterPropertiesSet() throws Exception {
		File mainDirFile = new File(mainDir);
		if (mainDirFile.exists()) {
			if (!mainDirFile.isDirectory()) {
				throw new PersisterException("cannot create main dir file " + mainDirFile.getAbsolutePath() + ", file already exists and is not a directory!");
			}
		} else {
			
			if (!mainDirFile.mkdirs()) {
				throw new PersisterException("unable to create main directory: " + mainDir);
			}
		}		
	}

	@Override
	public String persist(InputStream stream, TTLObject ttl, String dataFormat, DTOType retrievalType, Map<String, AuxParam> auxParams) throws PersisterException {
		// obtain id
		String fileId = idGenerator.generate(null);
		// prepare directory
		File dirFile = buildDirFile(fileId);
		// An existing directory means the id is already taken, so the call fails instead of
		// overwriting stored data.
		if (dirFile.exists()) {
			throw new PersisterException("unable to create new directory for data " + fileId + ", directory already exists!");
		}
		if (!dirFile.mkdirs()) {
			throw new PersisterException("unable to create directory: " + dirFile.getAbsolutePath());
		}

		// store data as a file
		streamToFile(stream, fileId);
		
		// store aux props in file
		writeProperties(retrievalType, auxParams, fileId);

		return fileId;
	}

	@Override
	public IdentifiedFileEntry createFileEntry(TTLObject ttl, Map<String, AuxParam> auxParams) throws PersisterException {
		// obtain id
		String fileId = idGenerator.generate(null);
		// prepare directory
		File dirFile = buildDirFile(fileId);
		if (dirFile.exists()) {
			throw new PersisterException("unable to create new directory for data " + fileId + ", directory already exists!");
		}
		if (!dirFile.mkdirs()) {
			throw new PersisterException("unable to create directory: " + dirFile.getAbsolutePath());
		}

		// store data as a file
		File file = streamToFile(new ByteArrayInputStream(new byte[0]), fileId);
		
		// store aux props in file
		writeProperties(DTOType.FILE, auxParams, fileId);
		
		return new IdentifiedFileEntry(fileId, file);
	}

	
	/**
	 * Output for type STREAM and one persistable param lang with value en is "STREAM\nlang=en",
	 * with no trailing newline; a null or empty map writes the type line only, and retrievalType
	 * must not be null. FileWriter uses the platform default charset.
	 */
	protected void writeProperties(DTOType retrievalType, Map<String, AuxParam> auxParams, String fileId) throws PersisterException {
		// store aux props in file
		File file = buildPropertyFile(fileId);
		if (file.exists()) {
			log.warn("aux properties file " + file.getAbsolutePath() + " already exists, will be overwritten!");
		} else {
			try {
				file.createNewFile();
			} catch (IOException e) {
				throw new PersisterException("unable to create file: " + file.getAbsolutePath(), e);
			}
		}
		try {
			FileWriter writer = new FileWriter(file);
			try {
				// put dto type first
				writer.write(retrievalType.name());
				// then aux params persistable ones
				if (auxParams != null && !auxParams.isEmpty()) {
					for (Entry<String, AuxParam> entry : auxParams.entrySet()) {
						// Non-persistable params are left out and will be absent after retrieve.
						if (entry.getValue().isPersistable()) {
							// A key or value containing '=' or a line break does not read back as
							// one entry, because loadAuxParams splits each line on '='.
							writer.write('\n' + entry.getKey() + "=" + entry.getValue().getParam());
						}
					}
				}
			} finally {
				writer.close();
			}
		} catch (FileNotFoundException e) {
			throw new PersisterException("unable to create file " + file.getAbsolutePath(), e);
		} catch (IOException e) {
			throw new PersisterException("exception occurred when writing stream to a file " + file.getAbsolutePath(), e);
		}
	}
	
	/**
	 * Copies in 1024-byte chunks and closes both the input and the file; an existing data file is
	 * truncated and rewritten.
	 */
	protected File streamToFile(InputStream stream, String fileId) throws PersisterException {
		File file = buildContentFile(fileId);
		if (file.exists()) {
			log.warn("file " + file.getAbsolutePath() + " already exists, will be overwritten!");
		} else {
			try {
				file.createNewFile();
			} catch (IOException e) {
				throw new PersisterException("unable to create file: " + file.getAbsolutePath(), e);
			}
		}
		try {
			FileOutputStream fos = new FileOutputStream(file);
			try {
				byte[] buf = new byte[1024];
				int len;
				// read returns -1 at end of stream, which ends the loop.
				while ((len = stream.read(buf)) > 0) {
					fos.write(buf, 0, len);
				}
			} finally {
				// The nested finally closes the output file even if closing the input stream
				// throws.
				try {
					stream.close();
				} finally {
					fos.close();					
				}
			}
		} catch (FileNotFoundException e) {
			throw new PersisterException("unable to create file " + file.getAbsolutePath(), e);
		} catch (IOException e) {
			throw new PersisterException("exception occurred when writing stream to a file " + file.getAbsolutePath(), e);
		}
		return file;
	}

	@Override
	public boolean remove(String id) {
		File toBeRemoved = buildDirFile(id);
		if (toBeRemoved.exists()) {
			for (File child : toBeRemoved.listFiles()) {
				if (child.exists()) {
					child.delete();
				}
			}
			return toBeRemoved.delete();
		}
		return false;
	}

	/**
	 * Layout per id: mainDir/id/data holds content and mainDir/id/properties holds type and
	 * params.
	 */
	protected File buildContentFile(String id) {
		return new File(mainDir + File.separatorChar + id + File.separatorChar + "data");
	}
	
	protected File buildPropertyFile(String id) {
		return new File(mainDir + File.separatorChar + id + File.separatorChar + "properties");
	}

	protected File buildDirFile(String id) {
		return new File(mainDir + File.separatorChar + id);
	}

	@Override
	public StoredData retrieve(String id) throws PersisterException {
		File toBeRetrieved = buildContentFile(id);
		if (toBeRetrieved.exists()) {
			Map<String, String> auxParams = loadAuxParams(id);
			DTOType dtoType = DTOType.valueOf(auxParams.remove(DTO_TYPE_AUX_PARAM_KEY));
			if (DTOType.FILE.equals(dtoType)) {
				return new StoredData(new FileConversionDTO(toBeRetrieved), auxParams);
			} else if (DTOType.STREAM.equals(dtoType)) {
				try {
					// The caller owns the returned stream and must close it.
					return new StoredData(new StreamConversionDTO(new FileInputStream(toBeRetrieved)), auxParams);
				} catch (FileNotFoundException e) {
					throw new PersisterException("unable to get stream for a file: " + toBeRetrieved.getAbsolutePath());
				}
			} else {
				throw new PersisterException("currently " + dtoType + " dto type is unsupported when retrieving data!");
			}
		} else {
			throw new PersisterException("file " + toBeRetrieved.getAbsolutePath() + " cannot be found!");
		}
	}
	
	protected Map<String, String> loadAuxParams(String id) throws PersisterException {
		File propFile = buildPropertyFile(id);
		if (propFile.exists()) {
			try {
				FileReader fileReader = new FileReader(propFile);
				try {
					BufferedReader reader = new BufferedReader(fileReader);
					Map<String, String> auxParams = new HashMap<String, String>();
					// The first line is always the DTO type written by writeProperties.
					auxParams.put(DTO_TYPE_AUX_PARAM_KEY, reader.readLine());
					String line = null;
					while((line = reader.readLine()) != null) {
						if (line.trim().length() == 0) {
							continue;
						}
						// StringUtils.split drops empty tokens, so "lang=en" gives two parts and
						// is kept, while "key=" gives one part and "a=b=c" gives three, and both
						// are logged and skipped.
						String[] entry = StringUtils.split(line, '=');
						if (entry.length == 2) {
							auxParams.put(entry[0], entry[1]);
						} else {
							log.error("unable to read auxiliary property from line: " + line);
						}
					}
					return auxParams;
				} finally {
					fileReader.close();
				}
			} catch (FileNotFoundException e) {
				throw new PersisterException("unable to load file " + propFile.getAbsolutePath(), e);
			} catch (IOException e) {
				throw new PersisterException("unable to load file " + propFile.getAbsolutePath(), e);
			}
		} else {
			throw new PersisterException("file " + propFile.getAbsolutePath() + " cannot be found!");
		}
	}
	
	public void setIdGenerator(IIDGenerator idGenerator) {
		this.idGenerator = idGenerator;
	}

	public void setMainDir(String mainDir) {
		// A null or blank value is ignored and the default stays; "/data" becomes
		// "/data/converter-storage".
		if (mainDir != null && mainDir.trim().length() > 0) {
			this.mainDir = mainDir + File.separatorChar + CONV_STORAGE_DIR;
		}
	}

	public void setStreamBufferSize(int streamBufferSize) {
		this.streamBufferSize = streamBufferSize;
	}
}
