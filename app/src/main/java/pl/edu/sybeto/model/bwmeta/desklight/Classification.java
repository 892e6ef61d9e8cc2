package pl.edu.sybeto.model.bwmeta.desklight;

/**
 * A classification (category scheme) record with its name.
 */
public class Classification extends Identified {

    /**
     * Besides what Identified holds, a classification carries only its name.
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
