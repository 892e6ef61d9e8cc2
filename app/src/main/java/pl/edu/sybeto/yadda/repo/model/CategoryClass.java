package pl.edu.sybeto.yadda.repo.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import pl.edu.sybeto.yadda.common.utils.Utils;

/**
 * CategoryClass bean.
 * 
 * <p id="dbfields">Database fields:
 */
public class CategoryClass
	extends
		ExtIdObject
	implements
		IClassDefinition,
		Serializable,
		IExportableEntity {

	/**
	 * ID.
	 * <br>
	 * <i>db_field</i> = <code>id</code>
	 */
	private long id = -1L;
	/**
	 * The class owner. 
	 * <br>
	 * <i>db_field</i> = <code>owner_id</code>
	 */
	private Personality owner;
	/**
	 * Owner id
	 */
	private String ownerExtId;
	/**
	 * Category class name.
	 * <br>
	 * <i>db_field</i> = <code>name</code>
	 */
	private String name;
	/**
	 * Set of categories in this class.
	 * <br>
	 * <i>db_field</i> = <code>FK[category_class_id]</code>
	 */
	private Set<Category> categorySet;
	
	public CategoryClass() {
		super();
	}

	/**
	 * Adds a category to this class.
	 * @param category a category
	 */
	public void addCategory(Category category) {
		// The back-reference to this class is set before the category goes into the set.
		category.setCategoryClass(this);
		getCategorySet().add(category);
	}
	
	/**
	 * @return the categories
	 */
	public Set<Category> getCategorySet() {
		if (categorySet == null) {
			categorySet = new HashSet<Category>();
		}
		return categorySet;
	}
	
	/**
	 * @param categorySet the categories to set
	 */
	public void setCategorySet(Set<Category> categorySet) {
		this.categorySet = categorySet;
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
	}

	/**
	 * @return the owner
	 */
	public Personality getOwner() {
		return owner;
	}
	
	/**
	 * @param owner the owner to set
	 */
	public void setOwner(Personality owner) {
		this.owner = owner;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = Utils.trim(name);
	}

	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}

		if (!(obj instanceof CategoryClass)) {
			return false;
		}

		CategoryClass that = (CategoryClass) obj;

		// Unsaved classes (id -1 on both) use the superclass comparison; otherwise equality is by
		// id alone.
		if (getId() == -1 && that.getId() == -1) {
			return super.equals(obj);
		} else {
			return getId() == that.getId();
		}

    }

	private int hashValue = 0;

	public int hashCode() {
		if (this.getId() == -1) {
			// Unsaved classes hash on extId (which may still be null), matching the superclass comparison.
			return this.extId == null ? 0 : this.extId.hashCode();
		}
		if (hashValue == 0) {
			// Saved classes are equal by id alone, so the hash uses only the id and is cached while nonzero.
			long thisId = this.getId();
			hashValue = (int) (thisId ^ (thisId >>> 32));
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
        return ExtIdType.CATEGORY_CLASS;
    }

	
    /**
     * @return the owner ext id
     */
    public String getOwnerExtId() {
        return ownerExtId;
    }

    /**
     * @param ownerExtId the owner ext id to set
     */
    public void setOwnerExtId(String ownerExtId) {
        this.ownerExtId = ownerExtId;
    }



}
