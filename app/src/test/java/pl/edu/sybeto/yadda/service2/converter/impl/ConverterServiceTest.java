/*
 * Checks that ConverterService builds a chain of converter modules from an input format to an
 * output format, and refuses the chain when it needs more steps than the request allows. Two
 * Tagger modules, keyed by their input and output formats, make jpg reachable from tiff only
 * through png. Each module appends its output format, so the result shows the path taken.
 */
package pl.edu.sybeto.yadda.service2.converter.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

import pl.edu.sybeto.yadda.service2.converter.AuxParam;
import pl.edu.sybeto.yadda.service2.converter.ConversionRequest;
import pl.edu.sybeto.yadda.service2.converter.ConversionResponse;
import pl.edu.sybeto.yadda.service2.converter.dto.IConversionDTO;
import pl.edu.sybeto.yadda.service2.converter.dto.StreamConversionDTO;
import pl.edu.sybeto.yadda.service2.converter.modules.AbstractConverterModule;
import pl.edu.sybeto.yadda.service2.converter.modules.ConverterModuleException;
import pl.edu.sybeto.yadda.service2.converter.modules.IConverterModule;

public class ConverterServiceTest {

    /** Appends the name of the output format to the text. */
    static class Tagger extends AbstractConverterModule {
        public IConversionDTO convert(IConversionDTO input, IConversionDTO.DTOType preferredOutput,
                String inputFormat, String outputFormat, Map<String, AuxParam> auxParams)
                throws ConverterModuleException {
            try {
                // Reads the whole input stream as text and appends ">" plus the output format, so
                // "img" becomes "img>png" after the first module.
                String text = IOUtils.toString(((StreamConversionDTO) input).getStream()) + ">" + outputFormat;
                return new StreamConversionDTO(new ByteArrayInputStream(text.getBytes("UTF-8")));
            } catch (java.io.IOException e) {
                // An IOException is wrapped with both format names, so the caller can see which
                // step failed.
                throw new ConverterModuleException(inputFormat, outputFormat, e.getMessage(), e);
            }
        }

        public IConversionDTO.DTOType[] getSupportedInputDTOTypes() {
            return new IConversionDTO.DTOType[] { IConversionDTO.DTOType.STREAM };
        }

        public IConversionDTO.DTOType[] getSupportedOutputDTOTypes() {
            // Output is the same single STREAM type as input, so one Tagger's output can feed the
            // next.
            return getSupportedInputDTOTypes();
        }
    }

    private ConverterService service() {
        Map<String, IConverterModule> modules = new HashMap<String, IConverterModule>();
        // Each key names the formats on either side of the arrow; the test relies on the service
        // chaining tiff->png and png->jpg.
        modules.put("tiff->png", new Tagger());
        modules.put("png->jpg", new Tagger());
        ConverterService service = new ConverterService();
        service.setModules(modules);
        return service;
    }

    /**
     * maxSteps limits how many modules the chain may use.
     */
    private ConversionRequest request(int maxSteps) {
        return new ConversionRequest(new StreamConversionDTO(new ByteArrayInputStream("img".getBytes())),
                "tiff", "jpg", maxSteps, IConversionDTO.DTOType.STREAM, true);
    }

    @Test
    public void conversionGoesThroughAChainOfModules() throws Exception {
        ConversionResponse response = service().convert(request(2));
        // tiff to png gives "img>png", then png to jpg gives "img>png>jpg".
        assertEquals("img>png>jpg", IOUtils.toString(((StreamConversionDTO) response.getOutput()).getStream()));
    }

    @Test
    public void chainLongerThanAllowedIsRefused() {
        // Two steps are needed and only one is allowed, so the service answers with an error
        // response instead of throwing.
        ConversionResponse response = service().convert(request(1));
        assertFalse(response.isOK());
        assertEquals(ConverterService.NO_CONVERSION, response.getError().getCode());
    }
}
