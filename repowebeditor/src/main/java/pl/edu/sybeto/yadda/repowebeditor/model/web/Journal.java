/*
 * Holds the full description of a journal, assembled through the Builder, which requires a
 * non-null id and copies every collected value into the new instance on build(). Editorial office
 * data is kept only when at least one of its two values is non-blank. Discipline codes default to
 * an empty list rather than null. After construction, only the discipline codes can be replaced,
 * through their setter. Equality and hash code use the id alone, so two journals with the same id
 * match even if every other value differs.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.web;

import com.google.common.base.Objects;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import pl.edu.sybeto.yadda.repowebeditor.model.web.details.EditorialOfficeInfo;

/**
 * Contains all information of a journal.
 * 
 *
 */
public class Journal {

	private String id; 
	private String title;
	private String previousTitle;
	private String nextTitle;
	private String publisherName;
	private String issn;
	private EditorialOfficeInfo editorialOfficeInfo;
	private String frequency;
	private String fullContentsLocalAvailable;
	private List<String> notes;
	private String www;
	private String contentUrl;
	private String license;
	private List<String> disciplinesCodes;
	
	private Journal(Builder builder) {
		this.id = builder.id;
		this.title = builder.title;
		this.previousTitle = builder.previousTitle;
		this.nextTitle = builder.nextTitle;
		this.publisherName = builder.publisherName;
		this.issn = builder.issn;
		this.editorialOfficeInfo = builder.editorialOfficeInfo;
		this.frequency = builder.frequency;
		this.fullContentsLocalAvailable = builder.fullContentsLocalAvailable;
		// Unlike disciplinesCodes, notes has no default and stays null when the builder never set
		// it.
		this.notes = builder.notes;
		this.www = builder.www;
		this.contentUrl = builder.contentUrl;
		this.license = builder.license;
		this.disciplinesCodes = builder.disciplinesCodes;
	}

	public static class Builder {
		private String id;
		private String title;
		private String previousTitle;
		private String nextTitle;
		private String publisherName;
		private String issn;
		private EditorialOfficeInfo editorialOfficeInfo;
		private String frequency;
		private String fullContentsLocalAvailable;
		private List<String> notes;
		private String www;
		private String contentUrl;
		private String license;
		/**
		 * Starting with an empty list means getDisciplinesCodes returns an empty list, not null,
		 * when no codes were supplied.
		 */
		private List<String> disciplinesCodes = Collections.emptyList();

		public Builder(String id) {
			// Only null is rejected, with NullPointerException; an empty id is accepted, unlike in
			// BasicJournalInfo.Builder.
			if (id == null) {
				throw new NullPointerException("id can't be null");
			}
			this.id = id;
		}

		public Builder title(String title) {
			this.title = title;
			return this;
		}

		public Builder previousTitle(String previousTitle) {
			this.previousTitle = previousTitle;
			return this;
		}

		public Builder nextTitle(String nextTitle) {
			this.nextTitle = nextTitle;
			return this;
		}

		public Builder publisherName(String publisherName) {
			this.publisherName = publisherName;
			return this;
		}

		public Builder issn(String issn) {
			this.issn = issn;
			return this;
		}


		public Builder editorialOfficeInfo(String email, String webSite) {		
			// isNotBlank counts null, "" and whitespace as blank. With email null and webSite "
			// ", the call does nothing and any earlier value stays. If either value is non-blank,
			// a new EditorialOfficeInfo is made from both strings as given, blanks included.
			if (StringUtils.isNotBlank(email) || StringUtils.isNotBlank(webSite)) {
				this.editorialOfficeInfo = new EditorialOfficeInfo(email, webSite);
			}
			return this;
		}

		public Builder editorialOfficeInfo(EditorialOfficeInfo editorialOfficeInfo) {
			if (editorialOfficeInfo != null) {
				// Routing through the two-string overload applies the same blank check to an
				// existing object and stores a freshly built EditorialOfficeInfo rather than the
				// given instance. A null argument leaves the builder unchanged.
				editorialOfficeInfo(editorialOfficeInfo.getEmail(), editorialOfficeInfo.getWebSite());			
			}		
			return this;
		}


		public Builder frequency(String frequency) {
			this.frequency = frequency;
			return this;
		}

		public Builder fullContentsLocalAvailable(String fullContentsLocalAvailable) {
			this.fullContentsLocalAvailable = fullContentsLocalAvailable;
			return this;
		}

		public Builder notes(List<String> notes) {
			this.notes = notes;
			return this;
		}

		public Builder www(String www) {
			this.www = www;
			return this;
		}

		public Builder contentUrl(String contentUrl) {
			this.contentUrl = contentUrl;
			return this;
		}

		public Builder license(String license) {
			this.license = license;
			return this;
		}

		public Journal build() {
			return new Journal(this);
		}

		public Builder disciplinesCodes(List<String> disciplinesCodes) {
			// Null is ignored, so the empty-list default or an earlier list is kept; a non-null
			// list is stored as given.
			if (disciplinesCodes != null) {
				this.disciplinesCodes = disciplinesCodes;
			}
			return this;
		}
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getPreviousTitle() {
		return previousTitle;
	}

	public String getNextTitle() {
		return nextTitle;
	}

	public String getPublisherName() {
		return publisherName;
	}

	public String getIssn() {
		return issn;
	}

	public EditorialOfficeInfo getEditorialOfficeInfo() {
		return editorialOfficeInfo;
	}

	public String getFrequency() {
		return frequency;
	}

	public String getFullContentsLocalAvailable() {
		return fullContentsLocalAvailable;
	}

	public List<String> getNotes() {
		return notes;
	}

	public String getWww() {
		return www;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public String getLicense() {
		return license;
	}

	public List<String> getDisciplinesCodes() {
		return disciplinesCodes;
	}

	public void setDisciplinesCodes(List<String> disciplinesCodes) {
		// This setter stores its argument directly, including null, and so bypasses the null
		// handling of Builder.disciplinesCodes.
		this.disciplinesCodes = disciplinesCodes;
	}

	@Override
	public int hashCode() {
		// The hash uses only the id, matching equals; the id cannot be null because the Builder
		// rejects a null id.
		return Objects.hashCode(id);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Journal) {
			Journal other = (Journal) obj;
			return Objects.equal(this.id, other.id);
		}
		return false;
	}

	@Override
	public String toString() {
		// contentUrl and license are left out of the string form.
		return Objects.toStringHelper(Journal.class)
			.add("id", id)
			.add("title", title)
			.add("previousTitle", previousTitle)
			.add("nextTitle", nextTitle)
			.add("publisherName", publisherName)
			.add("issn", issn)
			.add("editorialOfficeInfo", editorialOfficeInfo)
			.add("frequency", frequency)
			.add("fullContentsLocalAvailable", fullContentsLocalAvailable)
			.add("notes", notes)
			.add("www", www)
			.add("disciplinesCodes", disciplinesCodes)
			.toString();
	}

}
