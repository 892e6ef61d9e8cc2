/*
 * Callbacks for the service context starting, started, stopping and stopped, and for major content
 * changes.
 */
package pl.edu.sybeto.yadda.desklight.ui.context;

import java.util.EventListener;

public interface ServiceContextListener extends EventListener {

	public void starts(ServiceContextEvent event);

	public void started(ServiceContextEvent event);

	public void stops(ServiceContextEvent event);

	public void stopped(ServiceContextEvent event);

	public void majorContentChange(ServiceContextEvent event);

}
