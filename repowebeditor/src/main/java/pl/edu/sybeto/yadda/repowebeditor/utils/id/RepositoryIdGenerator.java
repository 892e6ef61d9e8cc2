package pl.edu.sybeto.yadda.repowebeditor.utils.id;

import org.springframework.stereotype.Component;

import pl.edu.sybeto.yadda.tools.id.IIDGenerator;
import pl.edu.sybeto.yadda.tools.id.UUIDGenerator;

/**
 * Makes the ids of new repository elements: "bwmeta1.element." followed by a random UUID without
 * dashes, e.g. "bwmeta1.element.3f2504e04f8941d39a0c0305e82c3301".
 */
@Component
public class RepositoryIdGenerator {

    private static final String ELEMENT_ID_PREFIX = "bwmeta1.element.";

    private final IIDGenerator generator = new UUIDGenerator();

    public String newIdForElement() throws IdGenerationException {
        try {
            // Any runtime failure is wrapped as IdGenerationException, including a null result
            // that fails at replace.
            return ELEMENT_ID_PREFIX + generator.generate(null).replace("-", "");
        } catch (RuntimeException e) {
            throw new IdGenerationException("can't generate element id", e);
        }
    }
}
