package pl.edu.sybeto.yadda.service3.process.protocol;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Starts the process of the given name on the given input items instead of its own source.
 */
public class FeedProcessRequest extends StartProcessRequest {

    private static final long serialVersionUID = 1L;

    /**
     * The items given to the process in place of what its own source would produce. The list is
     * kept exactly as passed, not copied.
     */
    private final List<? extends Serializable> input;

    public FeedProcessRequest(String processName, Map<String, Serializable> auxParams,
            List<? extends Serializable> input) {
        super(processName, auxParams);
        this.input = input;
    }

    public List<? extends Serializable> getInput() {
        return input;
    }
}
