/*
 * A String-keyed map of Serializable values holding business process properties, with all
 * behaviour inherited from HashMap.
 */
package pl.edu.sybeto.yadda.process.config.xml;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Business process properties container.
 * 
 */
public class ProcessPropertiesContainer extends HashMap<String, Serializable> {
	
	private static final long serialVersionUID = 3895082949661516170L;



}
