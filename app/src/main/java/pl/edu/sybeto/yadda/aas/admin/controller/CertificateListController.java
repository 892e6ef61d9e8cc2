/*
 * Hands the key store, CRL manager and date-time provider to the view named by
 * CERIFICATE_LIST_VIEW_NAME, so the view builds the certificate list itself and the controller
 * does no lookup of its own. The three collaborators arrive through the setters before any request
 * is handled.
 */
package pl.edu.sybeto.yadda.aas.admin.controller;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.opensaml.lite.security.x509.X509Credential;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

import pl.edu.sybeto.yadda.aas.keystore.IEditableKeyStore;
import pl.edu.sybeto.yadda.aas.timesync.IDateTimeProvider;
import pl.edu.sybeto.yadda.aas.x509.crl.ICRLManager;

public class CertificateListController implements Controller {

	public static final String CERIFICATE_LIST_VIEW_NAME = "certList"; 
	
	private IEditableKeyStore<X509Credential> keyStore;
	private ICRLManager crlManager;
	private IDateTimeProvider dateTimeProvider;
	
	/* (non-Javadoc)
	 * @see org.springframework.web.servlet.mvc.Controller#handleRequest(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ModelAndView handleRequest(HttpServletRequest req,
			HttpServletResponse resp) throws Exception {
		// The keys are the names the view reads. A collaborator whose setter was never called goes
		// into the model as null, which HashMap accepts.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("keyStore", keyStore);
		map.put("crlManager", crlManager);
		map.put("dateTimeProvider", dateTimeProvider);
		return new ModelAndView(CERIFICATE_LIST_VIEW_NAME, map);
	}

	public void setKeyStore(IEditableKeyStore<X509Credential> keyStore) {
		this.keyStore = keyStore;
	}

	public void setCrlManager(ICRLManager crlManager) {
		this.crlManager = crlManager;
	}

	public void setDateTimeProvider(IDateTimeProvider dateTimeProvider) {
		this.dateTimeProvider = dateTimeProvider;
	}

}
