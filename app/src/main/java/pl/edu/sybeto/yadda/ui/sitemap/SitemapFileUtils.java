/*
 * Manages sitemap files in the output directory. It checks that the directory exists and accepts a
 * new file. For each file whose name starts with the prefix (default "sitemap"), it either deletes
 * the file or logs it when it is larger than 10 MB. outputPath must be set before
 * removeSitemapsFiles or verifySitemapsSize, which list that directory directly.
 */
package pl.edu.sybeto.yadda.ui.sitemap;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.Arrays;

import org.apache.commons.collections.Closure;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.filefilter.WildcardFileFilter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utilities for sitemap files
 *
 */
public class SitemapFileUtils {

	private static final Logger log = LoggerFactory.getLogger(SitemapFileUtils.class);

	/**
	 * 10 * 1024 * 1024 = 10,485,760 bytes.
	 */
	private static final int TEN_MBs = 10 * 1024 * 1024;

	private String outputPath;
	
	private String filenamePrefix = "sitemap";

	/**
	 * @param targetDir - directory to search
	 * @param prefix - file should starts with this prefix
	 * @return array of matching files
	 */
	File[] listFilesWithPrefix(File targetDir, final String prefix) {

		// Matches any name that begins with the prefix; for example, "sitemap.xml" matches
		// "sitemap*".
		FileFilter fileFilter = new WildcardFileFilter(prefix + "*");
		return targetDir.listFiles(fileFilter);
	}

	/**
	 * Checks if a directory is writable
	 *
	 * @param path - path to check
	 * @return true if directory is writable
	 */
	boolean isDirectoryWritable(String path) {
		// Writability is probed by creating and deleting empty.txt. Only an IOException counts as
		// not writable.
		File testFile = new File(path, "empty.txt");
		try {
			testFile.createNewFile();

			testFile.delete();

			return true;

		} catch (IOException e) {
			return false;
		}
	}

	File getAndVerifyTargetDir(String outputPath) {
		File targetDir = new File(outputPath);
		// Returns null instead of throwing, so the caller must check the result before writing.
		if (!targetDir.isDirectory() || !isDirectoryWritable(outputPath)) {
			log.error("Directory '{}' doesn't exists or is not writable.", outputPath);
			return null;
		} else {
			return targetDir;
		}
	}

	void verifySitemapsSize() {
		doForSitemapFiles(verifyFileSize);
	}

	void removeSitemapsFiles() {
		doForSitemapFiles(removeFile);
	}

	private void doForSitemapFiles(Closure actOnFile) {
		File[] files = listFilesWithPrefix(new File(outputPath), filenamePrefix);
		CollectionUtils.forAllDo(Arrays.asList(files), actOnFile);
	}

	private Closure verifyFileSize = new Closure() {

		@Override
		public void execute(Object input) {
			File file = (File) input;
			// Oversized files are only logged, never removed or split.
			if (file.length() > TEN_MBs) {
				log.error("Sitemap file: '{}' with size '{}' is bigger than 10MB (" + TEN_MBs + "b) limit.",
						file.getAbsolutePath(), file.length());
			}
		}

	};

	private Closure removeFile = new Closure() {

		@Override
		public void execute(Object input) {
			File file = (File) input;
			// A failed delete is logged and the remaining files are still processed.
			if (!file.delete()) {
				log.error("Can't remove sitemap file '{}'", file.getAbsolutePath());
			}
		}

	};

	public String getOutputPath() {
		return outputPath;
	}

	public void setOutputPath(String outputPath) {
		this.outputPath = outputPath;
	}

	public String getFilenamePrefix() {
		return filenamePrefix;
	}

	public void setFilenamePrefix(String filenamePrefix) {
		this.filenamePrefix = filenamePrefix;
	}

}
