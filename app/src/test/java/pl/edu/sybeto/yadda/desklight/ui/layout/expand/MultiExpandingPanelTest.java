/*
 * Checks that setting a fixed head component on a panel already shown in a window gets the head
 * laid out to a nonzero width. All Swing work runs on the event thread, and the test needs a
 * display to open its frame.
 */
package pl.edu.sybeto.yadda.desklight.ui.layout.expand;

import static org.junit.Assert.assertTrue;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class MultiExpandingPanelTest {

    @Test
    public void headSetOnAShownPanelIsLaidOut() throws Exception {
        final MultiExpandingPanel panel = new MultiExpandingPanel();
        final JLabel head = new JLabel("Head");
        final JFrame frame = new JFrame();
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    frame.getContentPane().add(panel);
                    frame.setSize(300, 200);
                    frame.setVisible(true);
                }
            });
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    panel.setFixedHeadComponent(head);
                }
            });
            // the layout that the change asks for runs in a later event
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                }
            });
            assertTrue(head.getWidth() > 0);
        } finally {
            // Disposing in finally closes the window even when the assertion fails.
            frame.dispose();
        }
    }
}
