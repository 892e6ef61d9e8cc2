/*
 * Turns mail Velocity templates into message bodies for three kinds of mail: a new password, a
 * password-reset confirmation link and an editor report. Each create method fills a fresh model
 * map under the keys held in CS. It then passes the map, with one configured template, to the
 * shared velocityEngine, which renders it as UTF-8. The engine, the three templates and the base
 * address are supplied through setters and must be set before the matching create method is
 * called.
 */
package pl.edu.sybeto.yadda.repowebeditor.services.senders;

import com.google.common.base.Joiner;

import java.util.HashMap;
import java.util.Map;

import org.apache.velocity.app.VelocityEngine;
import org.springframework.ui.velocity.VelocityEngineUtils;
import org.springframework.web.util.UriComponentsBuilder;

import pl.edu.sybeto.yadda.service2.editor.EditorOperation;

/**
 * A class for building MailTexts from mail templates using Velocity.
 * 
 */
public class MailTextBuilder {

    /**
     * Joins with an empty separator, so the base address, the fixed path and the token are simply
     * concatenated.
     */
    private static final Joiner JOINER = Joiner.on("");

    private VelocityEngine velocityEngine;

    private String confirmationMailTemplate;
    private String newPasswordTemplate;
    private String editorReportTemplate;

    private String baseAddress;

    public String createTextWithNewPassword(String password) {
            Map<String, Object> model = new HashMap<String, Object>();
            model.put(CS.NEW_PASSWORD, password);
            return mergeTemplateIntoString(newPasswordTemplate, model);
    }

    public String createConfirmationTextWithToken(String token) {
            Map<String, Object> model = new HashMap<String, Object>();
            // The whole link is parsed as an http URL (as a path, Spring 3.2 would fold the "//"
            // after the scheme).
            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(JOINER.join(baseAddress, CS.PATH, token));
            // encode() percent-encodes characters not allowed in each URI component before the
            // link is stored under actionLink.
            model.put(CS.ACTION_LINK, builder.build().encode().toUriString());
            return mergeTemplateIntoString(confirmationMailTemplate, model);
    }

    private String mergeTemplateIntoString(String template, Map<String, Object> model) {
            // The template argument is a template location resolved by the engine's resource
            // loader, not the template text itself.
            return VelocityEngineUtils.mergeTemplateIntoString(velocityEngine, template, "UTF-8", model);
    }

    private static class CS {
        public static final String ACTION_LINK = "actionLink";
        public static final String NEW_PASSWORD = "newPassword";
        public static final String PATH = "/reset/password/confirm/";
        public static final String OP = "editorOperation";
        public static final String US= "editorUser";
    }

    public void setVelocityEngine(VelocityEngine velocityEngine) {
            this.velocityEngine = velocityEngine;
        }

    public void setConfirmationMailTemplate(String confirmationMailTemplate) {
        this.confirmationMailTemplate = confirmationMailTemplate;
    }

    public void setNewPasswordTemplate(String newPasswordTemplate) {
        this.newPasswordTemplate = newPasswordTemplate;
    }

    public void setBaseAddress(String baseAddress) {
        this.baseAddress = baseAddress;
    }

    public void setEditorReportTemplate(String editorReportTemplate) {
        this.editorReportTemplate = editorReportTemplate;
    }


    public String createTextEditorReport(EditorOperation op, String user, String sourceTitle, String sourceJournal, String sourceYear, String sourceVolume, String sourceIssue) {
        Map<String, Object> model = new HashMap<String, Object>();
        model.put(CS.OP, op);
        model.put(CS.US, user);
        model.put("title", sourceTitle);
        model.put("journal", sourceJournal);
        model.put("year", sourceYear);
        model.put("volume", sourceVolume);
        model.put("issue", sourceIssue);
        return mergeTemplateIntoString(editorReportTemplate, model);
    }
}
