package pl.edu.sybeto.yadda.aal.authorization.accmap.xml;

/** A parameter of a test; with a name it is a named parameter. */
public class XParam {

    /**
     * With a null name the value is positional and keeps its place among the positional
     * parameters.
     */
    private String name;

    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
