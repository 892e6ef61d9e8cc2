/*
 * Runs a two-step password reset for users of the configured repository domain.
 * sendConfirmationMail checks that the login owns the given email, stores the database part of a
 * generated token in the user's reset-token attribute and mails the token.
 * validateTokenAndGenerateAndSendNewPassword later decodes that token, compares it with the stored
 * value, creates a random-password credential, removes the user's other login-password credentials
 * and mails the password. Every user catalog read and write runs inside a substituteUser.su
 * callback. The two public methods share state only through the stored attribute, so the
 * confirmation step must run first.
 */
package pl.edu.sybeto.yadda.repowebeditor.security;

import com.google.common.base.Objects;

import java.util.List;
import java.util.Locale;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.yadda.aas.client.IPredefinedSubstituteUser;
import pl.edu.sybeto.yadda.aas.client.ISubstitueUser;
import pl.edu.sybeto.yadda.repowebeditor.exceptions.UserEmailNotFoundException;
import pl.edu.sybeto.yadda.repowebeditor.exceptions.WrongTokenException;
import pl.edu.sybeto.yadda.repowebeditor.model.web.user.PasswordResetForm;
import pl.edu.sybeto.yadda.repowebeditor.security.model.UserWrapper;
import pl.edu.sybeto.yadda.repowebeditor.services.RepositoryException;
import pl.edu.sybeto.yadda.repowebeditor.services.senders.MailToken;
import pl.edu.sybeto.yadda.repowebeditor.services.senders.MailTokenGenerator;
import pl.edu.sybeto.yadda.repowebeditor.services.senders.Sender;
import pl.edu.sybeto.yadda.service2.user.UserCatalog;
import pl.edu.sybeto.yadda.service2.user.credential.Credential;
import pl.edu.sybeto.yadda.service2.user.credential.LoginPasswordCredential;
import pl.edu.sybeto.yadda.service2.user.exception.CredentialNotFoundException;
import pl.edu.sybeto.yadda.service2.user.model.User;
import pl.edu.sybeto.yadda.service2.user.model.UserData;

@Component
public class ResetPasswordService {

    private static Logger logger = LoggerFactory.getLogger(ResetPasswordService.class);

    @Autowired
    private UserCatalog userCatalog;
    
    /**
     * Domain used by every loadUser call here, so logins are looked up only within it.
     */
    @Resource(name = "repository_domain")
    private String domain;

    
    @Autowired
    private MailTokenGenerator mailTokenGenerator;
    
    @Autowired
    @Qualifier("webEditorSender")
    private Sender sender;
    
    @Autowired
    @Qualifier("webEditorSubstituteUser")
    private IPredefinedSubstituteUser substituteUser;
    
    /**
     * Throws the same UserEmailNotFoundException whether the login cannot be loaded or the form
     * email is not the user's, so the caller cannot tell these cases apart.
     */
    public void sendConfirmationMail(final PasswordResetForm form, final Locale inLocale) throws UserEmailNotFoundException{
        UserWrapper user = getUserWrapper(form.getLogin());
        
        if(user == null || user.notExists() || user.doesNotHaveEmail(form.getEmail())){
            throw new UserEmailNotFoundException(form.getEmail());
        }
        // The database part of the token is stored on the user and compared later, when the web
        // token comes back through the link.
        MailToken mailToken = mailTokenGenerator.generateToken(form);
        user.addAttr(CS.RESET_PASSWORD_TOKEN_FIELD, mailToken.getDbToken());
        
        // If saving the token fails, no mail is sent and the failure is reported as
        // UserEmailNotFoundException, with the cause kept only in the log.
        try{
        	updateData(user.getUser());
        }catch(final Exception e){
        	logger.warn("can't update user" + form.getEmail()+" data ", e);
        	throw new UserEmailNotFoundException(form.getEmail());
        }
        sender.sendConfirmationMail(mailToken, inLocale);
    }
    		
    /**
     * Loads roles, groups and sensitive data for the login; any exception is logged and turned
     * into null, so callers treat a load failure the same as an unknown user.
     */
    private UserWrapper getUserWrapper(final String login){
		try{
    		return substituteUser.su(new ISubstitueUser.Callback<UserWrapper>() {
    			public UserWrapper run() throws Exception {
    				return new UserWrapper(userCatalog.loadUser(login, domain, UserData.UserDataParts.EFFECTIVE_ROLES, UserData.UserDataParts.EFFECTIVE_GROUPS, UserData.UserDataParts.SENSITIVE_DATA));
    			}
    		});
    	}catch(final Exception e){
    		logger.warn("can't load user data for login: " + login, e);	
    		return null;
    	}
    }

    /**
     * Writes the given User back to the catalog inside an su callback; exceptions propagate to the
     * caller.
     */
    private void updateData(final User user)throws Exception{
    	substituteUser.su(new ISubstitueUser.Callback<Object>() {
			public Object run() throws Exception {
				userCatalog.updateUser(user);
				return null;
			}
		});
    }

    /**
     * Checks run in order: the user exists, the user has an email, the stored token equals the
     * token's database part, and the token's email belongs to the user. The first failing check
     * throws, and no password is generated.
     */
    public void validateTokenAndGenerateAndSendNewPassword(final String token) throws WrongTokenException, UserEmailNotFoundException, RepositoryException {
        MailToken mailToken = mailTokenGenerator.decodeWebToken(token);
        UserWrapper user = getUserWrapper(mailToken.getLogin());
        if(user == null || user.notExists()){
            throw new UserEmailNotFoundException(mailToken.getEmail());
        }
        if(user.notExists() || StringUtils.isEmpty(user.getEmail())){
            logger.warn("user does not have email (id:'{0}')", user.getId());	
            throw new UserEmailNotFoundException(user.getEmail());
        }
        // An attribute that is absent or was cleared by an earlier reset fails the isEmpty test,
        // so a token that has already completed a reset is rejected.
        String dbTokenValue = user.getAttr(CS.RESET_PASSWORD_TOKEN_FIELD);
        if(StringUtils.isEmpty(dbTokenValue) || !(Objects.equal(dbTokenValue, mailToken.getDbToken()))){
            logger.warn("token didn't match (dbTokenValue: '{0}', dbToken: '{1}') ", dbTokenValue, mailToken.getDbToken());
            throw new WrongTokenException(token);
        }
        // The new password is mailed to the email carried in the token, so that address must still
        // belong to the user.
        if(user.doesNotHaveEmail(mailToken.getEmail())){
            logger.warn("token email does not belong to user (id:'{0}')", user.getId());
            throw new UserEmailNotFoundException(mailToken.getEmail());
        }
        generateAndSendNewPassword(user, mailToken.getEmail());
    }
    
 
    
    /**
     * Name of the user attribute holding the pending reset token; sendConfirmationMail writes it,
     * and generateAndSendNewPassword clears it when the new password is set.
     */
    private static class CS{
    	public static final String RESET_PASSWORD_TOKEN_FIELD = "resetPasswordToken";
    }

    /**
     * The token is cleared and saved first, so once updateData succeeds, a later failure in this
     * block still leaves the token spent. The new credential is added before the old ones are
     * deleted, so a failed add leaves the existing credentials in place. Any exception becomes a
     * RepositoryException that carries only the message.
     */
    private void generateAndSendNewPassword(final UserWrapper user, final String email) throws RepositoryException {
        String password = mailTokenGenerator.generateRandomString();
        // The wrapper's id, not the login, becomes the credential's user id.
        LoginPasswordCredential credential = createLoginPasswordCredential(user.getId(), password);
        try {
            user.addAttr(CS.RESET_PASSWORD_TOKEN_FIELD, "");
            updateData(user.getUser());
            String newCredentialId = addCredential(credential);
            // Every login-password credential of the user except the one just created is removed,
            // so only the new password remains valid.
            List<String> oldCredentialIds = user.getLoginPasswordCredentailsDifferThan(newCredentialId);
            deleteCredentials(oldCredentialIds);	

            sender.sendEmailWithNewCredentials(email, password);
        } catch (Exception e) {
            logger.error("failed add new credential for username: " + user.getId(), e);
            throw new RepositoryException(e.getMessage());
        }
    }

    private String addCredential(final LoginPasswordCredential credential) throws Exception{
    	return substituteUser.su(new ISubstitueUser.Callback<String>() {
    		public String run() throws Exception {
    			return userCatalog.addCredential(credential);
    		}
    	});
    }
    
    /**
     * A CredentialNotFoundException is logged and ignored, so an already removed credential does
     * not stop deleteCredentials from removing the rest; other exceptions propagate and end the
     * loop.
     */
    private void deleteCredential(final String credentialId) throws Exception{
    	substituteUser.su(new ISubstitueUser.Callback<String>() {
    		public String run() throws Exception {
    			try{
    				userCatalog.deleteCredential(credentialId);
    			}catch(CredentialNotFoundException e){
    	            logger.warn("exception deleting credential", e);
    	            return null;
    			}
    			return null;
    		}
    	});
    }

    private LoginPasswordCredential createLoginPasswordCredential(String username, String password) {
        LoginPasswordCredential credential = new LoginPasswordCredential();
        credential.setUserId(username);
        credential.setPassword(password);
        credential.setExpireDate(0l);
        credential.setStatus(Credential.STATUS.ACTIVE);
        return credential;
    }

    private void deleteCredentials(List<String> credentialsIds) throws Exception {
        for(String current: credentialsIds){
        	deleteCredential(current);
        }
    }

}
