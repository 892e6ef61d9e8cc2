/*
 * Handles a login form post: reads the "login" and "password" request parameters and publishes a
 * localized error notification for each blank one. Only when both are filled does it ask the
 * session manager to log in. Success publishes an info notification. An unknown user or any other
 * session-manager failure publishes an error and sets "loginStatus" to "unknown" or "error" in the
 * model.
 */
package pl.edu.sybeto.yadda.ui.view.security;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;
import org.springframework.web.servlet.view.RedirectView;

import pl.edu.sybeto.yadda.ui.newmessaging.NotificationLevel;
import pl.edu.sybeto.yadda.ui.newmessaging.NotificationService;
import pl.edu.sybeto.yadda.ui.security.SessionManager;
import pl.edu.sybeto.yadda.ui.security.SessionManagerException;
import pl.edu.sybeto.yadda.ui.security.UnknownUserException;

/**
 * Logowanie uzytkownika
 */
public class LoginController extends AbstractController {

    protected NotificationService notificationService;

    private SessionManager sessionManager;

    private String loggedUserView;

    protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {
        Map<String, String> model = new HashMap<String, String>();
        String login = request.getParameter("login");
        String password = request.getParameter("password");
        // Both blank checks run before the flag is tested, so a request missing both fields gets
        // two error notifications, and any blank field skips the login attempt.
        boolean valid = true;
        if (StringUtils.isBlank(login)) {
            notificationService.publishLocalizedNotification(NotificationLevel.ERROR, "msg.user.noUserLogin");
            valid = false;
        }
        if (StringUtils.isBlank(password)) {
            notificationService.publishLocalizedNotification(NotificationLevel.ERROR, "msg.user.noUserPassword");
            valid = false;
        }
        if (valid) {
            try {
                sessionManager.login(login, password);
                notificationService.publishLocalizedNotification(NotificationLevel.INFO, "msg.login.userLoggedSuccessfully");
            } catch (UnknownUserException e) {
                notificationService.publishLocalizedNotification(NotificationLevel.ERROR, "msg.login.noSuchUser", login);
                // The status travels in the redirect's model. After a success or failed validation
                // the model stays empty, so no loginStatus is sent.
                model.put("loginStatus", "unknown");
            } catch (SessionManagerException e) {
                notificationService.publishLocalizedNotification(NotificationLevel.ERROR, "msg.login.notLoggedUnknowReason");
                model.put("loginStatus", "error");
            }
        }
        // Every outcome, including success, redirects to the same configured view.
        return new ModelAndView(new RedirectView(loggedUserView), model);
    }

    public void setLoggedUserView(String loggedUserView) {
        this.loggedUserView = loggedUserView;
    }

    @Required
    public void setSessionManager(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Required
    public void setNotificationService(NotificationService notificationService) {
        this.notificationService = notificationService;
    }
}
