/*
 * Holds a journal's id, title, publisher and ISSN. It is created only through the Builder, which
 * requires a non-empty id and leaves the other values null when they are not given. Instances have
 * no setters, and equality and hash code use all four values.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.web;

import com.google.common.base.Objects;

/**
 * Contains basic information of a journal.
 * In comparation with a Journal class this class is 
 * much simpler.
 *
 */
public class BasicJournalInfo {

	private String id; 
	private String title;
	private String publisher;
	private String issn;
	
	private BasicJournalInfo(Builder builder) {
		this.id = builder.id;
		this.title = builder.title;
		this.publisher = builder.publisher;
		this.issn = builder.issn;
	}

	public String getId() {
		return id;
	}
	
	public String getTitle() {
		return title;
	}

	public String getPublisher() {
		return publisher;
	}
	
	public String getIssn() {
		return issn;
	}

	public static class Builder {
		private String id;
		private String title;
		private String publisher;
		private String issn;

		public Builder(String id) {
			// Null and "" are rejected with IllegalArgumentException, but a whitespace-only id
			// such as " " passes.
			if (id == null || id.isEmpty()) {
				throw new IllegalArgumentException("id can't be blank");
			}
			this.id = id;
		}
		
		/**
		 * The setters may be called in any order and more than once, and the last value wins.
		 * build() may be called repeatedly, each call making a new instance from the current
		 * values.
		 */
		public Builder title(String title) {
			this.title = title;
			return this;
		}
		
		public Builder publisher(String publisher) {
			this.publisher = publisher;
			return this;
		}
		
		public Builder issn(String issn) {
			this.issn = issn;
			return this;
		}
		
		public BasicJournalInfo build() {
			return new BasicJournalInfo(this);
		}
	}
	
	@Override
	public String toString() {
		return Objects.toStringHelper(BasicJournalInfo.class)
			.add("id", id)
			.add("title", title)
			.add("publisher", publisher)
			.add("issn", issn)
			.toString();
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof BasicJournalInfo) {
			BasicJournalInfo other = (BasicJournalInfo) obj;
			// Two infos with the same id but different titles compare unequal, unlike Journal,
			// whose equality rests on the id alone.
			return Objects.equal(this.id, other.id)
				&& Objects.equal(this.title, other.title)
				&& Objects.equal(this.publisher, other.publisher)
				&& Objects.equal(this.issn, other.issn);
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		return Objects.hashCode(id, title, publisher, issn);
	}

}
