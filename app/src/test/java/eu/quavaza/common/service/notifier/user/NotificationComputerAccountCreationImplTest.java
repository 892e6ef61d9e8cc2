/*
 * Checks that account-creation mails are rendered from per-locale template resources. A Polish
 * locale gets the Polish body with the name and link filled in, while a locale with no templates
 * gets the English subject.
 */
package eu.quavaza.common.service.notifier.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

public class NotificationComputerAccountCreationImplTest {

    /**
     * Classpath folder of the templates; file names are built as account-creation_subject_ or
     * account-creation_body_ plus the language code and .vm.
     */
    private static final String DIR = "eu/quavaza/common/notifier/templates/";

    @Test
    public void mailIsRenderedInTheUsersLanguageWithEnglishFallback() {
        Map<Locale, String> subjects = new HashMap<Locale, String>();
        Map<Locale, String> bodies = new HashMap<Locale, String>();
        for (String lang : new String[] {"en", "pl"}) {
            subjects.put(new Locale(lang), DIR + "account-creation_subject_" + lang + ".vm");
            bodies.put(new Locale(lang), DIR + "account-creation_body_" + lang + ".vm");
        }
        NotificationComputerAccountCreationImpl computer = new NotificationComputerAccountCreationImpl(subjects, bodies);

        String body = computer.computeEmailBody(new Locale("pl"), "http://localhost/activate?t=1", "Jan Kowalski");
        assertTrue(body, body.contains("Szanowny(a) Jan Kowalski"));
        assertTrue(body, body.contains("http://localhost/activate?t=1"));
        // Locale.GERMAN has no entry in either map, so the English subject is expected, newline
        // included.
        assertEquals("Confirm your new account\n", computer.computeEmailSubject(Locale.GERMAN));
    }
}
