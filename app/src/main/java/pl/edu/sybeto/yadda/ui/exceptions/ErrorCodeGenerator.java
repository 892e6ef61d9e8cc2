/*
 * Produces error codes of the form prefix_id. The prefix is read from configuration parameter
 * "errorCode/prefix" on each call, and the id comes from four random bytes encoded in Base64.
 */
package pl.edu.sybeto.yadda.ui.exceptions;

import com.google.common.base.Joiner;

import java.util.Random;

import org.apache.commons.codec.binary.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.services.configuration.ConfigurationService;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationServiceException;

public class ErrorCodeGenerator {

    Logger logger = LoggerFactory.getLogger(ErrorCodeGenerator.class);


    private ConfigurationService configurationService;
    private Random random = new Random();
    /**
     * skipNulls drops a null prefix, leaving the id alone. The empty fallback prefix is not null,
     * so it still yields a leading "_".
     */
    private static final Joiner JOINER = Joiner.on("_").skipNulls();

    public ErrorCodeGenerator(ConfigurationService configurationService) {
        this.configurationService = configurationService;
    }

    public String generateCode() {
        return JOINER.join(getPrefix(), generateExceptionId());
    }

    private String getPrefix() {
        String prefix = "";
        try {
            prefix = configurationService.getParameter("errorCode/prefix");
        } catch (ConfigurationServiceException e) {
            logger.warn("can't get code prefix from configuration ",e);
        }
        return prefix;
    }

    private String generateExceptionId() {
        // Four bytes encode to eight Base64 characters ending in "=="; stripping the padding
        // leaves six characters.
        byte[] buffer = new byte[4];
        random.nextBytes(buffer);
        String exceptionId = new String(Base64.encodeBase64(buffer, false));
        // Removes one "=" per pass until none trails.
        while (exceptionId.endsWith("=")) {
            // remove all trailing padding
            exceptionId = exceptionId.substring(0, exceptionId.lastIndexOf("="));
        }
        return exceptionId;
    }
}
