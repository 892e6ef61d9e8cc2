package pl.edu.sybeto.yadda.ui.view.details.journal;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.faces.context.FacesContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.repo.model.Element;
import pl.edu.sybeto.yadda.repo.model.Location;
import pl.edu.sybeto.yadda.ui.messaging.utils.PublishingNotificationEventUtil;
import pl.edu.sybeto.yadda.ui.navigation.NavigationDispatcher;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResolver;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResult;

/**
 * NavigationResolver responsible for serving download content services.
 * TODO work-in-progress
 * 
 */
public class ContentDownloadNavigator implements NavigationResolver {

    // --- CONSTANTS ---
    
    private static final int PAGE_ARTICLE = 1;
    
    private static final int PAGE_ARTICLE_CONTENT_DOWNLOAD = 2;
    
	protected static final Logger log = Logger.getLogger(ContentDownloadNavigator.class);
    
    // --- PUBLIC METHODS ---
    
    @Override
	public NavigationResult navigate(FacesContext facesContext) {
		//get id of selected element
		
        int sourcePageId = PAGE_ARTICLE;
        
		// "pid" only chooses where goBack leads. A missing or non-matching value keeps
		// PAGE_ARTICLE. 2 selects the downloads page, and any other number selects the article
		// page.
		String pageId = facesContext.getExternalContext().getRequestParameterMap().get("pid");
		if (pageId != null) {
			if (isStringValidIntId(pageId)) sourcePageId = Integer.parseInt(pageId);
		}
		
		// "lid" must be a positive number without a leading zero. For example, "0" or "012" goes
		// back instead.
		String id = facesContext.getExternalContext().getRequestParameterMap().get("lid");
		if (id == null) {
			return goBack(sourcePageId);
		} else {
			if (isStringValidLongId(id)) {
				long lid = Long.parseLong(id);
				return getContentDocument(lid, sourcePageId, facesContext);
			} else { 
				return goBack(sourcePageId);
			}
		}
		
	}
	
	/**
	 * Returns a navigation result that stops further navigation.
	 */
	public NavigationResult getContentDocument(long lId, int sourcePageId, FacesContext facesContext) {
			String articleContentType = ""; 
			File file = null;
			// A null target with stop set tells the dispatcher to navigate no further.
			NavigationResult navRes = new NavigationResult(null);
			navRes.setStop(true);
			return navRes;
	}
	
	/**
	 * Find the content which download is requested.
	 */
	public Location getContentLocation(long lId, FacesContext facesContext) {
		return null;
	}
	
	// --- PRIVATE METHODS ---
	
	/**
	 * Alows to download file.
	 */
	private void downloadFile( File file, String articleContentType, FacesContext facesContext ) throws IOException {
	    
		byte[] bytes = getBytesFromFile(file);

		FacesContext faces = FacesContext.getCurrentInstance();
		HttpServletResponse response = (HttpServletResponse) faces.getExternalContext().getResponse();
		response.setContentType(articleContentType);
		// The file name is wrapped in double quotes inside the header.
		response.setHeader("Content-Disposition", "attachment; filename=\"" + file.getName() + "\"");
		response.setHeader("Content-Length", bytes != null ? Long.toString(bytes.length) : "0");

		try {
			ServletOutputStream out = response.getOutputStream( );
			out.write(bytes);
			// Tells JSF to skip rendering, since the body has already been written.
			faces.responseComplete();

		} catch (IOException e) {
		        log.error("Error occured while writing to output stream!");
			e.printStackTrace();
		}
		
	}

		
	/**
	 * Publishes a notification that no article content was found.
	 */
	private void putMessageOnBoard(FacesContext facesContext) {
        String bundleString = "msg.journal.article.noArticleContentFound";
		PublishingNotificationEventUtil.publishNotificationEvent(bundleString);
		log.error("Couldn't locate file handler for article content!");

	}
	
	/**
	 * Extract bytes from specified file.
	 */
	private byte[] getBytesFromFile(File file) throws IOException {
		InputStream is = new FileInputStream(file);

		// Get the size of the file
		long length = file.length();

		if (length > Integer.MAX_VALUE) {
		    log.debug("File length is bigger than Integer MAX_VALUE!");
		}

		// Create the byte array to hold the data
		byte[] bytes = new byte[(int) length];

		// Read in the bytes
		int offset = 0;
		int numRead = 0;
		// read may return fewer bytes than asked for, so the loop repeats until the array is full
		// or read returns -1 at end of stream.
		while (offset < bytes.length
		&& (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
			offset += numRead;
		}

		// Ensure all the bytes have been read in
		if (offset < bytes.length) {
			// Thrown when the file holds fewer bytes than file.length() reported.
			throw new IOException("Could not completely read file "+file.getName());
		}

		// Close the input stream and return bytes
		is.close();
		return bytes;
	}
	
	public void setNavigator(NavigationDispatcher navigator) {
		// Registered under the .jsf path, while goBack forwards to .jsp pages.
		navigator.registerNavigator("/details/journal/articleContentDownloads.jsf", this);
	}
	
	/**
	 * @param str
	 * @return true - invoked String is positive long and there is no leading zero
	 * in the representation
	 */
	private boolean isStringValidLongId(String str) {
		// Example: "1" through "9999999999999999999" match, while "0", "-5" and "01" do not.
		return str.matches("[1-9]\\d{0,18}");
	}
	
	/**
	 * @param str
	 * @return true - invoked String is a non-negative int of at most 8 digits
	 */
	private boolean isStringValidIntId(String str) {
		// Eight digits stay below Integer.MAX_VALUE, so parseInt cannot overflow. Leading zeros
		// pass, so "007" becomes 7.
		return str.matches("[0-9]\\d{0,7}");
	}
	
	/**
	 * Returns the NavigationResult for the given page with null context source so that 
	 * any context-sensitive menu is reset by the rendering device.
	 * 
	 * @param pageId id of the page to go back to
	 * @return instance of NavigationResult with null context source
	 */
	private NavigationResult goBack(int pageId) {
		// The cast selects the two-argument overload.
		return goBack(pageId, (Element) null);
	}

	/**
	 * Returns the NavigationResult for the given page with the submitted context source.
	 * 
	 * @param pageId id of the page to go back to
	 * @param ctx setContextSource from navigationResult
	 * @return instance of NavigationResult with submitted source
	 */
	private NavigationResult goBack(int pageId, Element ctx) {
	    NavigationResult ret;
	    if (pageId==PAGE_ARTICLE_CONTENT_DOWNLOAD) {
	        ret = new NavigationResult("/details/journal/articleContentDownloads.jsp");
	    } else {
	        ret = new NavigationResult("/details/journal/article.jsp");
	    }
	        
		ret.setContextSource(ctx);
		return ret;
	}
    
}
