package pl.edu.sybeto.yadda.aal.license;

import java.io.Serializable;
import java.lang.reflect.Method;

import org.springframework.aop.AfterReturningAdvice;

import pl.edu.sybeto.yadda.aal.AalSession;
import pl.edu.sybeto.yadda.aal.LicenseService;

/**
 * Runs after the advised method returns and licenses the session it returned.
 */
public class LicenseAuthenticationServiceAdvice implements AfterReturningAdvice, Serializable {
	private static final long serialVersionUID = -5740710237955960331L;
	
	private LicenseService licenseService;
	/**
	 * Getter for property licenseService.
	 * @return Value of property licenseService.
	 */
	public LicenseService getLicenseService() {
		return this.licenseService;
	}
	
	/**
	 * Setter for property licenseService.
	 * @param licenseService New value of property licenseService.
	 */
	public void setLicenseService(LicenseService licenseService) {
		this.licenseService = licenseService;
	}

	public void afterReturning(Object retValue, Method method, Object[] params, Object target) throws Throwable {
		// The advised method must return an AalSession, or this cast fails.
		AalSession session=(AalSession)retValue;
		licenseService.attachLicenses(session);
	}

}
