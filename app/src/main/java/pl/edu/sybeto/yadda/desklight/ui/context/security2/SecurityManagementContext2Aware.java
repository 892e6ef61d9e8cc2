package pl.edu.sybeto.yadda.desklight.ui.context.security2;

import pl.edu.sybeto.yadda.desklight.ui.context.SecurityManagementContext2;

/**
 * A component that works on the user catalog of a security management context.
 */
public interface SecurityManagementContext2Aware {

    /**
     * Gives the component the context whose user catalog it works on.
     */
    void setSecurityManagementContext2(SecurityManagementContext2 context);

    SecurityManagementContext2 getSecurityManagementContext2();
}
