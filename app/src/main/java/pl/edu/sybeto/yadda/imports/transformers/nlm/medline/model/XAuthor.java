package pl.edu.sybeto.yadda.imports.transformers.nlm.medline.model;

/**
 * One author of a Medline article, its name parts as raw texts.
 */
public class XAuthor {
	private String foreName;
	private String lastName;
	private String suffix;
	/**
	 * Initials are kept as given, apart from foreName. Neither is derived from the other here.
	 */
	private String initials;
	/**
	 * Starts true, like XArticle's authorListComplete, for input that never sets ValidYN.
	 */
	private boolean valid = true;

	public String getForeName() {
		return foreName;
	}

	public void setForeName(String foreName) {
		this.foreName = foreName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public String getInitials() {
		return initials;
	}

	public void setInitials(String initials) {
		this.initials = initials;
	}

	public boolean isValid() {
		return valid;
	}

	/**
	 * Set from the ValidYN attribute: only "Y" gives true.
	 */
	public void setValid(String valid) {
		// Null, "N" or a lowercase "y" all give false. An author whose input has no ValidYN keeps
		// the default only if this is never called.
		this.valid = "Y".equals(valid);
	}
}
