/*
 * Streams a file from an archive facade to the client. The path after the servlet mapping is the
 * file id, and the request parameters are passed as extra load arguments. The facade is looked up
 * per request from the Spring web context under a bean name set at init. Each request gets a short
 * random id that is logged with any failure and handed to an error page chosen by failure kind:
 * not found gives 404, access denied 403, and others 500. GET and POST are handled alike.
 */
package pl.edu.sybeto.yadda.ui.content;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.binary.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.ui.dao.archive.Content;
import pl.edu.sybeto.yadda.ui.dao.archive.IWebArchiveFacade;
import pl.edu.sybeto.yadda.ui.details.exception.AccessViolationException;
import pl.edu.sybeto.yadda.ui.details.exception.NotFoundException;

/**
 * This servlet downloads object from the archive.
 * 
 */
public class DownloadServlet extends SpringContextAwareServlet {
    // ~ Static fields/initializers =============================================
    
    private static final long serialVersionUID = 6700944604816818405L;

    /** Logger */
    protected static final Logger log = LoggerFactory.getLogger(DownloadServlet.class);

    /**
     * Size of the block used to copy the content into the response.
     */
    private static final int BUFSIZE = 4096;
    
    // ~ Instance fields ========================================================

    /**
     * Source of the identifiers attached to logged exceptions.
     */
    protected Random random = new Random();
    
    /**
     * Spring bean name of the archive facade, taken from the archiveFacadeBean init parameter, or
     * "ArchiveFacade" when that is absent.
     */
    protected String archiveFacadeBean;
    
    /**
     * Request attribute name under which the error pages receive the random id.
     */
    public static String EXCEPTION_ID = "exceptionId";
    // ~ Methods ================================================================

    public void doGet(HttpServletRequest req,
            HttpServletResponse res) throws ServletException,
            IOException {
        // Looked up on every request from the root web application context.
        IWebArchiveFacade af = getBean(archiveFacadeBean, IWebArchiveFacade.class); 

        String fileName = req.getPathInfo();
        doDownload(req, res, af, fileName);
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException{
        doGet(request, response);
    }
    
    private void doDownload(HttpServletRequest req, HttpServletResponse resp,
            IWebArchiveFacade af, String fileId) throws IOException, ServletException {
        // Removes the leading slash of the path info; e.g. "/a/b.pdf" becomes "a/b.pdf", which is
        // also sent as the download file name.
        if (fileId.charAt(0) == '/') {
            fileId = fileId.substring(1);
        }

        // Four random bytes encode to eight Base64 characters, the last two being "=" padding,
        // which the loop strips to leave a six-character id.
        byte[] buffer = new byte[4];
        random.nextBytes(buffer);
        String possibleExceptionId = new String(Base64.encodeBase64(buffer, false));
        while (possibleExceptionId.endsWith("=")) {
            possibleExceptionId = possibleExceptionId.substring(0, possibleExceptionId.lastIndexOf("="));
        }

        try {
            Content data = af.loadData(fileId, req.getParameterMap());
            
            String contentType = data.getMime() !=null?data.getMime():"application/octet-stream";
            long size = data.getSize();
            
            byte[] bbuf = new byte[BUFSIZE];
            InputStream in = new DataInputStream(data.getInputStream());
           
            try{
                // The first block is read before any header is set, so a stream that fails at once
                // reaches the error handlers before anything is written.
                int length = in.read(bbuf);
                 
                // Content-Length is set only for a known positive size; otherwise no length header
                // is set here.
                if (size > 0){
                    int sizeInt = (int)data.getSize();
                    resp.setContentLength(sizeInt);
                }
                resp.setContentType(contentType);
                resp.setHeader("Content-Disposition", "attachement; filename=\"" + fileId + "\"");
                // Last-Modified is sent only when the archive supplies a timestamp.
                if (data.getLastModifictationTimestamp() != null) {
                    resp.addDateHeader("Last-Modified", data
                            .getLastModifictationTimestamp().getTime());
                }
                try{
                    OutputStream op = resp.getOutputStream();
                    try{
                        // Copies block by block until read returns -1; length always holds the
                        // byte count of the block already read.
                        while ((length != -1)) {
                            op.write(bbuf, 0, length);
                            length = in.read(bbuf);
                        }
                    }finally{
                        op.flush();
                        op.close();
                    }
                }catch(IOException e){
                    log.error("doGet() cannot read following file: "
                            + fileId+" exception id= " + possibleExceptionId, e);    
                } catch (Exception e) {
                    log.error("doGet() cannot read following file: "
                            + fileId+" exception id= " + possibleExceptionId, e);
                }
            }finally{
                // The input stream is closed in every case, including after write errors.
                in.close();
            }
        } catch (NotFoundException e) {
            resp.setStatus(HttpServletResponse.SC_NOT_FOUND);
            String nextJSP = "/WEB-INF/jsp/errors/internalNotFound.jsp";
            req.setAttribute(EXCEPTION_ID, possibleExceptionId);
            RequestDispatcher dispatcher =
                getServletContext().getRequestDispatcher(nextJSP );
            dispatcher.forward(req,resp);
            log.warn("doGet() there is no file with path: "
                    + fileId+" exception id= " + possibleExceptionId);
        } catch (AccessViolationException e) {
            log.warn("Access violation exception for:  " + fileId+" exception id= " + possibleExceptionId);
            resp.setStatus(HttpServletResponse.SC_FORBIDDEN);
            String nextJSP = "/WEB-INF/jsp/errors/internalAccessViolation.jsp";
            req.setAttribute(EXCEPTION_ID, possibleExceptionId);
            RequestDispatcher dispatcher =
                getServletContext().getRequestDispatcher(nextJSP );
            dispatcher.forward(req,resp);
        }catch(IOException e){
            log.error("doGet() cannot read following file: "
                    + fileId+" exception id= " + possibleExceptionId, e);
            resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            String nextJSP = "/WEB-INF/jsp/errors/internalError.jsp";
            req.setAttribute(EXCEPTION_ID, possibleExceptionId);
            RequestDispatcher dispatcher =
                getServletContext().getRequestDispatcher(nextJSP );
            dispatcher.forward(req,resp);
        } catch (Exception e) {
            log.error("doGet() cannot download a file! path: "
                    + fileId+" exception id= " + possibleExceptionId, e);
            resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            String nextJSP = "/WEB-INF/jsp/errors/internalError.jsp";
            req.setAttribute(EXCEPTION_ID, possibleExceptionId);
            RequestDispatcher dispatcher =
                getServletContext().getRequestDispatcher(nextJSP );
            dispatcher.forward(req,resp);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.http.HttpServlet#init()
     */
    @Override
    public void init() throws ServletException {
        // GenericServlet.init(ServletConfig) stores the config before calling this method, so the
        // init parameter is readable here.
        archiveFacadeBean = getServletConfig().getInitParameter("archiveFacadeBean");
        if(archiveFacadeBean == null){
            archiveFacadeBean = "ArchiveFacade";
        }
        super.init();
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.GenericServlet#service(javax.servlet.ServletRequest,
     *      javax.servlet.ServletResponse)
     */
    @Override
    public void service(ServletRequest req,
            ServletResponse res) throws ServletException, IOException {
        // Delegates unchanged to HttpServlet, which dispatches to doGet or doPost by HTTP method.
        super.service(req, res);
    }

}
