package pl.edu.sybeto.yadda.service2.user.token;

import java.io.Serializable;

/**
 * Proof of identity presented to a user catalog or an authentication manager.
 */
public abstract class SecurityToken implements Serializable {

    /**
     * No fields here; each subclass declares its own serialVersionUID.
     */
    private static final long serialVersionUID = 1L;
}
