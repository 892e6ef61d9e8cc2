package pl.edu.sybeto.yadda.simcat.bielefeld;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;

import pl.edu.sybeto.ceon.tools.textcat.LanguageIdentifierBean;
import pl.edu.sybeto.yadda.service2.categorization.SimcatModelUtils;

/**
 * Check if a given support text file is valid: 
 * - checks if the text file exists
 * - checks is language detection returns correctly recognized language
 *
 */
public class TextChecker {
	
	/**
	 * Language detector whose result "**" marks text it could not classify.
	 */
	LanguageIdentifierBean langBean = new LanguageIdentifierBean();
	
	private static final String ENCODING = "iso-8859-1";
	
	TextChecker() throws Exception {
	}
	
	/**
	 * Check if a given text file is valid in respect to language detection
	 * @param f the text file to be checked
	 * @param expectedLanguage the expected language detection outcome
	 * @param context the contex object used to remember the result of check file operation 
	 * @return true if a file is valid
	 */
	public boolean checkFile(File f, String expectedLanguage, CheckContext context) throws Exception {
		// Outcomes are recorded in context; the return value is true only for the valid case.
		boolean ret = false;
		if (!f.exists()) {
			context.addUnexistingFile(f);
		} else {
			String lang = langBean.classify(getContent(f));
			// Checked before normalising so the unclassified marker is recognised as returned by
			// the detector.
			if ("**".equals(lang)) {
				context.addUnclassifiedLanguage(f);
			} else {
				// Both sides go through the same normalisation so that differently spelled codes
				// for one language still match.
				expectedLanguage = SimcatModelUtils.normalize(expectedLanguage);
				lang = SimcatModelUtils.normalize(lang);
				// A null expected language accepts any detected language as valid.
				if (expectedLanguage != null && !expectedLanguage.equals(lang)) {
					context.addUnmatchedLanguage(f, expectedLanguage, lang);
				} else {
					context.addValidFile(f);
					ret = true;
				}
			} 
		}
		return ret;
	}
	
	private String getContent(File f) throws Exception {
		// Text files are read as ISO-8859-1, so every byte decodes to some character and
		// multi-byte UTF-8 shows up as two or more characters. The reader is closed when done.
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				new FileInputStream(f), ENCODING));
		try {
			StringWriter writer = new StringWriter();
			String line = reader.readLine();
			while (line != null) {
				// Line endings become "\n" and a final newline is always added.
				writer.append(line).append("\n");
				line = reader.readLine();
			}
			return writer.getBuffer().toString();
		} finally {
			reader.close();
		}
	}

}
