/*
 * Checks that a selection service sized to two keeps a selection that was read again. When a third
 * selection is created, the service gives up whichever of the other two was used longest ago.
 */
package pl.edu.sybeto.yadda.ui.selection.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import pl.edu.sybeto.yadda.ui.selection.Selection;

/**
 * The selections kept, as many as the size allows, the least recently used one giving way.
 */
public class LocalSelectionServiceTest {

    @Test
    public void aFullServiceKeepsTheSelectionAskedForAndGivesUpTheNextLeastRecentlyUsed() {
        LocalSelectionService service = new LocalSelectionService();
        service.setSize(2);
        Selection first = service.getSelection("a", true);
        first.set(3);
        service.getSelection("b", true);

        // Reading a again, with bit 3 still set, makes it the most recently used, so b becomes the
        // one that c pushes out.
        assertEquals(3, service.getSelection("a", true).nextSetIndex(0));
        service.getSelection("c", true);
        // Asked with false, a name that was kept returns the very same object, and a name that was
        // given up returns null.
        assertSame(first, service.getSelection("a", false));
        assertNull(service.getSelection("b", false));
    }
}
