package pl.edu.sybeto.yadda.desklight.ui.context.security;

import pl.edu.sybeto.yadda.desklight.ui.context.SecurityManagementContext;

/**
 * A component that works on the security database of a security management context.
 */
public interface SecurityManagementContextAware {

    /**
     * The panel implementation stores the context and then calls a hook that sees both the old and
     * the new one.
     */
    void setSecurityManagementContext(SecurityManagementContext context);

    SecurityManagementContext getSecurityManagementContext();
}
