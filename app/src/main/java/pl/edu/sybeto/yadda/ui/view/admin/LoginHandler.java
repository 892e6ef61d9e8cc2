package pl.edu.sybeto.yadda.ui.view.admin;

import java.io.Serializable;

import javax.faces.context.FacesContext;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.ui.messaging.Message;
import pl.edu.sybeto.yadda.ui.messaging.MessagingContext;
import pl.edu.sybeto.yadda.ui.messaging.application.events.UserLoggedInEvent;
import pl.edu.sybeto.yadda.ui.messaging.application.events.UserLoggedOutEvent;

/**
 * Session bean telling who is logged in: the user the container (the access filters) has
 * authenticated for the current request. A change of user is announced with a
 * {@link UserLoggedInEvent} or {@link UserLoggedOutEvent}.
 */
public class LoginHandler implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final Logger log = Logger.getLogger(LoginHandler.class);

    private String login;

    public boolean isLoggedIn() {
        return getLogin() != null;
    }

    public String getLogin() {
        FacesContext fc = FacesContext.getCurrentInstance();
        // Outside a Faces request, the remembered login is returned unchanged and no event is
        // published.
        if (fc != null) {
            String user = fc.getExternalContext().getRemoteUser();
            // Null-safe comparison: a login, a logout and a switch of user all count as a change.
            if (user == null ? login != null : !user.equals(login)) {
                // Kept so that the logout event names the user who left.
                String previous = login;
                login = user;
                // A switch from one user to another publishes only the login event of the new
                // user.
                publish(user != null ? new UserLoggedInEvent(user) : new UserLoggedOutEvent(previous));
            }
        }
        return login;
    }

    private void publish(Message event) {
        try {
            MessagingContext.getCurrentInstance().publish(event);
        } catch (Exception e) {
            // A failed publish is only logged; the new login stays recorded.
            log.error("Couldn't publish login change of " + login, e);
        }
    }
}
