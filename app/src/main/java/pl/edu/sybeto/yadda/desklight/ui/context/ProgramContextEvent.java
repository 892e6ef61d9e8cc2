/*
 * Event that carries only its source object, passed to ProgramContextListener callbacks.
 */
package pl.edu.sybeto.yadda.desklight.ui.context;

import java.util.EventObject;

public class ProgramContextEvent extends EventObject {

	public ProgramContextEvent(Object source) {
		super(source);
	}

}
