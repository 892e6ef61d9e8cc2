package pl.edu.sybeto.yadda.repo.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Descriptable bean, represents some collective of descriptions and names.
 * 
 * <p id="dbfields">Database fields:
 */
public class Descriptable
	implements
		Serializable {

    private static final long serialVersionUID = -8326483461945924573L;

	/**
	 * ID.
	 * <br>
	 * <i>db_field</i> = <code>descriptable_id</code>
	 */
	private long descriptableId = -1L;
	/**
	 * Default description.
	 * <br>
	 * <i>db_field</i> = <code>default_description_id</code>
	 */
	private Description defaultDescription;
	/**
	 * Default name.
	 * <br>
	 * <i>db_field</i> = <code>default_name_id</code>
	 */
	private Name defaultName;
	/**
	 * Description set.
	 * <br>
	 * <i>db_field</i> = <code>FK[descriptable_id]</code>
	 */
	private Set<Description> descriptionSet;
	/**
	 * Name set.
	 * <br>
	 * <i>db_field</i> = <code>FK[descriptable_id]</code>
	 */
	private Set<Name> nameSet;
	/**
	 * Attribute set.
	 * <br>
	 * <i>db_field</i> = <code>FK[descriptable_id]</code>
	 */
	private Set<AttributeDb> attributeSet;
	
	public Descriptable() {
		super();
	}

	/**
	 * @return the defaultDescription
	 */
	public Description getDefaultDescription() {
		return defaultDescription;
	}

	/**
	 * @param defaultDescription the defaultDescription to set
	 */
	public void setDefaultDescription(Description defaultDescription) {
		this.defaultDescription = defaultDescription;
	}

	/**
	 * @return the defaultName
	 */
	public Name getDefaultName() {
		return defaultName;
	}

	/**
	 * @param defaultName the defaultName to set
	 */
	public void setDefaultName(Name defaultName) {
		this.defaultName = defaultName;
	}

	/**
	 * @return the descriptableId
	 */
	public long getDescriptableId() {
		return descriptableId;
	}

	/**
	 * @param descriptableId the descriptableId to set
	 */
	public void setDescriptableId(long descriptableId) {
		this.descriptableId = descriptableId;
		this.hashValue = 0;
	}
	
	/**
	 * Adds a description to this bean.
	 * @param description a description
	 */
	public void addDescription(Description description) {
		// Adds the description and sets its back-reference to this bean.
		getDescriptionSet().add(description);
		description.setDescriptable(this);
	}
	
	/**
	 * @return the descriptionSet
	 */
	public Set<Description> getDescriptionSet() {
		// Created on first access, so callers always get a set.
		if (descriptionSet==null) {
			descriptionSet = new HashSet<Description>();
		}
		return descriptionSet;
	}
	
	/**
	 * @param descriptionSet the descriptionSet to set
	 */
	public void setDescriptionSet(Set<Description> descriptionSet) {
		this.descriptionSet = descriptionSet;
	}
	
	/**
	 * Adds a name to this bean.
	 * @param name a name
	 */
	public void addName(Name name) {
		getNameSet().add(name);
		name.setDescriptable(this);
	}
	
	/**
	 * @return the nameSet
	 */
	public Set<Name> getNameSet() {
		if (nameSet==null) {
			nameSet = new HashSet<Name>();
		}
		return nameSet;
	}
	
	/**
	 * @param nameSet the nameSet to set
	 */
	public void setNameSet(Set<Name> nameSet) {
		this.nameSet = nameSet;
	}
	
    /**
     * Adds descriptable attribute.
     * @param attr
     */
    public void addAttribute(AttributeDb attr) {
        // Sets the attribute's back-reference after adding it.
        getAttributeSet().add(attr);
        attr.setDescriptable(this);
    }
    
    /**
     * @return the attributeSet
     */
    public Set<AttributeDb> getAttributeSet() {
        if (attributeSet==null) {
            attributeSet = new HashSet<AttributeDb>();
        }
        return attributeSet;
    }
    
    /**
     * @param attributeSet the attributeSet to set
     */
    public void setAttributeSet(Set<AttributeDb> attributeSet){
        this.attributeSet = attributeSet;
    }
    

	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}

		if (!(obj instanceof Descriptable)) {
			return false;
		}

		Descriptable that = (Descriptable) obj;

		// Two unsaved beans (id -1 on both) use the superclass comparison; otherwise equality is
		// by descriptableId alone.
		if (getDescriptableId() == -1 && that.getDescriptableId() == -1) {
			return super.equals(obj);
		} else {
			return getDescriptableId() == that.getDescriptableId();
		}
	}

	private int hashValue = 0;

	public int hashCode() {
		// Cached after the first nonzero result: 17*37+id, so an unsaved bean (-1) gives 628 and
		// EMPTY_DESCRIPTABLE (-2) gives 627.
		if (hashValue == 0) {
			long result = 17;
			// id
			long thisId = this.getDescriptableId();
			result = result * 37 + thisId;
			hashValue = (int) result;
		}

		return hashValue;
	}
	
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Lists names and descriptions only, not attributes, e.g. "Names: a;b;Descriptions: c;"
        // with no separator between the two parts.
        StringBuffer result = new StringBuffer();
        result.append("Names: ");
        if (nameSet != null) {
            for(Name name : nameSet) {
                result.append(name);
                result.append(";");
            }
        }
        result.append("Descriptions: ");
        if (descriptionSet != null) {
            for(Description description : descriptionSet){
                result.append(description);
                result.append(";");
            }
        }
        return result.toString();
    }

	
}
