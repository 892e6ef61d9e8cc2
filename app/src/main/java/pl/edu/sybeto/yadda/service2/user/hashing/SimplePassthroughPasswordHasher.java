package pl.edu.sybeto.yadda.service2.user.hashing;

/**
 * A simple dummy (pass-through) password hasher which does
 * not do any transformation, just validates the candidate
 * password.
 * 
 */
public class SimplePassthroughPasswordHasher implements IPasswordHasher {

	@Override
	public String hash(String source) {
		return source;
	}

	@Override
	public boolean validate(String hashed, String candidate) {
		// A null candidate matches only a null stored value, so nothing is called on null.
		if (candidate!=null) {
			return candidate.equals(hashed);
		} else {
			return hashed==null;
		}
	}

}
