/*
 * JSF validator that accepts an e-mail address only if it is a String of at most 50 characters
 * that fully matches one of two patterns. The patterns differ only in whether the domain has three
 * or two dot-separated labels. A failure raises ValidatorException with localized messages: fatal
 * for a non-String value, error for a bad format. The error detail shows the value as converted
 * back by the component's converter.
 */
package pl.edu.sybeto.yadda.ui.components.jsf.validation;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.faces.application.Application;
import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.component.ValueHolder;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

import pl.edu.sybeto.yadda.ui.preferences.PrefUtils;

/**
 * E-mail validation component
 */
public class EmailValidator 
implements Validator, Serializable {
    
    private static final int MAXEMAIL = 50;
    
    public EmailValidator() {}
    
    public void validate(FacesContext context, UIComponent component, 
            Object value) throws ValidatorException {
        
        Application app = context.getApplication();
        
        // lokalizacja
        app.getMessageBundle();
        context.getViewRoot().getLocale();
        
        // prosta walidacja typu
        if(!(value instanceof String)) {
            String msg = PrefUtils.getLocalizedMessage("msg.validation.emailNotAString");
            FacesMessage facesMsg = new FacesMessage(FacesMessage.SEVERITY_FATAL, msg,
                    msg);
            throw new ValidatorException(facesMsg);
        }
        
        Pattern p1 = Pattern.compile("[0-9a-zA-Z]+\\.{0,1}_{0,1}-{0,1}[0-9a-zA-Z]*@{1}[0-9a-zA-Z]+(-[0-9a-zA-Z]+)*\\.{1}[0-9a-zA-Z]+(-[0-9a-zA-Z]+)*\\.{1}[a-zA-Z]+");
        Pattern p2 = Pattern.compile("[0-9a-zA-Z]+\\.{0,1}_{0,1}-{0,1}[0-9a-zA-Z]*@{1}[0-9a-zA-Z]+(-[0-9a-zA-Z]+)*\\.{1}[a-zA-Z]+");
                           
        String email = (String)value;

        Matcher m1 = p1.matcher(email);
        Matcher m2 = p2.matcher(email);

        // A 51-character address fails on length even if a pattern matches.
        if(email.length() > MAXEMAIL || (!m1.matches() && !m2.matches())) {
            String msg = PrefUtils.getLocalizedMessage("msg.validation.emailWrongFormat");
            Object[] params = { formatEmail((String)value, context, component) };
            String detailedMsg = PrefUtils.getLocalizedMessage("msg.validation.emailWrongFormatDetail", params);
            FacesMessage facesMsg = new FacesMessage(FacesMessage.SEVERITY_ERROR, msg,
                    detailedMsg);
            throw new ValidatorException(facesMsg);
        }

    }
    
    private String formatEmail(String email, FacesContext context, UIComponent component) {
        // The component must implement ValueHolder, or the cast throws ClassCastException. Without
        // a converter the raw string is shown.
        Converter converter = ((ValueHolder) component).getConverter();
        if (converter != null) {
            return converter.getAsString(context, component, email);
        } else {
            return email;
        }
    }

}
