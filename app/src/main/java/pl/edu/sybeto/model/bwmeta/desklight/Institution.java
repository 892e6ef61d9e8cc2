package pl.edu.sybeto.model.bwmeta.desklight;

/**
 * An institution record (publisher, affiliation, ...) with its name.
 */
public class Institution extends Identified {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
