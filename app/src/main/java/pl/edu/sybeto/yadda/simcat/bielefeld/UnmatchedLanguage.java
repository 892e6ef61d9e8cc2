/*
 * Holds one language mismatch: the checked file, the expected language and the detected language,
 * both normalised by TextChecker before CheckContext records them.
 */
package pl.edu.sybeto.yadda.simcat.bielefeld;

import java.io.File;

class UnmatchedLanguage {
	
	private File file;
	private String expectedLanguage;
	private String language;
	
	/**
	 * Arguments are stored as given, without null checks.
	 */
	public UnmatchedLanguage(File file, String expLang, String lang) {
		this.file = file;
		this.expectedLanguage = expLang;
		this.language = lang;
	}

	
	public File getFile() {
		return file;
	}
	public void setFile(File file) {
		this.file = file;
	}
	public String getExpectedLanguage() {
		return expectedLanguage;
	}
	public void setExpectedLanguage(String expectedLanguage) {
		this.expectedLanguage = expectedLanguage;
	}
	public String getLanguage() {
		return language;
	}
	public void setLanguage(String language) {
		this.language = language;
	}

}
