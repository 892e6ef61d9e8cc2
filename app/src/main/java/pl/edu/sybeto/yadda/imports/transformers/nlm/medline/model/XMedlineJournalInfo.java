/*
 * Holds a single unvalidated issnLinking string, which each setter call replaces.
 */
package pl.edu.sybeto.yadda.imports.transformers.nlm.medline.model;

public class XMedlineJournalInfo {
	private String issnLinking;

	public String getIssnLinking() {
		return issnLinking;
	}

	public void setIssnLinking(String issnLinking) {
		this.issnLinking = issnLinking;
	}
}
