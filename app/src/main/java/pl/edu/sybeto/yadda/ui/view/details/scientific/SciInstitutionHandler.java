/*
 * Publisher-handler subclass for scientific-institution details that only fixes the clipboard id
 * at zero.
 */
package pl.edu.sybeto.yadda.ui.view.details.scientific;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.ui.view.details.journal.PublisherHandler;

public class SciInstitutionHandler extends PublisherHandler {
	
	protected static final Logger log = Logger.getLogger(SciInstitutionHandler.class);

    public SciInstitutionHandler() {
        super();
    }

    @Override
    public long getIdForClipboard() {
    	return 0;
    }

}
