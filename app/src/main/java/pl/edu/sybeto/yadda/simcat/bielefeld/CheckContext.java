/*
 * Collects the outcome of language checks on text files, keeping each file in one of four lists:
 * valid, missing, not classified, or detected in another language than expected.
 * TextChecker.checkFile adds each file to exactly one list, so together the lists count every
 * checked file. The report methods then render each list and a percentage summary as printable
 * text.
 */
package pl.edu.sybeto.yadda.simcat.bielefeld;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CheckContext {
	
	private List<File> validFiles = new ArrayList<File>();
	
	private List<File> unexistingFiles = new ArrayList<File>();
	
	private List<File> unclassifiedLanguages = new ArrayList<File>();
	
	/**
	 * Keeps the expected and detected language next to the file for the mismatch report.
	 */
	private List<UnmatchedLanguage> unmatchedLanguages = new ArrayList<UnmatchedLanguage>();
	
	public void addValidFile(File f) {
		validFiles.add(f);
	}
	
	public void addUnexistingFile(File f) {
		unexistingFiles.add(f);
	}
	
	public void addUnclassifiedLanguage(File f) {
		unclassifiedLanguages.add(f);
	}
	
	public void addUnmatchedLanguage(File f, String expectedLanguage, String language) {
		unmatchedLanguages.add(new UnmatchedLanguage(f, expectedLanguage, language));
	}

	public String getStats() {
		int unclassified = unclassifiedLanguages.size();
		int unexisting = unexistingFiles.size();
		int unmatched = unmatchedLanguages.size();
		int valid = validFiles.size();
		// Total is the sum of the four lists. With no files it is 0, and the float division in pcg
		// then prints NaN instead of throwing.
		int total = valid + unexisting + unclassified + unmatched;
		return "Files total: " + total + "\n" +
				"Valid files: " + pcg(valid, total) + "\n" +
				"Unexisting files: " + pcg(unexisting, total) + "\n" + 
				"Unclassified files: " + pcg(unclassified, total) + "\n" + 
                "Unmatched languages: " + pcg(unmatched, total);
	}
	
	public String getUnmatchedLanguagesStats() {
		StringBuilder buf = new StringBuilder();
		buf.append("Unmatched languages:\n");
		for (UnmatchedLanguage ul : unmatchedLanguages) {
			buf.append(ul.getExpectedLanguage()).append("/")
					.append(ul.getLanguage());
			// Prints the file through File.toString, i.e. the path as constructed, unlike the
			// other reports, which use absolute paths; a line reads like "de/en" followed by the
			// path.
			buf.append(" ").append(ul.getFile()).append("\n");
		}
		buf.append("----------");
		return buf.toString();
	}
	
	public String getUnclassifiedLanguagesStats() {
		StringBuilder buf = new StringBuilder();
		buf.append("Unclassified languages:\n");
		for (File f : unclassifiedLanguages) {
			buf.append(f.getAbsolutePath()).append("\n");
		}
		buf.append("----------");
		return buf.toString();
	}
	
	public String getUnexistingFilesStats() {
		StringBuilder buf = new StringBuilder();
		buf.append("Unexisting files:\n");
		for (File f : unexistingFiles) {
			buf.append(f.getAbsolutePath()).append("\n");
		}
		buf.append("----------");
		return buf.toString();
	}
	
	public String getValidFilesStats() {
		StringBuilder buf = new StringBuilder();
		buf.append("Valid files:\n");
		for (File f : validFiles) {
			buf.append(f.getAbsolutePath()).append("\n");
		}
		buf.append("----------");
		return buf.toString();
	}
	
	private String pcg(int count, int total) {
		// Two decimals in the default locale, e.g. 3 of 8 gives "3 (37.50 %)".
		return count + " (" + String.format("%.2f", 100f*count/total) + " %)";
	}

}
