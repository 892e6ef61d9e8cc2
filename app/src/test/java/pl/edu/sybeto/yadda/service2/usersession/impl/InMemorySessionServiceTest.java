/*
 * Drives one InMemorySessionService through two session ids in turn. An object bound while
 * connected as one id is invisible under the other id and survives disconnect and reconnect. It is
 * gone after invalidateCurrent, and it is also gone once the idle limit drops to zero and time
 * passes.
 */
package pl.edu.sybeto.yadda.service2.usersession.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Objects bound in one session stay in it until it is invalidated or left idle too long.
 */
public class InMemorySessionServiceTest {

    @Test
    public void keepsObjectsPerSessionUntilInvalidatedOrIdle() throws Exception {
        InMemorySessionService service = new InMemorySessionService();
        service.connect("a");
        service.bind("AasSecuritySession", "session of a");
        service.disconnect();

        service.connect("b");
        assertNull(service.get("AasSecuritySession"));
        service.disconnect();

        service.connect("a");
        assertEquals("session of a", service.get("AasSecuritySession"));
        service.invalidateCurrent();
        service.connect("a");
        assertNull(service.get("AasSecuritySession"));

        service.bind("AasSecuritySession", "again");
        // With a zero idle limit, the 5 ms sleep leaves the session idle past the limit by the
        // next connect.
        service.setMaxIdleMillis(0);
        Thread.sleep(5);
        service.connect("a");
        assertNull(service.get("AasSecuritySession"));
    }
}
