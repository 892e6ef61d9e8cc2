/*
 * Serves the result of an earlier asynchronous conversion: it asks the conversion service for the
 * status of the process_id parameter and, once the process is done, streams its output as a
 * download named from the aux params stored when the conversion was submitted. An in-progress
 * process gets a plain-text message, so the client has to ask again later. A missing id, a failed
 * lookup, a failed conversion or an unknown status each ends in a ServletException. Output that is
 * not a stream is first turned into one by the injected dataTypeConverter, and POST takes the same
 * path as GET.
 */
package pl.edu.sybeto.yadda.service2.converter.servlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.service2.converter.ConversionStatus;
import pl.edu.sybeto.yadda.service2.converter.ConversionStatus.Status;
import pl.edu.sybeto.yadda.service2.converter.ConversionStatusResponse;
import pl.edu.sybeto.yadda.service2.converter.ConverterGenericException;
import pl.edu.sybeto.yadda.service2.converter.ProcessIdRequest;
import pl.edu.sybeto.yadda.service2.converter.dto.IConversionDTO;
import pl.edu.sybeto.yadda.service2.converter.dto.IConversionDTO.DTOType;
import pl.edu.sybeto.yadda.service2.converter.dto.IDataTypeConverter;
import pl.edu.sybeto.yadda.service2.converter.dto.StreamConversionDTO;

public class DataDisposerServlet extends AbstractConverterServletBase {
    
    public static final String PARAM_PROCESS_ID = "process_id";

    private static final long serialVersionUID = -8916211989046050079L;

    /**
     * Hides the base class field, but both are built from getClass(), so they log under the same
     * name.
     */
    protected final Logger log = LoggerFactory.getLogger(getClass());

    /**
     * Used only when the finished output is not a stream; it must be injected before such a result
     * is requested.
     */
    protected IDataTypeConverter dataTypeConverter;
    
    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        // POST is handled exactly like GET, so process_id may come from the query string or a form
        // field.
        doGet(req, resp);
    }

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        // An empty value is not null, so it still goes to the service and any error comes from the
        // lookup.
        String processId = req.getParameter(PARAM_PROCESS_ID);
        if (processId != null) {
            ConversionStatusResponse statusResp  = converterService.getStatus(new ProcessIdRequest(processId));
            if (statusResp.isOK()) {
                ConversionStatus convStatus = statusResp.getStatus();
                if (Status.IN_PROGRESS.equals(convStatus.getStatus())) {
                    putMessageToResponse("process " + processId + " is still in progress", resp);
                } else if (Status.DONE.equals(convStatus.getStatus())) {
                    IConversionDTO convDTO = statusResp.getOutput();
                    // DONE without output is treated as an error, not as an empty download.
                    if (convDTO == null) {
                        throw new ServletException("conversion process has finished but no output DTO was found!");
                    }
                    
                    // File name and format come from the aux params saved at submission under the
                    // keys ConverterServlet uses; without "$filename$" the header carries no file
                    // name.
                    if (DTOType.STREAM.equals(convDTO.getDTOType())) {
                        // easy case
                        sendStreamAsResponse(((StreamConversionDTO) convDTO).getStream(), 
                            convStatus.getAuxParams().get("$filename$"),
                            convStatus.getAuxParams().get("$output_format$"),
                            resp);
                    } else {
                        // hard case: the output has to be converted to a stream first
                        try {
                            log.warn("requested DTO is not streamed, performing conversion...");
                            // The cast expects the converter to return a StreamConversionDTO for
                            // the STREAM target; a null result is reported as an inability to
                            // convert.
                            StreamConversionDTO converted = (StreamConversionDTO) dataTypeConverter.convert(convDTO, DTOType.STREAM);
                            if (converted == null) {
                                throw new ServletException("unable to convert " + convDTO.getDTOType() + " to " + DTOType.STREAM);
                            }
                            sendStreamAsResponse(converted.getStream(), 
                                convStatus.getAuxParams().get("$filename$"), 
                                convStatus.getAuxParams().get("$output_format$"),
                                resp);
                            
                        } catch (ConverterGenericException e) {
                            throw new ServletException("exception occurred when converting data to streamed DTO", e);
                        }
                    }
                } else if (Status.FAILED.equals(convStatus.getStatus())) {
                    // The stored conversion error becomes the cause of the thrown exception.
                    throw new ServletException("conversion didn't succeeded!", convStatus.getConversionError());
                } else {
                    throw new ServletException("unexpected status: " + convStatus.getStatus());
                }
                
            } else {
                // The status lookup itself failed; its message and exception are passed on.
                throw new ServletException(statusResp.getError().getMssg(), statusResp.getError().getException());
            }
            
        } else {
            throw new ServletException("process_id parameter missing!");
        }
    }

    public void setDataTypeConverter(IDataTypeConverter dataTypeConverter) {
        this.dataTypeConverter = dataTypeConverter;
    }
}
