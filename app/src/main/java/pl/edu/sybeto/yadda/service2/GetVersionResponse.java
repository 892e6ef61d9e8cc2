/*
 * Response carrying an API version string. VersionHelper.isCompatible compares such strings by
 * their text before the first dot.
 */
package pl.edu.sybeto.yadda.service2;

/**
 * The API version a service implements.
 */
public class GetVersionResponse extends GenericResponse {

    private static final long serialVersionUID = 1L;

    private String version;

    public GetVersionResponse() {
    }

    public GetVersionResponse(String version) {
        this.version = version;
    }

    /**
     * Builds a failed response whose version stays null.
     */
    public GetVersionResponse(YaddaError error) {
        super(error);
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
