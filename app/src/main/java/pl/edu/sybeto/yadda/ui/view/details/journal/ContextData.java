/*
 * Captures the "cid", "cinit" and "id" parameters from the current servlet request when
 * constructed, keeping the first value of each and null for any that is absent. compareToInitType
 * tests the stored cinit against the text of a BrowseIdHandler.InitType, and a null cinit never
 * matches.
 */
package pl.edu.sybeto.yadda.ui.view.details.journal;

import java.util.Map;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

public class ContextData {

	private String cid = null;
	private String cinit = null;
	private String extId = null;

	public ContextData(FacesContext facesContext) {
		if (facesContext != null) {
			HttpServletRequest req =(HttpServletRequest) facesContext.getExternalContext().getRequest();
			Map queries = req.getParameterMap();
			if (queries.containsKey("cid")) {
				// The parameter map holds a String[] per name, so with "?cid=a&cid=b" only "a" is
				// kept.
				cid = ((String[]) queries.get("cid"))[0];
			}
			if (queries.containsKey("cinit")) {
				cinit = ((String[]) queries.get("cinit"))[0];
			}
			if (queries.containsKey("id")) {
				extId = ((String[]) queries.get("id"))[0];
			}
		}
	}

	public boolean compareToInitType(BrowseIdHandler.InitType type) {
		if ((cinit != null) && (cinit.equals(type.toString()))) {
			return true;
		}
		else {
			return false;
		}
	}

	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getCinit() {
		return cinit;
	}
	public void setCinit(String cinit) {
		this.cinit = cinit;
	}
	public String getExtId() {
		return extId;
	}
	public void setExtId(String extId) {
		this.extId = extId;
	}

}
