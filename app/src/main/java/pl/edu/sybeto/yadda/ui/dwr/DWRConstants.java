/*
 * Map keys under which the DWR facades return rendered HTML or an error message.
 */
package pl.edu.sybeto.yadda.ui.dwr;

public class DWRConstants {
	public final static String ERROR = "error";

	public final static String CONTENT = "content";
}
