/*
 * Checks that a content location the archive refuses is hidden and audited once, with the
 * no-access outcome. An article with one content at one location is handed to the handler, whose
 * archive facade throws a ServiceException on every call. A list appender on the audit logger
 * collects each event logged while the article is being set.
 */
package pl.edu.sybeto.yadda.ui.view.details.journal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.slf4j.LoggerFactory;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;
import pl.edu.sybeto.yadda.repo.model.Content;
import pl.edu.sybeto.yadda.repo.model.Element;
import pl.edu.sybeto.yadda.repo.model.Location;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service3.archive.IArchiveFacade2;

/**
 * The article's archived contents are shown as links only where the archive lets the user at them,
 * and each look-up is audited once.
 */
public class ContentLinksHandlerTest {

    @Test
    public void anArchivedContentTheUserMayNotReachIsHiddenAndAuditedOnlyAsNoAccess() {
        Location location = new Location();
        location.setLocalisationAddress("yar://a1-text.pdf");
        Content content = new Content();
        content.addLocation(location);
        Element article = new Element();
        article.setExtId("bwmeta1.element.a1");
        article.addContent(content);
        ContentLinksHandler handler = new ContentLinksHandler();
        // Every facade method fails the same way, naming its first argument, so whichever call the
        // handler makes is refused.
        handler.setArchiveFacade((IArchiveFacade2) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { IArchiveFacade2.class }, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        throw new ServiceException("no access rights to " + args[0]);
                    }
                }));
        // The cast to logback's Logger works only with logback bound behind SLF4J; the old level
        // is kept so the finally block can restore it.
        Logger audit = (Logger) LoggerFactory.getLogger("yadda.audit");
        Level level = audit.getLevel();
        ListAppender<ILoggingEvent> events = new ListAppender<ILoggingEvent>();
        events.start();
        // Setting INFO lets events at INFO or above reach the appender, whatever level the
        // configuration gave.
        audit.setLevel(Level.INFO);
        audit.addAppender(events);
        try {
            handler.setArticle(article);
        } finally {
            // Detaching and restoring in finally leaves the shared logger as it was for other
            // tests, even if setArticle throws.
            audit.detachAppender(events);
            audit.setLevel(level);
        }

        assertFalse(location.isVisible());
        List<String> messages = new ArrayList<String>();
        for (ILoggingEvent event : events.list) {
            messages.add(event.getFormattedMessage());
        }
        // Exactly one message is expected, so a look-up must not be audited twice; the collected
        // messages double as the failure text.
        assertEquals(messages.toString(), 1, messages.size());
        // The spaces around the outcome name make it match as a whole word of the message.
        assertTrue(messages.get(0), messages.get(0).contains(" NO_ACCESS_RIGHTS "));
    }
}
