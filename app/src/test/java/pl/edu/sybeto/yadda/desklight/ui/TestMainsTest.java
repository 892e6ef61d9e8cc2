/*
 * Starts the test main method of each listed UI class and checks that a window showing an instance
 * of that class appears. Each main runs on its own daemon thread while the test polls the open
 * windows, then every window is disposed before the next class is tried. The test is skipped when
 * no display is available.
 */
package pl.edu.sybeto.yadda.desklight.ui;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;

import org.junit.Assume;
import org.junit.Test;

import pl.edu.sybeto.yadda.desklight.ui.basic.contributor.PersonContributorSelectionDialog;
import pl.edu.sybeto.yadda.desklight.ui.search.SearchFieldPanel;
import pl.edu.sybeto.yadda.desklight.ui.search.SearchPanel;
import pl.edu.sybeto.yadda.desklight.ui.user.management3.simple.SimpleUserCatalogEditorDialog;

/**
 * The NetBeans test mains of DeskLight open their dialogs (needs a display, e.g. xvfb-run).
 */
public class TestMainsTest {

    @Test
    public void testMainsOpenTheirDialogs() throws Exception {
        // Skips rather than fails on a headless JVM, where no window can be shown.
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        Class<?>[] mains = { SearchPanel.class, SearchFieldPanel.class, PersonContributorSelectionDialog.class,
                SimpleUserCatalogEditorDialog.class };
        for (final Class<?> main : mains) {
            Thread t = new Thread() {
                @Override
                public void run() {
                    try {
                        // The cast to Object makes the empty array the single argument to main;
                        // without it the array would be taken as the argument list and main would
                        // receive no arguments.
                        main.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                }
            };
            // A daemon thread cannot keep the JVM alive if a main blocks, for example on a modal
            // dialog.
            t.setDaemon(true);
            t.start();
            boolean shown = false;
            // Polls at most 100 times at 100 ms, about ten seconds, stopping as soon as a showing
            // window holds the class.
            for (int i = 0; i < 100 && !shown; i++) {
                Thread.sleep(100);
                for (Window w : Window.getWindows()) {
                    shown |= w.isShowing() && contains(w, main);
                }
            }
            assertTrue(main.getName(), shown);
            // Disposes every window so the next main starts with no dialogs left open.
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        }
    }

    /**
     * Depth-first search that returns true when the component itself or any nested child is an
     * instance of the type.
     */
    private static boolean contains(Component c, Class<?> type) {
        if (type.isInstance(c)) {
            return true;
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                if (contains(child, type)) {
                    return true;
                }
            }
        }
        return false;
    }
}
