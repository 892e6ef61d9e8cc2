package pl.edu.sybeto.yadda.ui.user;

/**
 * Page bean of the account activation confirmed from an e-mail link: the login being activated
 * and the token of the confirmation.
 */
public class ActivateHandler {

	/**
	 * A plain holder: both values are stored and returned unchanged, with no checks.
	 */
	private String login;

	private String token;

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
