package pl.edu.sybeto.yadda.desklight.ui.app;

import javax.swing.JFrame;

/**
 * A main window of DeskLight; the program context is told when one closes.
 */
public class DeskLightFrame extends JFrame {

    public DeskLightFrame(String title) {
        super(title);
    }
}
