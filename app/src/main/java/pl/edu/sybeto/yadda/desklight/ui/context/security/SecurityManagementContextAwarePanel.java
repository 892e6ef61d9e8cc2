package pl.edu.sybeto.yadda.desklight.ui.context.security;

import javax.swing.JPanel;

import pl.edu.sybeto.yadda.desklight.ui.context.SecurityManagementContext;

/**
 * A panel that works on the security database of a security management context; subclasses react
 * to a new context in {@link #afterSecurityContextSet}.
 */
public class SecurityManagementContextAwarePanel extends JPanel implements SecurityManagementContextAware {

    private SecurityManagementContext securityManagementContext;

    public void setSecurityManagementContext(SecurityManagementContext context) {
        // The old context is kept so the hook can see both. The hook runs even when the new
        // context is null or the same object.
        SecurityManagementContext oldContext = securityManagementContext;
        securityManagementContext = context;
        afterSecurityContextSet(oldContext, context);
    }

    public SecurityManagementContext getSecurityManagementContext() {
        return securityManagementContext;
    }

    /** Called after the context has been stored. */
    protected void afterSecurityContextSet(SecurityManagementContext oldContext, SecurityManagementContext context) {
    }
}
