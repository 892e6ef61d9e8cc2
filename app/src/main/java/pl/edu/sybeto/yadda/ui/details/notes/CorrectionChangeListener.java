/*
 * Sends a mail notice when a correction request is created. It reacts only to CREATE events for
 * CORRECTION_REQUEST annotations and ignores all other events. It looks up users of usersDomain
 * with usersRoles and reloads the stored annotation to obtain its target id, because
 * addCorrectionRequest passes the target to the service separately rather than setting it on the
 * annotation. It then sends one message per user through messageChannel.
 */
package pl.edu.sybeto.yadda.ui.details.notes;

import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.service2.annotation.AnnotationData;
import pl.edu.sybeto.yadda.service2.annotation.AnnotationService;
import pl.edu.sybeto.yadda.service2.user.UserCatalog;
import pl.edu.sybeto.yadda.service2.user.model.UserData;
import pl.edu.sybeto.yadda.ui.newmessaging.async.MessageChannel;
import pl.edu.sybeto.yadda.ui.newmessaging.async.NotificationMessage;
import pl.edu.sybeto.yadda.ui.newmessaging.async.model.NotificationMessageData;

public class CorrectionChangeListener implements AnnotationListener {

    Logger logger = LoggerFactory.getLogger(CorrectionChangeListener.class);

    private UserCatalog userCatalog;

    private Set<String> usersRoles;
    
    private String messageSender;

    private String messageSubject;
    
    private String usersDomain;
    
    private MessageChannel messageChannel;
    
    private AnnotationService annotationService;
        
    @Override
    public void annotationChanged(AnnotationEvent event) {
        // The type is compared as a name string, because AnnotationManager stores AnnotationType
        // names.
        if (event.getType().equals(AnnotationEvent.AnnotationEventType.CREATE)
                && event.getAnnotation().getType().equals(AnnotationType.CORRECTION_REQUEST.toString())) {
            try {
                // The user search and the reload run once per event; every recipient gets the same
                // sender, subject and target argument.
                List<UserData> users = userCatalog.searchUsers(usersDomain, null, usersRoles, null, null, -1, -1,
                        UserData.UserDataParts.SAFE_SENSITIVE_DATA).getResults();
                AnnotationData annotationData = annotationService.getNewestAnnotationVersion(event.getAnnotation().getId());
                for (UserData data : users) {
                    NotificationMessage message = new NotificationMessage();
                    message.setSender(messageSender);
                    // The recipient is the user's "email" attribute.
                    message.setRecipient(data.getUser().getAttributes().get("email"));
                    message.setSubject(messageSubject);
                    message.setArgument(NotificationMessageData.TARGET_ID, annotationData.getTargetId());
                    messageChannel.send(message);
                }
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }
        }
    }

    public void setUserCatalog(UserCatalog userCatalog) {
        this.userCatalog = userCatalog;
    }

    public void setUsersRoles(Set<String> usersRoles) {
        this.usersRoles = usersRoles;
    }

    public void setMessageSender(String messageSender) {
        this.messageSender = messageSender;
    }

    public void setMessageChannel(MessageChannel messageChannel) {
        this.messageChannel = messageChannel;
    }

    public void setAnnotationService(AnnotationService annotationService) {
        this.annotationService = annotationService;
    }
    
    public void setMessageSubject(String messageSubject) {
        this.messageSubject = messageSubject;
    }

    public void setUsersDomain(String usersDomain) {
        this.usersDomain = usersDomain;
    }

}
