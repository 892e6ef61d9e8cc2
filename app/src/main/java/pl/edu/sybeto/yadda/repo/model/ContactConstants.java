package pl.edu.sybeto.yadda.repo.model;

/**
 * Some explicit constants for contact types 
 */
public abstract class ContactConstants {
	/**
	 * Contact type keys. ALL_CONTACT_TYPES lists every one of them, so a new type goes there too.
	 */
	public static final String TYPE_WWW="addressWWW";
	public static final String TYPE_EMAIL="email";
	
	/** Sum of all constants */
	public static final String[] ALL_CONTACT_TYPES = {TYPE_EMAIL,TYPE_WWW};
}
