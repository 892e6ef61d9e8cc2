package pl.edu.sybeto.yadda.desklight.ui.context.security;

import java.util.EventListener;

/**
 * Told of the changes in the security database.
 */
public interface SecurityManagementListener extends EventListener {

    /**
     * Called for each user, group or role that is added, altered or removed.
     */
    void securityBaseChanged(SecurityManagerEvent e);
}
