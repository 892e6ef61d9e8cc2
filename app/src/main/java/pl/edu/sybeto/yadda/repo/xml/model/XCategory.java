/*
 * Represents one category of a classification as parsed. It has string refs to its parent and
 * class and the objects they resolve to. Its list of subcategories is flattened by
 * XBwmeta.getCategories and linked by XBwmeta.resolveRefs.
 */
package pl.edu.sybeto.yadda.repo.xml.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Definition of a category of a category class, below its parent category; may hold subcategories.
 */
public class XCategory extends XObject {

    private String parentRef;
    private String categoryClassRef;
    /**
     * Set by XBwmeta.resolveRefs from parentRef; null when there is no parentRef or its id is not
     * defined.
     */
    private XCategory parent;
    private XCategoryClass categoryClass;
    /**
     * Subcategories held inside this category; setCategories replaces the list, and the new one is
     * used as given.
     */
    private List<XCategory> categories = new ArrayList<XCategory>();

    public String getParentRef() {
        return parentRef;
    }

    public void setParentRef(String parentRef) {
        this.parentRef = parentRef;
    }

    public String getCategoryClassRef() {
        return categoryClassRef;
    }

    public void setCategoryClassRef(String categoryClassRef) {
        this.categoryClassRef = categoryClassRef;
    }

    public XCategory getParent() {
        return parent;
    }

    public void setParent(XCategory parent) {
        this.parent = parent;
    }

    public XCategoryClass getCategoryClass() {
        return categoryClass;
    }

    public void setCategoryClass(XCategoryClass categoryClass) {
        this.categoryClass = categoryClass;
    }

    public List<XCategory> getCategories() {
        return categories;
    }

    public void setCategories(List<XCategory> categories) {
        this.categories = categories;
    }

    /**
     * Adds a subcategory: it gets this category as parent and this category's class.
     */
    public void addCategory(XCategory category) {
        // Only refs still null are filled. The child takes this category's xml id and class ref as
        // they are at the call, so both should be set before children are added. For example,
        // after setXmlId("c1"), a child added with no refs gets parentRef "c1". A child added
        // before this category has a class ref keeps a null class ref.
        categories.add(category);
        if (category.getParentRef() == null) {
            category.setParentRef(getXmlId());
        }
        if (category.getCategoryClassRef() == null) {
            category.setCategoryClassRef(categoryClassRef);
        }
    }

}
