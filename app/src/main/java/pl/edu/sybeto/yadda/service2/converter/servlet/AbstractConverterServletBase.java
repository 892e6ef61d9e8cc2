/*
 * Shared base for the converter servlets: it holds the injected conversion service and
 * format-to-extension mapper and gives subclasses two ways to answer, a one-line plain-text
 * message or a streamed file download. Both fields are set through the setters when the servlet is
 * wired up, and a subclass calls one of the two helpers once per request to finish its response.
 */
package pl.edu.sybeto.yadda.service2.converter.servlet;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.URLEncoder;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.service2.converter.IConverterService;
import pl.edu.sybeto.yadda.service2.converter.format.mapper.IFormatToExtensionMapper;

public abstract class AbstractConverterServletBase extends HttpServlet {

    private static final long serialVersionUID = -1258424571749175854L;
    
    /**
     * Non-static and built from getClass(), so messages are logged under the concrete subclass
     * name, not this base class.
     */
    protected final Logger log = LoggerFactory.getLogger(getClass());
    
    protected IConverterService converterService;
    
    protected IFormatToExtensionMapper formatToExtensionMapper;

    /**
     * Content type and UTF-8 encoding are set before getWriter, because the writer picks up its
     * charset when it is obtained.
     */
    protected void putMessageToResponse(String msg, HttpServletResponse response) throws IOException {
        response.setContentType("text/plain");
        response.setCharacterEncoding("utf-8");
        PrintWriter out = response.getWriter();
        out.write(msg);
        out.write('\n');
    }

    /**
     * The header is "attachment" alone when no name is known; otherwise the original name, a dot
     * and the mapped extension are URL-encoded together, e.g. name "my paper" with extension "pdf"
     * gives "attachment; filename=my+paper.pdf".
     */
    protected void sendStreamAsResponse(InputStream in, String orygFileName, String newFormat, HttpServletResponse resp) throws IOException {
        StringBuffer contentHeaderBuffer = new StringBuffer("attachment");
        if (orygFileName != null) {
            contentHeaderBuffer.append("; filename=");
            contentHeaderBuffer.append(URLEncoder.encode(orygFileName + '.' + formatToExtensionMapper.match(newFormat),
                "UTF-8"));
        }
        
        // Set before the output stream is taken and written to, since headers cannot change once
        // the response is committed.
        resp.setHeader("Content-disposition", contentHeaderBuffer.toString());
        
        ServletOutputStream outputStream = resp.getOutputStream();

        try {
            // Copies in 1024-byte chunks until read returns -1; a read of 0 bytes writes nothing
            // and the loop goes on.
            byte[] buf = new byte[1024];
            int count = 0;
            while ((count = in.read(buf)) >= 0) {
                ((OutputStream) outputStream).write(buf, 0, count);
            }
        } finally {
            // The input is closed even when reading or writing throws.
            in.close();
        }
        // Closed only once the whole stream is sent: a failure while reading leaves the response
        // uncommitted, so it ends with an error and not as a complete answer.
        ((OutputStream) outputStream).close();
    }

    public void setConverterService(IConverterService converterService) {
        this.converterService = converterService;
    }

    public void setFormatToExtensionMapper(IFormatToExtensionMapper formatToExtensionMapper) {
        this.formatToExtensionMapper = formatToExtensionMapper;
    }
}
