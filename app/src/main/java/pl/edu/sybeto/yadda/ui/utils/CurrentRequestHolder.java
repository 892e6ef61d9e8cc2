package pl.edu.sybeto.yadda.ui.utils;

/**
 * Holds request path strings with no logic and no synchronization. Each field stays null until
 * set. One instance should not be shared by concurrent requests.
 */
public class CurrentRequestHolder {
	private String currentRequest;
	private String currentApplicationPath;

	private String originalPathWithinApplication;

	public CurrentRequestHolder() {
	}

	/**
	 * @return the currentRequest
	 */
	public String getCurrentRequest() {
		return currentRequest;
	}

	/**
	 * @param currentRequest the currentRequest to set
	 */
	public void setCurrentRequest(String currentRequest) {
		this.currentRequest = currentRequest;
	}

	/**
	 * @return the currentApplicationPath
	 */
	public String getCurrentApplicationPath() {
		return currentApplicationPath;
	}

	/**
	 * @param applicationPath the currentApplicationPath to set
	 */
	public void setCurrentApplicationPath(String applicationPath) {
		this.currentApplicationPath = applicationPath;
	}

	/**
	 * @return the originalPathWithinApplication
	 */
	public String getOriginalPathWithinApplication() {
		return originalPathWithinApplication;
	}

	/**
	 * @param originalPathWithinApplication the originalPathWithinApplication to set
	 */
	public void setOriginalPathWithinApplication(
			String originalPathWithinApplication) {
		this.originalPathWithinApplication = originalPathWithinApplication;
	}

}
