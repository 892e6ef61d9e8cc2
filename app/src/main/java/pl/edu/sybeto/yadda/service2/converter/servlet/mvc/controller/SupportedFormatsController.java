/*
 * Spring MVC controller that asks the conversion service for its supported input and output
 * formats and renders them in the "convertMain" view under the model keys "inputList" and
 * "outputList". The service has to be injected through the setter before the first request is
 * handled.
 */
package pl.edu.sybeto.yadda.service2.converter.servlet.mvc.controller;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

import pl.edu.sybeto.yadda.service2.converter.IConverterService;
import pl.edu.sybeto.yadda.service2.converter.ListFormatsRequest;
import pl.edu.sybeto.yadda.service2.converter.ListFormatsResponse;

public class SupportedFormatsController implements Controller {
    
    public static final String formatListViewName = "convertMain";

    private IConverterService converterService;

    public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response) throws Exception {
        
        Map<String, List<String>> map = new HashMap<String, List<String>>();
    
        ListFormatsResponse listResp = converterService.listSupportedFormats(new ListFormatsRequest(ListFormatsRequest.FormatType.INPUT));
        // Arrays.asList gives a fixed-size list view backed by the returned array, not a copy.
        map.put("inputList", Arrays.asList(listResp.getFormats()));
        
        // The same variable is reused for the second call; only the lists taken from each response
        // go into the model.
        listResp = converterService.listSupportedFormats(new ListFormatsRequest(ListFormatsRequest.FormatType.OUTPUT));
        map.put("outputList", Arrays.asList(listResp.getFormats()));
        
        return new ModelAndView(formatListViewName, map);
    }

    public void setConverterService(IConverterService converterService) {
        this.converterService = converterService;
    }
}
