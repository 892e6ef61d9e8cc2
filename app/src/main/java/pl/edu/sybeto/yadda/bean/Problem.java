package pl.edu.sybeto.yadda.bean;

/**
 * One reason why a bean is not ready for work.
 */
public class Problem {

    private final String description;

    public Problem(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        // Gives just the description, so printed problem lists read as plain messages.
        return description;
    }
}
