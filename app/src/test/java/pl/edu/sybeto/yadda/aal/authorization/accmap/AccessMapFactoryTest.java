/*
 * Loads an access map from a test resource and checks the "edit" resource for two logged-in
 * sessions that differ only in role. The editor is granted and the reader is refused.
 */
package pl.edu.sybeto.yadda.aal.authorization.accmap;

import org.junit.Test;

import pl.edu.sybeto.yadda.aal.AalSession;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AccessMapFactoryTest {

    private final AccessMap map = parse();

    /**
     * Wraps the checked AccmException so that the map can be built in a field initializer.
     */
    private static AccessMap parse() {
        try {
            return AccessMapFactory.parse("accmap/test-access-map.xml");
        } catch (AccmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Every session has the same id and login, so the role is the only thing that differs between
     * the two tests.
     */
    private static AalSession session(String role) {
        AalSession session = new AalSession("s1");
        session.setLogin("jan");
        session.getRoles().add(role, "login/password");
        return session;
    }

    @Test
    public void grantsLoggedInEditor() {
        assertTrue(map.isAccessible("edit", session("editor")));
    }

    @Test
    public void refusesLoggedInReader() {
        assertFalse(map.isAccessible("edit", session("reader")));
    }
}
