/*
 * Command-line check of a dataset description file against a directory of extracted texts. check
 * reads the description line by line and turns each entry into a text file and an expected
 * two-letter language. It passes them to TextChecker, which records the outcome in one shared
 * CheckContext, and then it prints the four lists and the summary. Any bad path, malformed line or
 * unknown code stops the run with exit status 1.
 */
package pl.edu.sybeto.yadda.simcat.bielefeld;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Bielefeld data checking utility
 *
 */
public class TextCheckerUtil {
	
	/**
	 * Only these three description codes are accepted; their values are the expected languages
	 * passed to the checker.
	 */
	private static final Map<String, String> langMap = new HashMap<String, String>();
	
	static {
		langMap.put("eng", "en");
		langMap.put("fre", "fr");
		langMap.put("ger", "de");
	}
	
	/**
	 * The TextChecker constructor declares Exception, which is why this class's constructor does
	 * too.
	 */
	private TextChecker checker = new TextChecker();
	
	private File dataRootDir;
	
	private File dataDescriptionFile;
	
	public TextCheckerUtil(File dataDescriptionFile, File dataRootDir) throws Exception {
		// exit terminates the JVM, so the fields are assigned only when both checks pass.
		if (!dataDescriptionFile.isFile())
			exit("File [" + dataDescriptionFile.getAbsolutePath() + "] is not a valid file");
		if (!dataRootDir.isDirectory())
			exit("File [" + dataRootDir.getAbsolutePath() + "] is not a directory");
		this.dataDescriptionFile = dataDescriptionFile;
		this.dataRootDir = dataRootDir;
	}
	
	/**
	 * Main method 
	 * @param args two arguments: data description file path and data root directory path
	 */
	public static void main(String[] args) throws Exception {
		if (args.length != 2)
			exit("Usage: " + TextCheckerUtil.class.getName() 
					+ " dataDescriptionFile dataRootDir");		
		File dataDescriptionFile = new File(args[0]);
		File dataRootDir = new File(args[1]);
		TextCheckerUtil util = new TextCheckerUtil(dataDescriptionFile, dataRootDir);
		util.check();
	}

	/**
	 * Check method
	 * @throws Exception 
	 */
	private void check() throws Exception {
		
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				new FileInputStream(dataDescriptionFile), "UTF-8"));
		
		CheckContext context = new CheckContext();
		int i = 0;
		String line = reader.readLine();
		while (line != null) {
			// Splits on whitespace, so each line must have exactly four fields: the third is the
			// language code and the fourth the document path.
			String[] args = StringUtils.split(line);
			if (args.length != 4)
				exit("Unexpected format of data description: [" + line + "]");
			String lang = langMap.get(args[2]);
			if (lang == null)
				exit("Unknown language [" + args[2] + "]");
			// Every ".pdf" in the path becomes ".txt", e.g. a/b.pdf is looked up as
			// dataRootDir/a/b.txt.
			String path = args[3].replace(".pdf", ".txt");
			File file = new File(dataRootDir, path);			
			checker.checkFile(file, lang, context);
			i++;
			if ( (i % 100) == 0)
				System.out.println(i + " files processed");
			line = reader.readLine();
		}
		
		System.out.println(context.getValidFilesStats());		
		System.out.println(context.getUnexistingFilesStats());
		System.out.println(context.getUnclassifiedLanguagesStats());
		System.out.println(context.getUnmatchedLanguagesStats());
		System.out.println(context.getStats());
	}
	
	private static void exit(String msg) {
		System.out.println(msg);
		System.exit(1);
	}
	
}
