package pl.edu.sybeto.yadda.desklight.ui.errormanagement;

/**
 * Value object encapsulating error to occur, context equipped in note (alternatively hint) and static
 * Throwable information.
 * 
 *  Event represents 'single error source' in relation to 'context' of error occurence.
 * 
 */
public class DeskLightError {
	
	/**
	 * This default note applies only to the no-argument constructor; the other constructors
	 * overwrite it, even with null.
	 */
	private String note = "An error occured";
	private String hint = null;
	private Throwable exception = null;
	private String referredId = null;

	private final static String beg = "<html><body>";

	private final static String end = "</body></html>";

	private final static String nbeg = "<b>Note:</b> ";

	private final static String hbeg = "<b>Hint:</b> ";

	private final static String ebeg = "<b>Error:</b>";

	/**
	 * Default constructor
	 */
	public DeskLightError() {

		super();
	}

	/**
	 * Constructor creating new deskLightError out of Throwable event
	 * representing given ('single') error source.
	 * 
	 * @param e
	 *            main exception to be 'dismantled'
	 */
	public DeskLightError(final Throwable e) {

		this("An error occured", e);
	}

	/**
	 * Constructor with error message possibility assigned to it
	 * 
	 * @param note
	 *            - note assigned to the error
	 * @param e
	 *            - exception object that builds 'deskLightError'...
	 */
	public DeskLightError(final String note, final Throwable e) {

		this(note, null, e);
	}

	/**
	 * Constructor with error message and hint possibility assigned to it
	 * 
	 * @param note
	 *            - note assigned to the error
	 * @param hint
	 *            - give operational tips connected to that particular error
	 * @param e
	 *            - exception object that builds 'deskLightError'...
	 */
	public DeskLightError(final String note, final String hint, final Throwable e) {

		setNote(note);
		setHint(hint);
		setException(e);
	}

	/**
	 * Gets 'note' to current error
	 * 
	 * @return error 'note' to occur or null if not set.
	 */
	public String getNote() {

		return note;
	}

	/**
	 * Sets given note to error
	 * 
	 * @param note
	 *            note to be assigned to current error
	 */
	public void setNote(final String note) {

		this.note = note;
	}

	/**
	 * Gets hint possibility assigned with error occuring
	 * 
	 * @return get hint assigned with error noted
	 */
	public String getHint() {

		return hint;
	}

	/**
	 * Sets hint with error given
	 * 
	 * @param hint
	 *            hint to be assigned with error given
	 */
	public void setHint(final String hint) {

		this.hint = hint;
	}

	/**
	 * Gets hold underlying throwable object on occured error by current object
	 * instance.
	 * 
	 * @return object containing description if occurred error.
	 */
	public Throwable getException() {

		return exception;
	}

	/**
	 * Sets given 'description' object encapsulating error.
	 * 
	 * @param exception -
	 *            object that encapsulates error occured...
	 */
	public void setException(final Throwable exception) {

		this.exception = exception;
	}

	/**
	 * Generates head and body of the message to be shown to user
	 * 
	 * @return HTML that will be displayed as header
	 */
	private String htmlHeadBody() {

		// A null note renders as "-", and a null or empty hint is left out. The exception message
		// follows the Error label with no space, and a null message shows as "null".
		String html = "";
		html += nbeg;
		if (getNote() != null)
			html += getNote();
		else
			html += "-";
		html += "<br>\n";
		if ((getHint() != null) && (getHint().length() != 0))
			html += hbeg + getHint() + "<br>\n";
		if (getException() != null) {
			html += ebeg + getException().getMessage();
		}
		return html;

	}

	/**
	 * generates strings with stack history to be shown in information dialog as
	 * HTML.
	 * 
	 * @return final string representing 'stacks trace' generated to show...
	 */
	private String htmlStack() {
		// With no exception this yields just "null". Otherwise the exception's toString is
		// followed by its frames, each ending in a line break.
		String res = "" + exception;
		if (exception != null) {

			for (int i = 0; i < exception.getStackTrace().length; i++) {
				res = res + exception.getStackTrace()[i] + "<br>\n";
			}

		}
		return res;
	}


	/**
	 * Returns error as string in HTML format - short version. For a 1-liner
	 */
	public String asHtmlShort() {
		String html = "";
		String body = htmlHeadBody();
		html = beg + body + end;
		return html;

	}

	/**
	 * returns error as string in HTML format - long version including the
	 * stack trace, meant for multiline representation
	 */
	public String asHtmlLong() {
		String html = "";
		String body = htmlHeadBody();

		// Example: note "X", no hint and no exception give "<html><body><b>Note:</b>
		// X<br>\n<br>\nnull</body></html>".
		html = beg + body + "<br>\n"+htmlStack() + end;
		return html;

	}

	@Override
	public String toString() {

		return "DeskLight error, note: " + (note != null ? note : "-") + ", hint: " + (hint != null ? hint : "-")
				+ ", Exception: " + exception;
	}

	/**
	 * @return the referredId
	 */
	public String getReferredId() {

		return referredId;
	}

	/**
	 * @param referredId
	 *            the referredId to set
	 */
	public void setReferredId(final String referredId) {

		this.referredId = referredId;
	}

}
