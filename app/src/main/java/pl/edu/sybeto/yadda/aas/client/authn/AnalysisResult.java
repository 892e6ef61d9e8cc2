package pl.edu.sybeto.yadda.aas.client.authn;

/** Outcome of analysing an authentication response: success, or failure with a message. */
public class AnalysisResult {

    final boolean success;

    final String message;

    /**
     * The message is null here, so callers must handle a null message, even on failure.
     */
    public AnalysisResult(boolean success) {
        this(success, null);
    }

    public AnalysisResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
