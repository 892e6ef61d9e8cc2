/*
 * A mutable holder with one getter and one setter per field and no checks of its own. Every field
 * starts null, and each setter stores the value exactly as given. The publication date is kept as
 * an XDate object; all other parts are plain text.
 */
package pl.edu.sybeto.yadda.imports.transformers.nlm.medline.model;

/**
 * The journal of a Medline article, with the issue it appeared in (JournalIssue's medium, volume,
 * issue and publication date are kept here).
 */
public class XJournal {
	/**
	 * Raw text, with no format check; its type is stored on its own in issnType, not parsed out of
	 * this value.
	 */
	private String issn;
	private String issnType;
	private String citedMedium;
	private String volume;
	private String issue;
	private String title;
	private String isoAbbreviation;
	/**
	 * Held by reference: setPubDate stores the given XDate and getPubDate returns that same
	 * object, so later changes to it show here too.
	 */
	private XDate pubDate;

	public String getIssn() {
		return issn;
	}

	public void setIssn(String issn) {
		this.issn = issn;
	}

	public String getIssnType() {
		return issnType;
	}

	public void setIssnType(String issnType) {
		this.issnType = issnType;
	}

	public String getCitedMedium() {
		return citedMedium;
	}

	public void setCitedMedium(String citedMedium) {
		this.citedMedium = citedMedium;
	}

	public String getVolume() {
		return volume;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

	public String getIssue() {
		return issue;
	}

	public void setIssue(String issue) {
		this.issue = issue;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIsoAbbreviation() {
		return isoAbbreviation;
	}

	public void setIsoAbbreviation(String isoAbbreviation) {
		this.isoAbbreviation = isoAbbreviation;
	}

	public XDate getPubDate() {
		return pubDate;
	}

	public void setPubDate(XDate pubDate) {
		this.pubDate = pubDate;
	}
}
