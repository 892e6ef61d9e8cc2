package pl.edu.sybeto.yadda.imports;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import pl.edu.sybeto.yadda.tools.metadata.IDocMetadataImporter;
import pl.edu.sybeto.yadda.tools.metadata.model.DocMetadata;

/**
 * Bazowa klasa dla importerów metadanych posiadających wspólne
 * zasoby.
 */
public abstract class DocMetadataImporter implements Iterable<DocMetadata>, 
													 Iterator<DocMetadata>, 
													 IDocMetadataImporter {
	
	/**
	 * Ścieżka do katalogu z którego mają być pobierane pliki.
	 */
	protected String inputDirectory;
	
	/**
	 * Prefks nazwy pliku.
	 */
	protected String filePrefix;
	
	/**
	 * Sufiks nazwy pliku.
	 */
	protected String fileSuffix;
	
	/**
	 * Lista plików do przetworzenia.
	 */
	protected File[] files = new File[0];
	
	/**
	 * Aktualnie przetwarzany plik.
	 */
	protected int currentFile = -1;
	
	/**
	 * Aktualnie przetwarzany rekord.
	 */
	protected int currentRecord = 0;
	
	/**
	 * Lista przetworzonych już rekordów.
	 */
	protected DocMetadata[] recordBuffer = new DocMetadata[0];
	

	/**
	 * Zbiera pliki z katalogu wejściowego pasujące do prefiksu i sufiksu
	 * oraz ustawia iterację na początek.
	 */
	public void init() throws IOException {
		File dir = new File(inputDirectory);
		if (!dir.isDirectory())
			throw new IOException("No such directory");
		List<File> fs = new ArrayList<File>();
		// Entries are matched by name only and taken in the order the directory lists them, so a
		// matching subdirectory is included too. With prefix "med" and suffix ".xml.gz",
		// "med0001.xml.gz" matches. Prefix and suffix must be set before this runs.
		for(File f : dir.listFiles())
			if (f.getName().startsWith(filePrefix) &&
				f.getName().endsWith(fileSuffix))
				fs.add(f);
		files = fs.toArray(new File[]{});
		
		// -1 means no file is loaded yet; the first load advances it to 0.
		currentFile = -1;
		currentRecord = 0;
		recordBuffer = new DocMetadata[0];
	}
	
	/**
	 * Przetwarza strumień na listę rekordów.
	 */
	public abstract DocMetadata[] parse(InputStream in) throws IOException;
	
	/**
	 * Przetwarza zawartość pliku na listę rekordów.
	 */
	protected DocMetadata[] parse(File file) throws IOException {
		return parse(new FileInputStream(file));
	}

	/**
	 * Pobiera kolejny plik na odpowiednie miejsce.
	 */
	protected void loadNextFile() {
		try {
			currentRecord = 0;
			recordBuffer = new DocMetadata[0];
			// The index advances and the buffer is emptied before parsing. If parsing fails, no
			// stale records remain, and the next call moves on to the following file.
			recordBuffer = parse(files[++currentFile]);
		} catch (IOException e) {
			// Iterator.next cannot throw checked exceptions, so parse failures surface unchecked.
			throw new RuntimeException(e);
		}
	}

	@Override
	public Iterator<DocMetadata> iterator() {
		// The importer is its own iterator, so this restarts any iteration in progress. The file
		// list collected by init is kept.
		currentFile = -1;
		currentRecord = 0;
		recordBuffer = new DocMetadata[0];
		return this;
	}

	@Override
	public boolean hasNext() {
		if (currentRecord < recordBuffer.length)
			return true;
		// Files not yet loaded are read until one holds records, so a file without records is
		// skipped.
		while (currentFile + 1 < files.length) {
			loadNextFile();
			if (currentRecord < recordBuffer.length)
				return true;
		}
		return false;
	}

	@Override
	public DocMetadata next() {
		if (currentRecord < recordBuffer.length)
			return recordBuffer[currentRecord++];
		// hasNext loads the following files until one holds records.
		if (hasNext())
			return recordBuffer[currentRecord++];
		throw new NoSuchElementException();
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

	/**
	 * @return the filePrefix
	 */
	public String getFilePrefix() {
		return filePrefix;
	}

	/**
	 * @param filePrefix
	 *            the filePrefix to set
	 */
	public void setFilePrefix(String filePrefix) {
		this.filePrefix = filePrefix;
	}

	/**
	 * @return the fileSuffix
	 */
	public String getFileSuffix() {
		return fileSuffix;
	}

	/**
	 * @param fileSuffix
	 *            the fileSuffix to set
	 */
	public void setFileSuffix(String fileSuffix) {
		this.fileSuffix = fileSuffix;
	}

	/**
	 * @return the inputDirectory
	 */
	public String getInputDirectory() {
		return inputDirectory;
	}

	/**
	 * @param inputDirectory
	 *            the inputDirectory to set
	 */
	public void setInputDirectory(String inputDirectory) {
		this.inputDirectory = inputDirectory;
	}

}
