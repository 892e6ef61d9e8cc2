/*
 * Event that carries only its source object, passed to ServiceContextListener callbacks.
 */
package pl.edu.sybeto.yadda.desklight.ui.context;

import java.util.EventObject;

public class ServiceContextEvent extends EventObject {

	private static final long serialVersionUID = -9069235481129882558L;

	public ServiceContextEvent(Object source) {
		super(source);
	}

}
