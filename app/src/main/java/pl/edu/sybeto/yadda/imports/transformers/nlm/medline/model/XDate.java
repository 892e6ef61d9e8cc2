package pl.edu.sybeto.yadda.imports.transformers.nlm.medline.model;

/**
 * A Medline date (DateCreated, DateCompleted, DateRevised, PubDate) as the raw texts of its parts; null when absent.
 */
public class XDate {
	private String year;
	private String month;
	/**
	 * No part is parsed or checked, so any text, e.g. "Jan" or "01", is kept as given.
	 */
	private String day;

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}
}
