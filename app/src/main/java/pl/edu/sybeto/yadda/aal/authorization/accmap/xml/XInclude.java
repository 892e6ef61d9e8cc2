package pl.edu.sybeto.yadda.aal.authorization.accmap.xml;

/** An included access map (class path resource). */
public class XInclude {

    /**
     * Stored as given; this class does not resolve the resource.
     */
    private String resource;

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }
}
