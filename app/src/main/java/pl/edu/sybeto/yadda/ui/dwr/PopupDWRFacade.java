package pl.edu.sybeto.yadda.ui.dwr;

import java.io.IOException;
import java.util.regex.Matcher;

import javax.servlet.ServletException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.directwebremoting.WebContextFactory;

import pl.edu.sybeto.yadda.service2.mdi.MetadataIndexException;
import pl.edu.sybeto.yadda.tools.metadata.IBwmetaMapper;
import pl.edu.sybeto.yadda.tools.metadata.model.DocAuthor;
import pl.edu.sybeto.yadda.tools.metadata.model.DocId;
import pl.edu.sybeto.yadda.tools.metadata.model.DocMetadata;

/**
 * Facade for handling all popup window queries. All queries return a String that
 * contains the result, most commonly a html content.
 */
public class PopupDWRFacade
{
        
    /** Class logger. */
    private final static Log log = LogFactory.getLog(PopupDWRFacade.class);
    
    // /////////////////////////////////////////////////////////////////////
    // ////////////////////// injected fields //////////////////////////////
    // /////////////////////////////////////////////////////////////////////

    /*** Bwmeta mapper. */
    private IBwmetaMapper bwmetaMapper;

    // /////////////////////////////////////////////////////////////////////
    // ///////////////////// public invokeables ////////////////////////////
    // /////////////////////////////////////////////////////////////////////
    
    /**
     * Return JSF forwarded to POPUP view
     * 
     * @param coverUrl  URL substituted for the @@url@@ placeholder
     * @param name      name substituted for the @@name@@ placeholder
     * @return          rendered popup HTML, empty on error
     */
    public String getPopup(String coverUrl, String name) 
    {
        // Starts empty so that any failure below still returns "" to the DWR caller instead of
        // null.
        String html = "";
        try 
        {
            html = WebContextFactory.get().forwardToString("/WEB-INF/dwr/popup/picture.jsf");
            // Both values are escaped before substitution, and Matcher.quoteReplacement stops a
            // '$' or '\' in them from being read as a group reference by replaceAll. Every
            // occurrence of each placeholder is replaced.
            html = html.replaceAll("@@name@@", Matcher.quoteReplacement(escapeHtml(name)))
                       .replaceAll("@@url@@", Matcher.quoteReplacement(escapeHtml(coverUrl)));
        } catch (ServletException e) {
            log.error("getPopup() Cannot prepare popup", e);
        } catch (IOException e) {
            log.error("getPopup() Cannot prepare popup", e);
        } catch (Exception e) {
            // Catches anything else the forward may throw, so the popup call itself never fails;
            // the caller only sees an empty result.
            log.error("getPopup() Cannot prepare popup", e);
        }
        
        // done
        return html;
    }

    /**
     * Return JSF forwarded to BibTex view
     * 
     * @param extId     extId of the element
     * @return          rendered BibTeX popup HTML, empty if unavailable
     */
    public String getBibTexPopup(String extId)
    {
        // prepare
        String html = null;
        // With no mapper or no id there is nothing to render, so the template forward is skipped
        // entirely.
        if (bwmetaMapper==null || extId==null || extId.length()<=0)
        {
            return "";
        }
        DocMetadata meta = null;
        
        try
        {
            html = WebContextFactory.get().forwardToString("/WEB-INF/dwr/popup/bibtex.jsf");
            if (bwmetaMapper!=null)
            {
                // The id is always wrapped as a BWMETA1 identifier, so extId must be a bwmeta
                // element id.
                meta = bwmetaMapper.map(new DocId("bwmeta1.id-class.BWMETA1", extId));
            }
        }
        catch (MetadataIndexException e)
        {
            // Only the id is logged here, not the exception; a null meta then makes the method
            // return "".
            log.error("Couldn't get docMetadata from bwmetaMapper for element with extId="+extId);
            meta = null;
        }
        catch (ServletException e)
        {
            log.error(e);
            meta = null;
        }
        catch (IOException e)
        {
           log.error(e);
           meta = null;
        }
        
        // check and replace all elements (if neccessary)
        if (meta==null || html==null)
        {
            return "";
        }
        
        // apply data
        html = html.replaceFirst("@@journal@@", Matcher.quoteReplacement(escapeHtml(checkEmpty(meta.getJournal()))));
        html = html.replaceFirst("@@article@@", Matcher.quoteReplacement(escapeHtml(checkEmpty(meta.getTitle()))));
        
        String pageFrom = meta.getPageFrom();
        String pageTo   = meta.getPageTo();
        String pages    = null;
        // The range is built if either end is non-empty. With only pageFrom "12" set, a null
        // pageTo is copied from it, giving "12 - 12".
        if ((pageFrom!=null && pageFrom.length()>0) || (pageTo!=null && pageTo.length()>0))
        {
            // Only null is replaced, not an empty string, so pageFrom "" with pageTo "7" gives " -
            // 7".
            pageFrom = pageFrom != null ? pageFrom : pageTo; 
            pageTo = pageTo != null ? pageTo : pageFrom;
            pages  = pageFrom + " - "+ pageTo;
        }
        html = html.replaceFirst("@@pages@@",  Matcher.quoteReplacement(escapeHtml(checkEmpty(pages))));
        
        String authorsHTML = "";
        for (DocAuthor a : meta.getAuthors())
        {
            // Authors are joined with ", " as forenames, a space, then surname. A null name part
            // appears as the text "null".
            authorsHTML += (authorsHTML.length()>0?", ":"") + a.getForenames() + " "+a.getSurname();
        }
        html = html.replaceFirst("@@authors@@", Matcher.quoteReplacement(escapeHtml(checkEmpty(authorsHTML))));
        html = html.replaceFirst("@@metadata@@", Matcher.quoteReplacement(escapeHtml(checkEmpty(meta.toBibTeX()))));
            
        // done
        return html;
    }

    
    // /////////////////////////////////////////////////////////////////////
    // ////////////////// private aux stuff ////////////////////////////////
    // /////////////////////////////////////////////////////////////////////
    
    /**
     * Checks if param is null or empty and returns string for empty result if
     * required.
     * 
     * @param emptyResult   value to check
     * @return              the value, or "---" if it is null or empty
     */
    private String checkEmpty(final String emptyResult)
    {
        // Both null and "" map to "---", so every placeholder gets some visible text.
        if (emptyResult == null || emptyResult.length() <= 0)
        {
            return "---";
        }
        return emptyResult;
    }
    
    /**
     * Encodes HTML special characters so the value is rendered as text.
     * 
     * @param value     value to encode
     * @return          encoded value, or null if the value is null
     */
    private static String escapeHtml(final String value)
    {
        // A null input stays null. quoteReplacement in getPopup is then called with that null.
        if (value == null)
        {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            switch (c)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                // Escaping the single quote as well makes the value usable inside attributes
                // quoted either way.
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
    
    // /////////////////////////////////////////////////////////////////////
    // ////////////////////////// injected /////////////////////////////////
    // /////////////////////////////////////////////////////////////////////

    public void setBwmetaMapper(IBwmetaMapper bwmetaMapper)
    {
        this.bwmetaMapper = bwmetaMapper;
    }
    
    
}
