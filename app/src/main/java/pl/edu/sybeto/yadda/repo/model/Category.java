package pl.edu.sybeto.yadda.repo.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import pl.edu.sybeto.yadda.common.utils.Utils;

/**
 * Category.
 * 
 * <p id="dbfields">Database fields:
 */
public class Category
	extends
		ExtIdObject
	implements
		IExtId,
		Serializable,
		IExportableEntity,
		IExtIdParent {

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = -6189615773585851948L;
	/**
	 * ID.
	 * <br>
	 * <i>db_field</i> = <code>id</code>
	 */
	private long id = -1L;
	/**
	 * Parent category or <code>null</code> if this is the top leve category.
	 * <br>
	 * <i>db_field</i> = <code>parent</code>
	 */
	private Category parent;
	/**
	 * Category code.
	 * <br>
	 * <i>db_field</i> = <code>code</code>
	 */
	private String code;
	/**
	 * Category class.
	 * <br>
	 * <i>db_field</i> = <code>category_class</code>
	 */
	private CategoryClass categoryClass;
	/**
	 * Category class ext id.
	 */
	private String categoryClassExtId;
	/**
	 * Parent ext id.
	 */
	private String parentExtId;
	/**
	 * Child categories.
	 * <br>
	 * <i>db_field</i> = <code>FK[category_id]</code>
	 */
	private Set<Category> childrenSet;
	
	public Category() {
		super();
	}
	
    /**
     * @return the categoryClass
     */
    public CategoryClass getCategoryClass() {
        return categoryClass;
    }
	
    /**
     * @param categoryClass the categoryClass to set
     */
    public void setCategoryClass(CategoryClass categoryClass) {
        this.categoryClass = categoryClass;
    }

	/**
	 * @return the id
	 */
	public long getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(long id) {
		this.id = id;
		this.hashValue = 0;
	}

	/**
	 * @return the parent
	 */
	public Category getParent() {
		return parent;
	}
	
	/**
	 * @param parent the parent to set
	 */
	public void setParent(Category parent) {
		this.parent = parent;
	}
	
	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}
	
	/**
	 * @param code the code to set
	 */
	public void setCode(String code) {
		// The code is stored trimmed, so a value read back can differ from the one passed in by
		// surrounding whitespace.
		this.code = Utils.trim(code);
	}
	
	/**
	 * Adds a child category to this category.
	 * @param category a child category
	 */
	public void addChild(Category category) {
		// Adds to this side first and then sets the back-reference, so both ends of the
		// parent-child link agree after one call.
		getChildrenSet().add(category);
		category.setParent(this);
	}

	/**
	 * @return the childrenSet
	 */
	public Set<Category> getChildrenSet() {
		// Created on first access, so callers always get a set; setChildrenSet(null) just brings
		// this back on the next call.
		if (childrenSet == null) {
			childrenSet = new HashSet<Category>();
		}
		return childrenSet;
	}
	
	/**
	 * @param childrenSet the childrenSet to set
	 */
	public void setChildrenSet(Set<Category> childrenSet) {
		this.childrenSet = childrenSet;
	}
	
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}

		if (!(obj instanceof Category)) {
			return false;
		}

		Category that = (Category) obj;

		// Two unsaved categories (id -1) fall back to the superclass comparison; otherwise only
		// the ids count, so an unsaved and a saved category are never equal.
		if (getId() == -1 && that.getId() == -1) {
			return super.equals(obj);
		} else {
			return getId() == that.getId();
		}
	}

	private int hashValue = 0;

	public int hashCode() {
		// Zero means "not computed yet". The hash comes from the id on the first call and is then
		// kept until the id changes, e.g. id -1 gives 17*37-1 = 628 and id 5 gives 634.
		if (hashValue == 0) {
			long result = 17;
			// id
			long thisId = this.getId();
			result = result * 37 + thisId;
			hashValue = (int) result;
		}

		return hashValue;
	}
	
	   /*
     * (non-Javadoc)
     * 
     * @see pl.edu.sybeto.yadda.repo.model.IExtId#getExtIdType()
     */
    @Override
    public ExtIdType getExtIdType() {
        return ExtIdType.CATEGORY;
    }

    /**
     * @return the category class ext id
     */
    public String getCategoryClassExtId() {
        return categoryClassExtId;
    }

    /**
     * @param extId the category class ext id to set
     */
    public void setCategoryClassExtId(String extId) {
        this.categoryClassExtId = extId;
    }

    /**
     * @return the parent ext id
     */
    public String getParentExtId() {
        return parentExtId;
    }

    /**
     * @param extId the parent ext id to set
     */
    public void setParentExtId(String extId) {
        this.parentExtId = extId;
    }

    
}
