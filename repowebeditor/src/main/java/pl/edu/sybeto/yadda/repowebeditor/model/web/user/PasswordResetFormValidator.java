/*
 * Validates a PasswordResetForm: neither login nor e-mail may be blank, and a non-blank e-mail,
 * once trimmed, must match the pattern. Each failure adds a field error with a message code, and
 * both fields are checked on every call, so one call can report two errors.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.web.user;

import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Component;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

/**
 * Both fields are required; the e-mail must look like an address (one "@", no blanks, a dot in
 * the domain).
 */
@Component
public class PasswordResetFormValidator implements Validator {

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    @Override
    public boolean supports(Class<?> clazz) {
        return PasswordResetForm.class.equals(clazz);
    }

    @Override
    public void validate(Object target, Errors errors) {
        PasswordResetForm form = (PasswordResetForm) target;
        if (StringUtils.isBlank(form.getLogin())) {
            errors.rejectValue("login", "msg.user.login.required");
        }
        if (StringUtils.isBlank(form.getEmail())) {
            errors.rejectValue("email", "msg.user.email.required");
        } else if (!EMAIL.matcher(form.getEmail().trim()).matches()) {
            errors.rejectValue("email", "msg.user.email.wrong.format");
        }
    }
}
