package pl.edu.sybeto.yadda.repo.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pl.edu.sybeto.yadda.common.crypt.Md5;
import pl.edu.sybeto.yadda.common.lang.Entities;
import pl.edu.sybeto.yadda.common.utils.Utils;

/**
 * Contributor bean.
 * 
 * <p id="dbfields">Database fields:
 */
public class Contributor
	extends
		AttributableObject
	implements
		Comparable<Contributor>,
		Serializable {
	/**
	 * Used only to report a failed md5 computation in generateID.
	 */
	private static final Log log = LogFactory.getLog(Contributor.class);
	
	/**
	 * Prefix for the role label key. getRoleAsLabelKey gives e.g. "contributor.role.author", and
	 * "contributor.role.null" when role is null.
	 */
	public static final String LABEL_PREFIX_CONTRIBUTOR_ROLE = "contributor.role.";

	/**
	 * Pattern for finding any tags <....> or </....>
	 */
	private static Pattern TAG = Pattern.compile("</*[\\w\\-]*/*>");
	
	/**
	 * Pattern for finding any occurence of < or > symbols.
	 */
	private static Pattern TAG_CHAR = Pattern.compile("<|>");
	
	/**
	 * Pattern for SGML/XML entities like &amp; etc
	 */
	private static Pattern ENTITY = Pattern.compile("&([a-zA-Z]+);");
	
	/**
	 * Pattern for whitespace
	 */
	private static Pattern WHITESPACE = Pattern.compile("\\s+");
	
    /**
     * Maximum number of characters in generated id
     */
    private static final int GENERATED_ID_LENGTH = 220;

    /**
     * Attribute keys that generateID reads the first name and surname from.
     */
    public static final String ATTR_FIRSTNAME = "person.firstname";
    public static final String ATTR_SURNAME = "person.surname";
	
	/**
	 * ID.
	 * <br>
	 * <i>db_field</i> = <code>id</code>
	 */
	private long id = -1L;
	/**
	 * The personality which is a reference to the 
	 * more detailed person data.
	 * <br>
	 * <i>db_field</i> = <code>personality_id</code>
	 */
	private Personality personality;
	/**
	 * The personality extId.
	 */
	private String personalityExtId;
	/**
	 * Generated unique contributor id.
	 * <br>
	 * <i>db_field</i> = <code>generated_id</code>
	 */
	private String generatedId = "";
	/**
	 * Title, a way to identify contributor in the
	 * user interface.
	 * <br>
	 * <i>db_field</i> = <code>title</code>
	 */
	private String title;
	/**
	 * The role of this person in metadata (one
	 * of constants defined in {@link ContributorConstants}).
	 * <br>
	 * <i>db_field</i> = <code>role</code>
	 */
	private String role;
	/**
	 * Collection of affiliations.
	 * <br>
	 * <i>db_field</i> = <code>FK[contributor_id]</code>
	 */
	private Set<Affiliation> affiliationSet;
	/**
	 * Index for ordering names.
	 * <br>
	 * <i>db_field</i> = <code>index</code>
	 */
	private String index;
	/**
	 * Parent element.
	 * <br>
	 * <i>table_link</i> = <code>element</code>
	 */
	private Element element;
	
	public Contributor() {
		super();
	}
	
	/**
	 * @return the element
	 */
	public Element getElement() {
		return element;
	}
	
	/**
	 * @param element the element to set
	 */
	public void setElement(Element element) {
		this.element = element;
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
	 * @return the personality
	 */
	public Personality getPersonality() {
		return personality;
	}
	
	/**
	 * @param personality the personality to set
	 */
	public void setPersonality(Personality personality) {
		this.personality = personality;
	}

	/**
	 * @return the personality ext id
	 */
    public String getPersonalityExtId() {
        return personalityExtId;
    }

    
    /**
     * @param personalityExtId the personality ext id to set
     */
    public void setPersonalityExtId(String personalityExtId) {
        this.personalityExtId = Utils.trim(personalityExtId);
    }

	/**
	 * @return the role
	 */
	public String getRole() {
		return role;
	}
	
	/**
     * @return the role as label key
     */
    public String getRoleAsLabelKey() {
        return LABEL_PREFIX_CONTRIBUTOR_ROLE+role;
    }

    /**
	 * @param role the role to set
	 */
	public void setRole(String role) {
		this.role = Utils.trim(role);
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = Utils.trim(title);
	}
	
	/**
	 * @return the index
	 */
	public String getIndex() {
		return index;
	}
	
	/**
	 * @param index the index to set
	 */
	public void setIndex(String index) {
		this.index = Utils.trim(index);
	}

	/**
	 * @return the generatedId
	 */
	public String getGeneratedId() {
		return generatedId;
	}

	/**
	 * @param generatedId the generatedId to set
	 */
	public void setGeneratedId(String generatedId) {
		this.generatedId = Utils.trim(generatedId);
	}
	

	/**
	 * Adds an affiliation.
	 * @param affiliation an affiliation
	 */
	public void addAffiliation(Affiliation affiliation) {
		// Adds to the set and then points the affiliation back at this contributor.
		getAffiliationSet().add(affiliation);
		affiliation.setContributor(this);
	}
	
	/**
	 * @return the affiliationSet
	 */
	public Set<Affiliation> getAffiliationSet() {
		if(affiliationSet==null) {
			this.affiliationSet = new HashSet<Affiliation>();
		}
		return affiliationSet;
	}
	
	/**
	 * @param affiliationSet the affiliationSet to set
	 */
	public void setAffiliationSet(Set<Affiliation> affiliationSet) {
		this.affiliationSet = affiliationSet;
	}
	
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}

		if (!(obj instanceof Contributor)) {
			return false;
		}

		Contributor that = (Contributor) obj;

		// Unsaved contributors (id -1 on both) use the superclass comparison; otherwise only the
		// ids are compared.
		if (getId() == -1 && that.getId() == -1) {
			return super.equals(obj);
		} else {
			return getId() == that.getId();
		}
	}

	private int hashValue = 0;

	public int hashCode() {
		// Cached after the first nonzero result: 17*37+id, e.g. id 10 gives 639.
		if (hashValue == 0) {
			long result = 17;
			// id
			long thisId = this.getId();
			result = result * 37 + thisId;
			hashValue = (int) result;
		}

		return hashValue;
	}
	
	/* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(Contributor c) {
        // Orders by index alone, so two contributors with the same index compare as 0 whatever
        // their ids.
        return compareStrings(getIndex(), c.getIndex());
    }
    
    private int compareStrings(String s1, String s2) {
        // A null index sorts before any non-null one, and two nulls compare equal.
        return s1 == null ? 
                (s2==null ? 0 : -1) : 
                (s2==null ? 1 : s1.compareTo(s2));
    }
	
    /**
     * Returns a generated id based on title, firstname and surname
     * of the contributor, removing tags, resolving entities and
     * collapsing whitespace, followed by an md5 sum.
     * @return a generated id
     */
    public String generateID() {
    	// If several attributes share a key, the one met last in set iteration order wins.
    	Set<AttributeDb> attrs = getAttributeDbSet();
    	String firstname = "";
    	String surname = "";
    	if(attrs!=null) {
    		for(AttributeDb attr: attrs) {
    			String key = attr.getKey();
    			if(ATTR_FIRSTNAME.equals(key)) {
    				firstname = attr.getValue();
    			} else if (ATTR_SURNAME.equals(key)) {
    				surname = attr.getValue();
    			}
    		}
    	}
    	// The parts are joined with '@', so title "T", firstname "F" and surname "S" give "T@F@S"
    	// before cleanup.
    	String genId = Utils.nvl(title)+'@'+Utils.nvl(firstname)+'@'+Utils.nvl(surname);
    	// removes all tags
    	genId = TAG.matcher(genId).replaceAll("");
    	// removes all tag chars
    	genId = TAG_CHAR.matcher(genId).replaceAll("");
    	// Whole tags are stripped before lone '<' and '>'. In the other order "<b>x</b>" would
    	// become "bx/b" instead of "x". A known entity becomes its character, and an unknown one
    	// becomes "?".
    	Matcher entityMatcher = ENTITY.matcher(genId);
    	StringBuffer buf = new StringBuffer();
    	while(entityMatcher.find()) {
    		Character c = Entities.getEntity(entityMatcher.group(1));
    		if (c==null) {
    			entityMatcher.appendReplacement(buf, "?");
    		} else {
    			entityMatcher.appendReplacement(buf, String.valueOf(c));
    		}
    	}
    	// Copies the text after the last entity. Whitespace is collapsed only after entities are
    	// resolved, so spaces that entities produce are collapsed too.
    	genId = entityMatcher.appendTail(buf).toString();
    	// removes whitespace
    	genId = WHITESPACE.matcher(genId).replaceAll(" ");
    	// compute md5
    	String md5 = "";
		// If hashing fails the failure is only logged, md5 stays empty and the id ends in a bare
		// "@".
		try {
			md5 = Md5.computeMD5(genId);
		} catch (Exception e) {
    		log.warn("Couldn't generate md5 sum for contributor (id="+id+", generatedid="+genId+").",e);
		}
		
    	// cuts length of id
        if (genId.length() > GENERATED_ID_LENGTH) {
            // The md5 is taken before the cut, so it covers the full cleaned text. A 300-character
            // string keeps its first 220 characters, followed by "@" and the md5.
            genId = genId.substring(0, GENERATED_ID_LENGTH);
        }
		genId = genId+"@"+md5;
    	return genId;
    }
    
    /**
     * Retrieves a contributor in a set of contributors by title, which must 
     * be different from null.
     * @param contributors a set of contributors
     * @param title a title of a contributor
     * @return a contributor in the set with the given title or null if not found
     */
    public static Contributor retrieveContributor(Set<Contributor> contributors, String title) {
        // Returns null for a null title or set; otherwise it returns the first match in set
        // iteration order, and contributors with a null title never match.
        if(title==null || contributors==null) {
            return null;
        }
        for(Contributor c: contributors) {
            if (title.equals(c.getTitle())) {
                return c;
            }
        }
        return null;
    }
}
