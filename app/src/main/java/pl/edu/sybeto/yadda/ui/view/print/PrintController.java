package pl.edu.sybeto.yadda.ui.view.print;

import org.apache.log4j.Logger;

/**
 * Print state shared between the print handlers and the JSF pages.
 */
public class PrintController {

	/** Logger. */
	protected static final Logger log = Logger.getLogger(PrintController.class);


	/** The place the print was requested from. */
	private String from; 
	/** The flag is true if PRINT window should be shown. */
	private boolean printWindow = false; 
	/** The flag is true if PRINT button has just been hit. */
	private boolean printButton = false; 
	/** The flag is true if we are on PrintPage now. */
	private boolean inPrintPage = false; 



	public void setPrintWindow(boolean printWindow ) {
		this.printWindow = printWindow;
	}
	
	
	public boolean isPrintWindow() {
		return printWindow;
	}

	/**
	 * Stores the origin before raising the flag, so getFrom already names where the print came
	 * from when the flag is read.
	 */
	public void setPrintButton(boolean printButton, String from) {
		this.setFrom(from);
		this.printButton = printButton;
	}
	
	
	/**
	 * return true just if PRINT button has been hit and set back to FALSE.
	 */
	public boolean isPrintButton() {
		// Read-and-clear: the first call after a hit returns true and lowers the flag, so later
		// calls return false until setPrintButton raises it again.
		Boolean state = new Boolean(printButton);
		if (printButton)  printButton = false;
		return state;
	}

	
	public void setInPrintPage(boolean inPrintPage) {
		this.inPrintPage = inPrintPage;
	}
	
	
	/**
	 * return true just if we are NOT on PrintPage now.
	 */
	public boolean isInPrintPage() {	
		// Returns the negation of the stored flag, so this is true while the flag is false.
		return !inPrintPage;
	}


	public void setFrom(String from) {
		this.from = from;
	}


	public String getFrom() {
		return from;
	}

}
