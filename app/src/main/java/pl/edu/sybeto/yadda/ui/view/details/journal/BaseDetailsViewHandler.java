package pl.edu.sybeto.yadda.ui.view.details.journal;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.faces.context.FacesContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.yadda.repo.model.Element;
import pl.edu.sybeto.yadda.ui.dao.rep.DAOFactory;
import pl.edu.sybeto.yadda.ui.preferences.PrefUtilsBean;
import pl.edu.sybeto.yadda.ui.view.details.model.IBaseDetails;

/**
 * Provides some basic functionality to handle the properties that must be treated in the base CID view.
 * This class implements as well the mechanism to support the display Name(en) for the Clipboard application.
 *   
 */
public abstract class BaseDetailsViewHandler implements IBaseDetails {
	private static final Log log = LogFactory.getLog(BaseDetailsViewHandler.class);
		
	/**
	 * Used by subclasses; it is not required by Spring, unlike prefUtilsBean.
	 */
	protected DAOFactory daoFactory;
	
	/**
	 * Display name and subtype and type: 
	 * used for naming and identifying the object in the 
	 * Clipboard.
	 */
	protected String displayNameForClipboard;
	protected String subtypeForClipboard;
	protected String typeForClipboard;
	
	/**
	 * Sets whether or not to show the details section in the view
	 */
	protected boolean showDetails = false;
	
	/**
	 * Sets whether or not to show the reviews section in the view
	 */
	protected boolean showReviews = true;
	
	/**
	 * Sets whether or not to show only the title of the Element 
	 */
	protected boolean showOnlyTitle = false;
	
	/**
	 * The bean that keeps the preferences information
	 */
	protected PrefUtilsBean prefUtilsBean;
	
	
	/**
	 * Checks the element to find out if the title is present to be displayed.
	 * @param element
	 * @return true if the element has a name set
	 */
	boolean canAccessTitle(Element element) {
		// True as soon as a name set object exists, even if it holds no names.
		if (element != null && element.getDescriptable() != null && element.getDescriptable().getNameSet() != null)
			return true;
		return false; 
	}

	/**
	 * {@inheritDoc}
	 */
	public String getDisplayName() {
		return displayNameForClipboard;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getSubType() {
		return subtypeForClipboard;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getType() {
		return typeForClipboard;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isShowOnlyTitle() {
		return showOnlyTitle;
	}

	/* Stubs to cover the absence of element id, e.g. on Journal page, if someone wants to put only 
	 * the main journal information in the clipboard */
	public abstract long getIdForClipboard();
	
	/**
	 * Always a one-element list wrapping getIdForClipboard, so subclasses only supply a single id.
	 */
	public List getIds() {
		List res = new ArrayList();
		res.add(new Long(getIdForClipboard()));
		return res;
	}
	
	/**
	 * Intentionally does nothing; there is no id list stored here to clear.
	 */
	public void setIdsNull() {
		;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setShowOnlyTitle(boolean showOnlyTitle) {
		this.showOnlyTitle = showOnlyTitle;
	}


	/**
	 * Gets whether or not to show the details section in the view
	 */
	public boolean isShowDetails() {
		return showDetails;
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setShowDetails(boolean showDetails) {
		this.showDetails = showDetails;
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public String showDetails() {
		return "";
	}

	
	/**
	 * Gets whether or not to show the reviews section in the view
	 */
	public boolean isShowReviews() {
		return showReviews;
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setShowReviews(boolean showReviews) {
		this.showReviews = showReviews;
	}


	/**
	 * Gets the property subtypeForClipboard
	 * @return
	 */
	public String getSubtypeForClipboard() {
		return subtypeForClipboard;
	}


	/**
	 * Sets the property subtypeForClipboard
	 * @param subtypeForClipboard
	 */
	public void setSubtypeForClipboard(String subtypeForClipboard) {
		this.subtypeForClipboard = subtypeForClipboard;
	}


	/**
	 * Gets the property typeForClipboard
	 * @return
	 */
	public String getTypeForClipboard() {
		return typeForClipboard;
	}


	/**
	 * Sets the property typeForClipboard
	 * @param typeForClipboard
	 */
	public void setTypeForClipboard(String typeForClipboard) {
		this.typeForClipboard = typeForClipboard;
	}


	/**
	 * dependency injection by {@link pl.edu.sybeto.yadda.ui.dao.rep.DAOFactory} 
	 * 
	 * @param daoFactory
	 */
    public void setDaoFactory(DAOFactory daoFactory) {
        this.daoFactory = daoFactory;
    }

    
	/**
	 * Injects the PrefUtilsBean
	 * @param prefUtilsBean - the PrefUtilsBean
	 */
    @Required
    public void setPrefUtilsBean(PrefUtilsBean prefUtilsBean) {
		this.prefUtilsBean = prefUtilsBean;
	}


	/**
	 * Gets the localized text for the given bundle property; falls back to the property name
	 * if no text is found.
	 */
	protected String getLocalizedDisplayName(String bundleProperty) {
    	// With no FacesContext, for example outside a JSF request, the English locale is used.
    	FacesContext fc = FacesContext.getCurrentInstance();
    	Locale locale = new Locale("en");
   		if (fc != null)
   			locale = fc.getViewRoot().getLocale();
		ResourceBundle bundle = ResourceBundle.getBundle("pl.edu.sybeto.yadda.ui.labels", locale);
		String dispNameFromBundle = null;
    	try {
    		// A missing key makes ResourceBundle throw MissingResourceException, a
    		// RuntimeException. It is logged here, and the name falls back to the key itself, e.g.
    		// "foo.label" yields "foo.label".
    		dispNameFromBundle = bundle.getString(bundleProperty);
    	} catch (RuntimeException e) {
    		log.error(this.getClass().getName() + " RuntimeException: could not find " + bundleProperty + " property!");
    	}
		// An empty text in the bundle is treated like a missing one.
		if (dispNameFromBundle == null || dispNameFromBundle.length() == 0 )
			dispNameFromBundle = bundleProperty;
		return dispNameFromBundle;
	}

}
