/*
 * Subject built on the action implementation, so it reuses that attribute list and adds a category
 * string that is null until set.
 */
package org.opensaml.lite.xacml.ctx.impl;

import org.opensaml.lite.xacml.ctx.SubjectType;

/** Plain {@link SubjectType}. */
public class SubjectTypeImpl extends ActionTypeImpl implements SubjectType {

    private static final long serialVersionUID = 1L;

    private String subjectCategory;

    public String getSubjectCategory() {
        return subjectCategory;
    }

    public void setSubjectCategory(String category) {
        this.subjectCategory = category;
    }
}
