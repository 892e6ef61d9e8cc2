package pl.edu.sybeto.yadda.aal.authentication;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.yadda.aal.AalException;
import pl.edu.sybeto.yadda.aal.AalSession;
import pl.edu.sybeto.yadda.aal.Authentication;
import pl.edu.sybeto.yadda.aal.AuthenticationRequest;
import pl.edu.sybeto.yadda.aal.dao2.IAuthenticationDAO;
import pl.edu.sybeto.yadda.aal.model2.Group;
import pl.edu.sybeto.yadda.aal.model2.Role;
import pl.edu.sybeto.yadda.aal.model2.User;
import pl.edu.sybeto.yadda.bean.Configurable;
import pl.edu.sybeto.yadda.bean.ConfigurableUtitlities;
import pl.edu.sybeto.yadda.bean.Problem;
import pl.edu.sybeto.model.bwmeta.desklight.ExternalReference;
import pl.edu.sybeto.yadda.tools.encoding.MockPasswordEncoder;
import pl.edu.sybeto.yadda.tools.encoding.PasswordEncoder;

/**
 * AuthenticationModule implementation handling login and password authentication. Module utilizes data models from Yadda2 Catalog.
 * 
 */
public class Service2LoginPasswordModule extends AbstractAuthenticationModule implements AuthenticationModule, Configurable {

	private static final Logger log = Logger.getLogger(Service2LoginPasswordModule.class);
	
 	/**
 	 * Added to the creation time in buildAuthentication. 60,480,000 ms is 60,480 s, which is 16.8
 	 * hours.
 	 */
 	private static final int EXPIRATION_TIME = 60480000;
	
	public static final String MODE_IN = "login/password";
	public static final String MODE_OUT = "logout";
	
	public static final String LOGIN = "LOGIN";
	public static final String PASSWORD = "PASSWORD";
	
	private static final String[] modes = { MODE_IN, MODE_OUT };
	
	
	/**
	 * Used until setEncoder replaces it. Stored passwords must be in the form this encoder checks.
	 */
	private PasswordEncoder encoder = new MockPasswordEncoder();
	
	protected IAuthenticationDAO authenticationDAO;
	
	/**
	 * Exception used only for internal use in authenticate methods. 
	 *
	 */
	protected class NonFatalException extends Exception {
		private static final long serialVersionUID = -7530785693721369434L;

		public NonFatalException(String reason) {
			super(reason);
		}
		
	}
	
	
	/* (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.aal.authentication.AuthenticationModule#authenticate(pl.edu.sybeto.yadda.aal.AalSession, pl.edu.sybeto.yadda.aal.AuthenticationRequest)
	 */
	public boolean authenticate(AalSession session, AuthenticationRequest request)
			throws AalException {
		try {
			if (MODE_IN.equals(request.getMode())) {
				authenticateLogin(session, request);
			} else if (MODE_OUT.equals(request.getMode())) {
				authenticateLogout(session, request);
			} 
		} catch(NonFatalException e) {
			log.warn(e.getMessage());
			makeProblem(session, request, new AalException(e.getMessage())); 	    		
		}
		
		// This is reached for every outcome, including an unknown mode and a failed login.
		// Failures reach the caller only through makeProblem, never through the return value.
		return true;
	}
	
	/* (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.aal.authentication.AuthenticationModule#reauthenticate(pl.edu.sybeto.yadda.aal.AalSession, pl.edu.sybeto.yadda.aal.Authentication)
	 */
	public boolean reauthenticate(AalSession session, Authentication authentication) {
		// With no session or token there is nothing to check, so success is reported and the
		// session is left untouched.
		if(session == null || authentication == null) {
			return true;
		}
		
		try {
			if(!authentication.containsKey(LOGIN)) {
				throw new NonFatalException("Login not defined");
			} 
			String login = (String) authentication.get(LOGIN);
			User user = this.fetchUser(login);
	    	if(user == null) {
	    		throw new NonFatalException("Authentication error - cannot obtain user for login");
	    	}
	    	if(user.isActivated() == false) {
	    		throw new NonFatalException("Account for login " + login + " is not active");
	    	}
	    	if(user.isDeleted()) {
	    		throw new NonFatalException("Account for login " + login + " is marked as deleted");
	    	}
	    	// This adds to the groups and roles the session already holds. Nothing is cleared
	    	// first on this path.
	    	populateAuthorities(session, user);
	    	return true;
		} catch(NonFatalException e) {
			log.warn(e.getMessage());
			makeProblem(session, new AalException(e.getMessage()));
			return false;
		}
	}
	
	/**
	 * Login authentication. Checks for provenance of both login and password, fetches user, does
	 * all validity checks (if user is active and not deleted) and compares hashed password values.
	 * 
	 * @param session session to authenticate (will be populated with authorities and authentication token on success)
	 * @param request authentication request
	 * @throws NonFatalException will contain reason why autheniication failed
	 */
	protected void authenticateLogin(AalSession session, AuthenticationRequest request) throws NonFatalException {
		// Earlier login state is dropped before any check. A failed attempt therefore leaves the
		// session logged out, even if it was logged in before.
		session.setLogin(null);
		session.getGroups().clear(MODE_IN);
		session.getRoles().clear(MODE_IN);
		clearAuthentications(session);
		if (!request.containsKey(LOGIN)) {
			throw new NonFatalException("Login not defined");
		} else if (!request.containsKey(PASSWORD)) {
			throw new NonFatalException("Password not defined");
		}
		
		String login = (String) request.get(LOGIN);
		String password = (String) request.get(PASSWORD);
		User user = this.fetchUser(login);
		if(user == null) {
			throw new NonFatalException("Authentication error - cannot obtain user for login " + login);
		}

    	if(user.isActivated() == false) {
    		throw new NonFatalException("Account for login " + login + " is not active");
    	}

    	if(user.isDeleted()) {
    		throw new NonFatalException("Account for login " + login + " is marked as deleted");
    	}
    	
    	// The password is compared only after the account is known to be active and not deleted.
    	// Each failure keeps its own message.
    	if(!this.passwordValid(password, user.getPassword())) {
    		throw new NonFatalException("Authentication error - pair login/password not matched for user " + login);
    	}
    	
    	// The token is built now but added only after the authorities load. If loading fails, the
    	// session gets no active login token.
    	Authentication auth = this.buildAuthentication(login);
		try {
			populateAuthorities(session, user);
		} catch(NonFatalException e) {
			// populateAuthorities sets the login before it fetches groups, so a failure part way
			// through must undo the login and any groups or roles already added.
			session.setLogin(null);
			session.getGroups().clear(MODE_IN);
			session.getRoles().clear(MODE_IN);
			throw e;
		}
		session.getAuthentications().add(auth);
	}

	
	/**
	 * Password validity check. Encoder attached to this module is used to hash the password.
	 * 
	 * @param givenPassword password to be checked
	 * @param correctPassword correct, hashed password
	 */
	protected boolean passwordValid(String givenPassword, String correctPassword) {
		// A missing password on either side fails without calling the encoder.
		if(givenPassword == null || correctPassword == null) return false;
		// The stored hash goes first, the given plain password second, and no salt is passed.
		return encoder.isPasswordValid(correctPassword, givenPassword, null);
	}
	
	/**
	 * Builds authentication token which will be inserted into a session object.
	 * 
	 * @param login user's login
	 */
	protected Authentication buildAuthentication(String login) {
		Authentication auth = new Authentication();
		long t = System.currentTimeMillis();
		auth.setCreationTime(t);
		auth.setMode(MODE_IN);
		auth.put(LOGIN, login);
		auth.setExpireTime(t + EXPIRATION_TIME);
		return auth;
	}
	
	/**
	 * Populates groups and roles information into session object.
	 *  
	 * @param session session object to populate 
	 * @param user user whose information is used (should be logged in)
	 * @throws NonFatalException
	 */
	protected void populateAuthorities(AalSession session, User user) throws NonFatalException {
		// The login is set before any lookup. Callers that need all-or-nothing behaviour reset it
		// when this throws.
		session.setLogin(user.getLogin());
		try {
			for(Group g : authenticationDAO.getGroupsOfUser(user.getLogin())) {
				session.getGroups().add(g.getName(), MODE_IN);
				// populate group roles
				for(ExternalReference<Role> roleRef : g.getRoles()) {
					// A null role from the DAO fails at getName below and lands in the catch like
					// any other error.
					Role role = authenticationDAO.getRoleById(roleRef.getExtId());
					session.getRoles().add(role.getName(), MODE_IN);				
				}
			}
			if(user.getRoles()!=null) {
				// populate user roles
				for(ExternalReference<Role> roleRef : user.getRoles()) {
					Role role = authenticationDAO.getRoleById(roleRef.getExtId());
					session.getRoles().add(role.getName(), MODE_IN);				
				}
			}
		} catch(Exception e) {
			// Any exception, runtime ones included, becomes a NonFatalException. The login then
			// fails without an exception escaping the module.
			log.error(e);
			throw new NonFatalException("Exception when fetching user data");	 
		}
	}
	
	/**
	 * Fetches a user object.
	 * 
	 * @param login user to fetch
	 * @throws NonFatalException when fetching fails
	 * @return user defined by given login
	 */
	protected User fetchUser(String login) throws NonFatalException {
    	User user = null;
    	try {
			// A null user is passed through unchanged. Only thrown exceptions become a
			// NonFatalException.
			user = authenticationDAO.getUserByLogin(login);
		} catch(Exception e) {
			log.error(e);
			throw new NonFatalException("Exception when fetching user data");	    		
		}
		return user;
	}
	
	protected void authenticateLogout(AalSession session, AuthenticationRequest request) throws NonFatalException {
		session.setLogin(null);
		session.getGroups().clear(MODE_IN);
		session.getRoles().clear(MODE_IN);
		clearAuthentications(session);
	}
	
	private void clearAuthentications(AalSession session) {
		// Tokens of this mode are flagged as deleted rather than removed, so the collection is
		// never changed while it is iterated. Tokens of other modes are kept.
		for(Object obj : session.getAuthentications()) {
			Authentication auth = (Authentication) obj;
			if(MODE_IN.equals(auth.getMode())) {
				auth.setDeleted(true);
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.bean.Configurable#isPrepared()
	 */
	public Problem[] isPrepared() {
		// Only the DAO is checked. The encoder always has a default.
		return ConfigurableUtitlities.arePrepared(new Object[] {authenticationDAO});
	}

	/* (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.bean.Configurable#prepare()
	 */
	public void prepare() throws Exception {
		ConfigurableUtitlities.prepare(new Object[] {authenticationDAO});
	}

	/* (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.bean.Configurable#destroy()
	 */
	public void destroy() throws Exception {
		ConfigurableUtitlities.destroy(new Object[] {authenticationDAO});
	}
	
	/* (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.aal.authentication.AuthenticationModule#getDependencies()
	 */
	public String[] getDependencies() {
		return null;
	}

	/* (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.aal.authentication.AuthenticationModule#getDescription()
	 */
	public String getDescription() {
		return "Yadda2 Catalog based login/password authentication module";
	}

	/* (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.aal.authentication.AuthenticationModule#getModes()
	 */
	public String[] getModes() {
		return modes;
	}

	/* (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.aal.authentication.AuthenticationModule#getName()
	 */
	public String getName() {
		return "Service2LoginPassword";
	}
	
	/**
	 * Spring fails at startup when this setter is never called, provided required-annotation
	 * checking is enabled.
	 */
	@Required
	public void setAuthenticationDAO(IAuthenticationDAO authenticationDAO) {
		this.authenticationDAO = authenticationDAO;
	}
	
	public void setEncoder(PasswordEncoder encoder) {
		this.encoder = encoder;
	}

}
