package pl.edu.sybeto.yadda.service2.converter;

import java.util.Map;

import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service2.converter.dto.IConversionDTO;

/**
 * Asks to convert the input from one format to another, in at most maxConversionCount steps,
 * giving the result in the preferred form; synchronously, or else returning the id of the
 * conversion to fetch the result by later.
 */
public class ConversionRequest extends GenericRequest {

    private static final long serialVersionUID = 1L;

    /**
     * Transient, so a request that is serialized arrives with a null input. The input only reaches
     * the service within the process.
     */
    private final transient IConversionDTO input;
    private final String inputFormat;
    private final String outputFormat;
    /**
     * Limits the number of modules in a chain. With 0 or less no chain is found and the conversion
     * fails with NO_CONVERSION.
     */
    private final int maxConversionCount;
    /**
     * Used only for the last step of a synchronous conversion. Asynchronous results are always
     * streams.
     */
    private final IConversionDTO.DTOType preferredOutput;
    private final boolean sync;
    /**
     * The only mutable field. It is null when unset and is passed to every module as it is.
     */
    private Map<String, AuxParam> auxConversionParams;

    public ConversionRequest(IConversionDTO input, String inputFormat, String outputFormat, int maxConversionCount,
            IConversionDTO.DTOType preferredOutput, boolean sync) {
        this.input = input;
        this.inputFormat = inputFormat;
        this.outputFormat = outputFormat;
        this.maxConversionCount = maxConversionCount;
        this.preferredOutput = preferredOutput;
        this.sync = sync;
    }

    public IConversionDTO getInput() {
        return input;
    }

    public String getInputFormat() {
        return inputFormat;
    }

    public String getOutputFormat() {
        return outputFormat;
    }

    public int getMaxConversionCount() {
        return maxConversionCount;
    }

    public IConversionDTO.DTOType getPreferredOutput() {
        return preferredOutput;
    }

    public boolean isSync() {
        return sync;
    }

    public Map<String, AuxParam> getAuxConversionParams() {
        return auxConversionParams;
    }

    public void setAuxConversionParams(Map<String, AuxParam> auxConversionParams) {
        this.auxConversionParams = auxConversionParams;
    }
}
