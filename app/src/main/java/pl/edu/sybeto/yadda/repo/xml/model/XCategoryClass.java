/*
 * Represents one category class as parsed, with its owner's id and resolved object and its
 * top-level categories. XBwmeta indexes it by xml id and walks its categories recursively.
 */
package pl.edu.sybeto.yadda.repo.xml.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Definition of a category class (classification) with its owner and categories.
 */
public class XCategoryClass extends XObject {

    private String ownerRef;
    private XPersonality owner;
    private List<XCategory> categories = new ArrayList<XCategory>();

    public String getOwnerRef() {
        return ownerRef;
    }

    public void setOwnerRef(String ownerRef) {
        this.ownerRef = ownerRef;
    }

    public XPersonality getOwner() {
        return owner;
    }

    public void setOwner(XPersonality owner) {
        this.owner = owner;
    }

    public List<XCategory> getCategories() {
        return categories;
    }

    public void setCategories(List<XCategory> categories) {
        this.categories = categories;
    }

    /**
     * Sets only the class ref, and only when null, from this class's current xml id. Categories
     * added here get no parentRef, so they are top-level. Set the class's id before adding
     * categories.
     */
    public void addCategory(XCategory category) {
        categories.add(category);
        if (category.getCategoryClassRef() == null) {
            category.setCategoryClassRef(getXmlId());
        }
    }

}
