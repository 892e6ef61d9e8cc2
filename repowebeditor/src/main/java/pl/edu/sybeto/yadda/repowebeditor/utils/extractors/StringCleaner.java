package pl.edu.sybeto.yadda.repowebeditor.utils.extractors;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class StringCleaner {

    /**
     * Null, empty and whitespace-only values become "", so views never show "null"; any other
     * value is returned as it is.
     */
    public String blankToEmptyString(String value) {
        // Non-blank values keep their surrounding whitespace, so " a " stays " a ".
        return StringUtils.isBlank(value) ? "" : value;
    }
}
