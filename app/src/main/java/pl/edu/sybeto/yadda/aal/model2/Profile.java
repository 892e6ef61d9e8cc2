/*
 * An immutable serializable holder of one name, fixed by the constructor, with null accepted as
 * is.
 */
package pl.edu.sybeto.yadda.aal.model2;

import java.io.Serializable;

/** A user's profile: the full name. */
public class Profile implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;

    public Profile(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
