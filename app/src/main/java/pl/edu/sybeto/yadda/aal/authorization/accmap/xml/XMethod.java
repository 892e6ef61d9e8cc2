package pl.edu.sybeto.yadda.aal.authorization.accmap.xml;

/** A test method: its name in tests and the AccmMethod class implementing it. */
public class XMethod {

    private String name;

    /**
     * Loaded with Class.forName in AccessMap.addMethod, so the class must be visible to that class
     * loader.
     */
    private String className;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
