/*
 * Callback interface for window opened and window closed notifications, each carrying a
 * ProgramContextEvent.
 */
package pl.edu.sybeto.yadda.desklight.ui.context;

import java.util.EventListener;

public interface ProgramContextListener extends EventListener {

	public void WinowOpened(ProgramContextEvent e);

	public void WindowClosed(ProgramContextEvent e);

}
