/*
 * Option for a language choice list, holding a language id, its label and a selected flag. The
 * no-argument constructor creates an "any language" entry whose id reads as "all" and whose
 * description reads as null.
 */
package pl.edu.sybeto.yadda.ui.view.search;

public class LanguageDescriptionSelected implements Comparable<LanguageDescriptionSelected>{
	private String langId=null;
	private String description=null;
	private boolean selected=false;
	private boolean any=false;
	
	public LanguageDescriptionSelected() {
		any = true;
	}
	public LanguageDescriptionSelected(String langId, String description) {
		this.langId = langId;
		this.description = description;
	}
	public String getLangId() {
		if (any) return "all";
		return langId;
	}
	public void setLangId(String langId) {
		this.langId = langId;
	}
	public String getDescription() {
		if (any) return null;
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Boolean isSelected() {
		return selected;
	}
	/**
	 * Returns this so the flag can be set while building, e.g. new
	 * LanguageDescriptionSelected("en", "English").setSelected(true).
	 */
	public LanguageDescriptionSelected setSelected(boolean selected) {
		this.selected = selected;
		return this;
	}

	@Override
	public int compareTo(LanguageDescriptionSelected o) {
		// Any-entries answer -1 against everything, so they come first when they are the receiver.
		// Other entries sort by description with nulls first. An any-entry passed as the argument
		// reads as a null description, so a described entry compares 1 against it and an
		// undescribed one compares 0.
		if (!any) {
			if (description==null && (o==null || o.getDescription()==null)) return 0;
			if (description!=null && (o==null || o.getDescription()==null)) return 1;
			if (description==null && o.getDescription()!=null) return -1;
			return description.compareTo(o.getDescription()); 
		} else
			return -1;
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (any ? 1231 : 1237);
		result = prime * result
				+ ((description == null) ? 0 : description.hashCode());
		result = prime * result + ((langId == null) ? 0 : langId.hashCode());
		result = prime * result + (selected ? 1231 : 1237);
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		LanguageDescriptionSelected other = (LanguageDescriptionSelected) obj;
		if (any != other.any)
			return false;
		if (description == null) {
			if (other.description != null)
				return false;
		} else if (!description.equals(other.description))
			return false;
		if (langId == null) {
			if (other.langId != null)
				return false;
		} else if (!langId.equals(other.langId))
			return false;
		if (selected != other.selected)
			return false;
		return true;
	}

	
}
