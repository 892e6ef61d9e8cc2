/*
 * Holds an article's title, id, approval flag and position, and reports the approval flag through
 * PublishingStatusAware. Equality, hash code and string form are all built from these four values.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.web;

import com.google.common.base.Objects;

public class BasicArticleInfo implements PublishingStatusAware {

	private final String title;
	private final String id;
	/**
	 * True means the article has not been approved; isNotApproved exposes this value.
	 */
	private final boolean notApproved;
	private String position;

	public BasicArticleInfo(String title, String id, boolean notApproved, String position) {
		this.title = title;
		this.id = id;
		this.notApproved = notApproved;
                this.position = position;
	}

	public String getTitle() {
		return title;
	}

	public String getId() {
		return id;
	}
	
	@Override
	public boolean isNotApproved() {
		return notApproved;
	}

        public String getPosition(){
            return position;
        }
	
    @Override
    public boolean equals(Object obj) {
        // The same-instance shortcut returns before any field comparison.
        if (this == obj)
            return true;
        if (obj instanceof BasicArticleInfo) {
        	BasicArticleInfo other = (BasicArticleInfo) obj;
            // All four values must match. Objects.equal treats two null titles, ids or positions
            // as equal, and notApproved is boxed for the comparison.
            return Objects.equal(this.title, other.title)
            	&& Objects.equal(this.id, other.id)
            	&& Objects.equal(this.notApproved, other.notApproved)
                && Objects.equal(this.position, other.position);
        } else {
            return false;
        }
    }
    
    @Override
    public int hashCode() {
        return Objects.hashCode(title, id, notApproved, position);
    }
    
    @Override
    public String toString() {
        return Objects.toStringHelper(BasicArticleInfo.class)
        	.add("id", id)
            .add("title", title)
            .add("notApproved", notApproved)
            .add("position", position)
            .toString();
    }
}
