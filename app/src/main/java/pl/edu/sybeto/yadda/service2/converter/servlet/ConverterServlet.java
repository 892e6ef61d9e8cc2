/*
 * Takes a multipart POST carrying an uploaded file and conversion options, builds a
 * ConversionRequest and hands it to the conversion service. A synchronous call answers with the
 * converted file as a download; an asynchronous one answers with a process id in plain text, and
 * stores the file name and output format as aux params so DataDisposerServlet can name the
 * download later. A request that is not multipart, an upload that cannot be parsed, a failed
 * conversion or an unknown output type each ends in a ServletException.
 */
package pl.edu.sybeto.yadda.service2.converter.servlet;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileItemFactory;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.fileupload.servlet.ServletRequestContext;

import pl.edu.sybeto.yadda.service2.converter.AuxParam;
import pl.edu.sybeto.yadda.service2.converter.ConversionRequest;
import pl.edu.sybeto.yadda.service2.converter.ConversionResponse;
import pl.edu.sybeto.yadda.service2.converter.dto.IConversionDTO.DTOType;
import pl.edu.sybeto.yadda.service2.converter.dto.InternalIdConversionDTO;
import pl.edu.sybeto.yadda.service2.converter.dto.StreamConversionDTO;

public class ConverterServlet extends AbstractConverterServletBase {

    /**
     * Names of the multipart form fields read in doPost.
     */
    public static final String PARAM_RESOURCE = "resource", PARAM_FORMAT_IN = "format_in",
        PARAM_FORMAT_OUT = "format_out", PARAM_ASYNC_MODE = "async_mode", PARAM_MAX_CONV_COUNT = "max_conv_count";

    private static final long serialVersionUID = -8916211989046050079L;

    /**
     * One disk-backed factory is shared by all requests; its default settings decide which
     * uploaded items stay in memory and which go to temporary files.
     */
    private FileItemFactory factory = new DiskFileItemFactory();

    @SuppressWarnings("unchecked")
    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        
        if (ServletFileUpload.isMultipartContent(new ServletRequestContext(req))) {
            
            try {
                ServletFileUpload multipart = new ServletFileUpload(factory);
                List<FileItem> list =   multipart.parseRequest(req);
                
                // Fields may arrive in any order; a missing field keeps the default below (no
                // stream, null formats, synchronous, at most 1 conversion), and a repeated field
                // keeps its last value.
                ListIterator<FileItem> params = list.listIterator();
                BufferedInputStream stream = null;
                String fileName = null, inputFormat = null, outputFormat = null;
                boolean isAsync = false;
                int maxConvCount = 1;
                
                while (params.hasNext()) {
                    FileItem param = params.next();
                    // this is file resource - a bit of different handling
                    if (PARAM_RESOURCE.equals(param.getFieldName())) {
                        stream = new BufferedInputStream(param.getInputStream());
                        // The file name as sent by the client; it is null for a plain form field
                        // and is later used to name the download.
                        fileName = param.getName();
                    } else if (PARAM_FORMAT_IN.equals(param.getFieldName())) {
                        inputFormat = param.getString();
                    } else if (PARAM_FORMAT_OUT.equals(param.getFieldName())) {
                        outputFormat = param.getString();
                    } else if (PARAM_ASYNC_MODE.equals(param.getFieldName())) {
                        // Boolean.valueOf yields true only for "true" in any letter case; any
                        // other text, such as "yes" or "1", means synchronous.
                        isAsync = Boolean.valueOf(param.getString());
                    } else if (PARAM_MAX_CONV_COUNT.equals(param.getFieldName())) {
                        // A value that is not a number, e.g. "two", throws NumberFormatException,
                        // which is not caught here and leaves doPost.
                        maxConvCount = Integer.valueOf(param.getString());
                    } else {
                        log.warn("unknown multipart element: " + param.getFieldName());
                    }
                }

                // Stays null in synchronous mode, where nothing needs to be remembered for a later
                // download.
                Map<String, AuxParam> auxParams = null;
                if (isAsync) {
                    auxParams = new HashMap<String, AuxParam>(); 
                    if (fileName != null) {
                        // These keys are the ones DataDisposerServlet reads back to build the
                        // Content-disposition header for the finished result.
                        auxParams.put("$filename$", new AuxParam(fileName, true));
                    }
                    auxParams.put("$output_format$", new AuxParam(outputFormat, true));
                }

                // The stream is wrapped even when no resource field was sent, so it may be null;
                // the last argument is the negation of the async flag, true for the default
                // synchronous call.
                ConversionRequest convReq = new ConversionRequest(new StreamConversionDTO(stream), inputFormat, outputFormat, maxConvCount,
                    DTOType.STREAM, !isAsync);
                convReq.setAuxConversionParams(auxParams);
                ConversionResponse convResp = converterService.convert(convReq);

                // The service's error message and its exception, as cause, are carried into the
                // ServletException.
                if (!convResp.isOK()) {
                    throw new ServletException(convResp.getError().getMssg(), convResp.getError().getException());
                }

                // A stream output is sent at once, named after the uploaded file; an internal id
                // output is returned as text so the client can fetch the result from
                // DataDisposerServlet with that id as process_id.
                if (DTOType.STREAM.equals(convResp.getOutput().getDTOType())) {
                    sendStreamAsResponse(((StreamConversionDTO) convResp.getOutput()).getStream(), fileName, outputFormat, resp);
                } else if (DTOType.INTERNAL_ID.equals(convResp.getOutput().getDTOType())) {
                    String processId = (String) ((InternalIdConversionDTO) convResp.getOutput()).getData();
                    putMessageToResponse(processId, resp);
                } else {
                    throw new ServletException("unexpected output DTO type: " + convResp.getOutput().getDTOType());
                }
                
            } catch (FileUploadException e) {
                // Parse failures of the multipart body are wrapped so doPost only throws the
                // servlet exception types.
                throw new ServletException("exception uccured when processing uploaded file!", e);
            }
            
        } else {
            throw new ServletException("multipart content expected!");
        }
    }
}
