/*
 * Tests the web editor's password reset end to end: a reset request mails a confirmation link and
 * stores a token on the user, and following that link replaces the password and mails the new one.
 * Mail goes to a local SMTP sink on a free port. Each test builds a Spring context from the reset
 * classes plus hand-registered singletons, then binds a mock request to the thread. The assertions
 * read the shared static map `RunRepoWebEditorTest.USERS`, so they rely on the catalog from
 * `userCatalog()` being backed by it.
 */
package pl.edu.sybeto.yadda.repowebeditor.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dumbster.smtp.SimpleSmtpServer;
import pl.edu.sybeto.yadda.repowebeditor.RunRepoWebEditorTest;
import com.dumbster.smtp.SmtpMessage;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.velocity.app.VelocityEngine;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.opensaml.lite.xacml.ctx.DecisionType;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.support.PropertySourcesPlaceholderConfigurer;
import org.springframework.context.support.StaticMessageSource;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.validation.BeanPropertyBindingResult;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import pl.edu.sybeto.yadda.aas.client.LoginResult;
import pl.edu.sybeto.yadda.aas.client.authn.IAuthenticationManager;
import pl.edu.sybeto.yadda.repowebeditor.model.web.user.PasswordResetForm;
import pl.edu.sybeto.yadda.repowebeditor.model.web.user.PasswordResetFormValidator;
import pl.edu.sybeto.yadda.repowebeditor.security.LoginResultValidation;
import pl.edu.sybeto.yadda.repowebeditor.security.ResetPasswordService;
import pl.edu.sybeto.yadda.repowebeditor.security.su.WebEditorSubstituteUser;
import pl.edu.sybeto.yadda.repowebeditor.services.senders.MailTextBuilder;
import pl.edu.sybeto.yadda.repowebeditor.services.senders.MailTokenGenerator;
import pl.edu.sybeto.yadda.repowebeditor.services.senders.Sender;
import pl.edu.sybeto.yadda.repowebeditor.utils.notification.NotificationService;
import pl.edu.sybeto.yadda.service2.aas.AAError;
import pl.edu.sybeto.yadda.service2.user.credential.Credential;
import pl.edu.sybeto.yadda.service2.user.credential.LoginPasswordCredential;
import pl.edu.sybeto.yadda.service2.user.model.UserData;

/**
 * The password reset of the web editor against an SMTP sink: the request mails a confirmation
 * link, and the link replaces the password and mails the new one. The user catalog is an
 * in-memory one and the remote login of the technical account always succeeds.
 */
public class PasswordResetControllerTest {

    private SimpleSmtpServer smtp;
    private AnnotationConfigApplicationContext context;
    private PasswordResetController controller;
    private final Map<String, UserData> users = RunRepoWebEditorTest.USERS;

    @Before
    public void setUp() throws Exception {
        // The sink and `mailSender` (set below) must use the same port, or every send would fail
        // as in the undeliverable-mail test.
        int port = RunRepoWebEditorTest.freePort();
        smtp = RunRepoWebEditorTest.startSmtp(port);

        // `USERS` is static and shared, so it is cleared first; otherwise users and tokens from an
        // earlier test would remain visible here.
        users.clear();
        RunRepoWebEditorTest.addUser("jan", "jan@example.org", "old-password");

        context = new AnnotationConfigApplicationContext();
        // Only these classes are scanned as beans; every other dependency they need is registered
        // below as a named singleton.
        context.register(PasswordResetController.class, PasswordResetFormValidator.class, ResetPasswordService.class,
                NotificationService.class, MailTokenGenerator.class, WebEditorSubstituteUser.class,
                LoginResultValidation.class);
        JavaMailSenderImpl mailSender = new JavaMailSenderImpl();
        mailSender.setHost("localhost");
        mailSender.setPort(port);
        context.getBeanFactory().registerSingleton("mailSender", mailSender);
        context.getBeanFactory().registerSingleton("webEditorSender", sender(mailSender));
        context.getBeanFactory().registerSingleton("messageSource", new StaticMessageSource());
        // A plain string bean for the repository domain, looked up by the name
        // "repository_domain".
        context.getBeanFactory().registerSingleton("repository_domain", "editors");
        context.getBeanFactory().registerSingleton("userCatalog", RunRepoWebEditorTest.userCatalog());
        // Every login is permitted with no errors, so any remote log-in of the technical account
        // succeeds.
        context.getBeanFactory().registerSingleton("authenticationManager", new IAuthenticationManager() {
            public LoginResult login(pl.edu.sybeto.yadda.service2.user.token.SecurityToken token) {
                return new LoginResult(DecisionType.DECISION.Permit, Collections.<AAError>emptyList(), null);
            }
        });
        // Resolves the `${...}` placeholders for the substitute user's login and password; it must
        // be added before `refresh()` so it runs on the bean definitions.
        PropertySourcesPlaceholderConfigurer placeholders = new PropertySourcesPlaceholderConfigurer();
        Properties properties = new Properties();
        properties.setProperty("web.editor.su.user.login", "editor-su");
        properties.setProperty("web.editor.su.user.password", "secret");
        placeholders.setProperties(properties);
        context.addBeanFactoryPostProcessor(placeholders);
        // Refresh comes after all registrations so the beans are created with every singleton and
        // placeholder available.
        context.refresh();
        controller = context.getBean(PasswordResetController.class);

        // Binds a mock request to the current thread for code that reads `RequestContextHolder`;
        // `tearDown` unbinds it so it cannot leak into later tests on the same thread.
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(new MockHttpServletRequest()));
    }

    @After
    public void tearDown() {
        // Unbinds the request before closing the context, then stops the sink so its port is
        // released.
        RequestContextHolder.resetRequestAttributes();
        context.close();
        smtp.stop();
    }

    @Test
    public void requestMailsConfirmationLinkWithStoredToken() throws Exception {
        // Login and email belong to the same user, so the request is accepted and the view returns
        // to the login page.
        String view = controller.processResetPasswordForm(form("jan", "jan@example.org"), errors(), Locale.ENGLISH);

        assertEquals("loginPage", view);
        assertEquals(1, smtp.getReceivedEmailSize());
        SmtpMessage mail = (SmtpMessage) smtp.getReceivedEmail().next();
        assertEquals("jan@example.org", mail.getHeaderValue("To"));
        String token = tokenIn(mail.getBody());
        // The link carries the web form of the token; decoded, it must equal the value stored in
        // the user's "resetPasswordToken" attribute.
        String dbToken = new MailTokenGenerator().decodeWebToken(token).getDbToken();
        assertEquals(dbToken, users.get("jan").getUser().getAttributes().get("resetPasswordToken"));
    }

    @Test
    public void confirmationLinkReplacesPasswordAndMailsNewOne() throws Exception {
        // Runs the request first so a stored token and a confirmation mail exist.
        controller.processResetPasswordForm(form("jan", "jan@example.org"), errors(), Locale.ENGLISH);
        String token = tokenIn(((SmtpMessage) smtp.getReceivedEmail().next()).getBody());

        // The form is empty because the token in the path is the only input the confirmation
        // needs.
        String view = controller.generateNewPasswordFor(token, new PasswordResetForm());

        assertEquals("loginPage", view);
        // One confirmation mail plus one new-password mail.
        assertEquals(2, smtp.getReceivedEmailSize());
        Iterator<?> mails = smtp.getReceivedEmail();
        mails.next();
        String body = ((SmtpMessage) mails.next()).getBody();
        List<Credential> credentials = users.get("jan").getCredentials();
        // The old credential is replaced rather than added to, so exactly one remains.
        assertEquals(1, credentials.size());
        String password = ((LoginPasswordCredential) credentials.get(0)).getPassword();
        assertFalse("old-password".equals(password));
        assertTrue(body.contains("Your new password: " + password));
        // The token attribute is reset to an empty string, not removed, so the same link no longer
        // matches.
        assertEquals("", users.get("jan").getUser().getAttributes().get("resetPasswordToken"));
        // the link is used up
        assertEquals("/reset/password/request", controller.generateNewPasswordFor(token, new PasswordResetForm()));
        // No third mail: a used-up link sends nothing.
        assertEquals(2, smtp.getReceivedEmailSize());
    }

    @Test
    public void confirmationWhoseNewPasswordCannotBeMailedReportsFailure() throws Exception {
        controller.processResetPasswordForm(form("jan", "jan@example.org"), errors(), Locale.ENGLISH);
        String token = tokenIn(((SmtpMessage) smtp.getReceivedEmail().next()).getBody());
        // With the sink stopped, sending the new password fails, and the controller returns the
        // request page instead of the login page.
        smtp.stop();

        assertEquals("/reset/password/request", controller.generateNewPasswordFor(token, new PasswordResetForm()));
    }

    @Test
    public void requestWithEmailOfOtherUserMailsNothing() throws Exception {
        // The email does not match the user's, so the request is refused with no mail and no token
        // stored.
        String view = controller.processResetPasswordForm(form("jan", "other@example.org"), errors(), Locale.ENGLISH);

        assertEquals("/reset/password/request", view);
        assertEquals(0, smtp.getReceivedEmailSize());
        assertEquals(null, users.get("jan").getUser().getAttributes().get("resetPasswordToken"));
    }

    private static String tokenIn(String body) {
        // Captures the Base64 characters after the confirm path, including '+', '/' and '='
        // padding; `assertTrue` takes the body as its message so a failed match shows the mail
        // text.
        Matcher m = Pattern.compile("/reset/password/confirm/([A-Za-z0-9+/=]+)").matcher(body);
        assertTrue(body, m.find());
        return m.group(1);
    }

    private static PasswordResetForm form(String login, String email) {
        PasswordResetForm form = new PasswordResetForm();
        form.setLogin(login);
        form.setEmail(email);
        return form;
    }

    private static BeanPropertyBindingResult errors() {
        // A fresh, empty binding result for each call, so no errors carry over between requests.
        return new BeanPropertyBindingResult(new PasswordResetForm(), "form");
    }

    private static Sender sender(JavaMailSenderImpl mailSender) throws Exception {
        VelocityEngine velocity = new VelocityEngine();
        // The class loader lets Velocity find the two templates under `mail/` on the test
        // classpath.
        velocity.setProperty("resource.loader", "class");
        velocity.setProperty("class.resource.loader.class",
                "org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader");
        velocity.init();
        MailTextBuilder textBuilder = new MailTextBuilder();
        textBuilder.setVelocityEngine(velocity);
        textBuilder.setConfirmationMailTemplate("mail/reset-password-confirmation.vm");
        textBuilder.setNewPasswordTemplate("mail/new-password.vm");
        // Base address handed to the text builder for the mail text.
        textBuilder.setBaseAddress("http://localhost:8080/editor");
        Sender sender = new Sender();
        sender.setMailSender(mailSender);
        sender.setMailTextBuilder(textBuilder);
        sender.setSmtpFromAddress("editor@localhost");
        sender.setSubject("Password reset");
        return sender;
    }
}
