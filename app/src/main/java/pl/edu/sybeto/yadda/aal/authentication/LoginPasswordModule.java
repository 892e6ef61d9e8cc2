package pl.edu.sybeto.yadda.aal.authentication;

import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.aal.AalException;
import pl.edu.sybeto.yadda.aal.AalSession;
import pl.edu.sybeto.yadda.aal.Authentication;
import pl.edu.sybeto.yadda.aal.AuthenticationRequest;
import pl.edu.sybeto.yadda.aal.model.Group;
import pl.edu.sybeto.yadda.aal.model.Role;
import pl.edu.sybeto.yadda.aal.model.User;
import pl.edu.sybeto.yadda.aal.service.AalReaderService;
import pl.edu.sybeto.yadda.tools.encoding.MockPasswordEncoder;
import pl.edu.sybeto.yadda.tools.encoding.PasswordEncoder;

/**
 * Module wspierający autentykację przy użyciu zestawu login/hasło. 
 * Jako args przyjmuje parametry LOGIN i PASSWORD (oba wymagane)
 * 
 */
public class LoginPasswordModule extends AbstractAuthenticationModule implements
		AuthenticationModule {
	private static final Logger log = Logger
			.getLogger(LoginPasswordModule.class);

	private PasswordEncoder encoder = new MockPasswordEncoder();
	
	private static final String NAME = "LoginPassword";  
	public static final String MODE_IN = "login/password";
	public static final String MODE_OUT = "logout";

	public static final String LOGIN = "LOGIN";
	public static final String PASSWORD = "PASSWORD";

	private final static String[] modes = { MODE_IN, MODE_OUT };

	// referencja do readera

	private AalReaderService reader;

	/*
	 * (non-Javadoc)
	 * 
	 * @see pl.edu.sybeto.yadda.aal.authentication.AuthenticationModule#getName()
	 */
	public String getName() {
		return NAME;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * pl.edu.sybeto.yadda.aal.authentication.AuthenticationModule#getDescription()
	 */
	public String getDescription() {
		return "Login/Password authentication support";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see pl.edu.sybeto.yadda.aal.authentication.AuthenticationModule#getModes()
	 */
	public String[] getModes() {
		return modes;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * pl.edu.sybeto.yadda.aal.authentication.AuthenticationModule#getDependencies
	 * ()
	 */
	public String[] getDependencies() {
		return null;
	}
	
	/**
	 * Removes all authentications in login/password mode
	 */
	private void clearAuthentications(AalSession session) {
		Collection authenticatons = session.getAuthentications();
		Iterator it = authenticatons.iterator();
		while(it.hasNext()) {
			Authentication auth = (Authentication) it.next();
			// Entries are marked rather than removed, so the set is not changed while being
			// iterated. Refresh and forceRefresh drop the marked entries later.
			if(MODE_IN.equals(auth.getMode())) {
				auth.setDeleted(true);
			}
		}
	}	

	/**
	 * Obsługa metody wylogowania. Usunięcie loginu, grup i ról użytkownika. 
	 * 
	 * @param session 
	 * @param request 
	 * @throws AalException
	 */
	protected boolean authenticateLogout(AalSession session,
			AuthenticationRequest request) throws AalException {

		// Groups and roles are cleared under MODE_IN, the tag populateAuthorities adds them with.
		session.setLogin(null);

		session.getGroups().clear(MODE_IN);
		session.getRoles().clear(MODE_IN);
		clearAuthentications(session);
		return true;
	}

	
	/**
	 * These are passed to getUser together with the login. They name the user's getGroupSet and
	 * getRoles, which populateAuthorities walks.
	 */
	private static String[] eagers = { "getGroupSet", "getRoles" };
	
	/**
	 * Obsługa metody autoryzacji loginem/hasłem. Dopuszczenie do zalogowania następuje, gdy: 
	 * <li> znaleziony zostanie użytkownik o podanym loginie 
	 * <li> użytkownik ten nie jest markowany jako usunięty ani deaktywowany 
	 * <li> hasło pasuje do zakodowanego hasła w obiekcie usera 
	 * @param session 
	 * @param request 
	 * @throws AalException
	 */
	protected boolean authenticateLogin(AalSession session,
			AuthenticationRequest request) throws AalException {
		// Earlier login state is cleared first, so any failed attempt below leaves the session
		// logged out.
		session.setLogin(null);
		session.getGroups().clear(MODE_IN);
		session.getRoles().clear(MODE_IN);
		clearAuthentications(session);
		if (!request.containsKey(LOGIN)) {
			log.debug("Login not defined");
			makeProblem(session, request, new AalException("Login not defined"));
			// Returns true on failure, so the chain goes on. Under errorPanic, makeProblem throws
			// instead.
			return true;
		} else if (!request.containsKey(PASSWORD)) {
			log.debug("Password not defined");
			makeProblem(session, request, new AalException(
					"Password not defined"));
			return true;
		}
		String login = (String) request.get(LOGIN);
		String password = (String) request.get(PASSWORD); 
		
		User user = null;
    	try {
			// A reader exception becomes a session problem, or is thrown under errorPanic, without
			// a cause. Its details appear only in the log.
			user = reader.getUser(login, null, eagers);
		} catch(Exception e) {
			log.warn("cannot obtain user for login " + login, e);
    		makeProblem(session, request, new AalException("Authentication error - cannot obtain user for login"));
    		return true;
		}
	
    	if(user == null) {
    		log.warn("cannot obtain user for login " + login);
    		makeProblem(session, request, new AalException("Authentication error - cannot obtain user for login"));
    		return true;
    	}

    	if(user.isActivated() == false) {
    		log.warn("Account for login " + login + " is not active");
    		makeProblem(session, request, new AalException("Account for login " + login + " is not active"));
    		return true;
    	}

    	if(user.isDeleted()) {
    		log.warn("Account for login " + login + " is marked as deleted");
    		makeProblem(session, request, new AalException("Account for login " + login + " is marked as deleted"));
    		return true;
    	}
    	
    	// Compares the stored encoded password with the raw one using a null salt. encodePassword
    	// also uses a null salt, so the two agree.
    	if(encoder.isPasswordValid(user.getPassword(), password, null)) {
    		log.debug("Authentication successfull for login " + login);
    		
    		populateAuthorities(session, user);

			Authentication auth = new Authentication();
			long t = System.currentTimeMillis();
			auth.setCreationTime(t);
			auth.setMode(MODE_IN);
			// reauthenticate finds the user again by this login.
			auth.put(LOGIN, login);
			// 1000l*60*60*24*7 = 604,800,000 ms. The long literal makes the whole product a long.
			auth.setExpireTime(t+1000l*60*60*24*7); //7 dni
    		// The expiry is already set here, because the set orders by it on insertion.
    		session.getAuthentications().add(auth);
    		return true;
    	}
    	
    	log.warn("Authentication error - pair login/password not matched for user " + login);
		makeProblem(session, request, new AalException("Authentication error - pair login/password not matched"));
		return true;
	}
	

	
	public String encodePassword(String rawPassword) {
		// A null password returns null without calling the encoder.
		if(rawPassword == null) return null;
		return encoder.encodePassword(rawPassword, null);
	}

	
	/**
	 * Główna metoda uwierzytelniająca programistycznie wywołana w ramach passa'u.
	 * Obsługuje metody logowania i wylogowania, pozostałe pomija. Wyjąki łapane 
	 * i pakowane do problemu. Metoda zwraca true, aby authentication chain nie została przerwana. 
	 * 
	 * @param session
	 * @param request
	 * @return
	 * @throws AalException
	 */
	public boolean authenticate(AalSession session,
			AuthenticationRequest request) throws AalException {
		log.debug("Authentication request received");
		if (MODE_IN.equals(request.getMode())) {
			return authenticateLogin(session, request);
		} else if (MODE_OUT.equals(request.getMode())) {
			return authenticateLogout(session, request);
		} else {
			// Other modes pass through untouched and keep the chain going.
			return true;
		}
	}

	
	/**
	 * Wypełnia grupy i role obiektu session na podstawie listy grup i ról powiązanych z danym userem
	 * @param session
	 * @param user
	 */
	private void populateAuthorities(AalSession session, User user) {
		// The login comes from the user object, not from the request.
		session.setLogin(user.getLogin());

		// Roles come from each group and also from the user directly. A role held both ways is
		// added once per path.
		Iterator groupIt = user.getGroupSet().iterator();
		while(groupIt.hasNext()) {
			Group group = (Group) groupIt.next();
			session.getGroups().add(group.getName(), MODE_IN);
			Iterator roleIt = group.getRoles().iterator();
			while(roleIt.hasNext()) {
				Role role = (Role) roleIt.next();
				session.getRoles().add(role.getName(), MODE_IN);
			}
		}
		Iterator userRoleIt = user.getRoles().iterator();
		while(userRoleIt.hasNext()) {
			Role role = (Role) userRoleIt.next();
			session.getRoles().add(role.getName(), MODE_IN);
		}
	}
	
	
	public PasswordEncoder getEncoder() {
		return encoder;
	}


	public void setEncoder(PasswordEncoder encoder) {
		this.encoder = encoder;
	}
	

	/**
	 * Ponowna autentykacja odbywa się przez ponowne wpisanie grup i ról użytkownika o ile ten nadal istnieje. To 
	 * w jaki sposób zostały one rozwiązane za pierwszym razem (login->user->groups/roles czy 
	 * authentication token->user->groups->roles) jest nie istotne.  
	 */
	public boolean reauthenticate(AalSession session,
			Authentication authentication) {
		// With nothing to check, true lets the chain continue.
		if(session == null || authentication == null){
			return true;
		}
		
		if(!authentication.containsKey(LOGIN)) {
			log.debug("Login not defined");
    		makeProblem(session, new AalException("Login not defined"));
    		// Unlike authenticateLogin, failures here return false to stop the following modules,
    		// and they are never thrown.
    		return false;
		}

		String login = (String) authentication.get(LOGIN);
		User user = null;
    	try {
			user = reader.getUser(login, null, eagers);
		} catch(Exception e) {
			log.warn("cannot obtain user for login " + login, e);
    		makeProblem(session, new AalException("Authentication error - cannot obtain user for login"));
    		return false;
		}

    	if(user == null) {
    		log.warn("cannot obtain user for login " + login);
    		makeProblem(session, new AalException("Authentication error - cannot obtain user for login"));
    		return false;
    	}

    	if(user.isActivated() == false) {
    		log.warn("Account for login " + login + " is not active");
    		makeProblem(session, new AalException("Account for login " + login + " is not active"));
    		return false;
    	}

    	if(user.isDeleted()) {
    		log.warn("Account for login " + login + " is marked as deleted");
    		makeProblem(session, new AalException("Account for login " + login + " is marked as deleted"));
    		return false;
    	}

    	// Adds the user's current groups and roles under MODE_IN.
    	populateAuthorities(session, user);
    	
		return true;
	}




	public AalReaderService getReader() {
		return reader;
	}




	public void setReader(AalReaderService reader) {
		this.reader = reader;
	}
	

}
