package pl.edu.sybeto.yadda.desklight.ui.context.security2;

import javax.swing.JPanel;

import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContext;
import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContextAware;
import pl.edu.sybeto.yadda.desklight.ui.context.SecurityManagementContext2;

/**
 * A panel that works on the user catalog of a security management context, in a component
 * context (for error reporting and dialogs); subclasses react to a new security context in
 * {@link #afterSecurityContext2Set}.
 */
public class SecurityManagementContext2AwarePanel extends JPanel implements SecurityManagementContext2Aware,
        ComponentContextAware {

    protected SecurityManagementContext2 securityManagementContext2;
    private ComponentContext componentContext;

    public ComponentContext getComponentContext() {
        return componentContext;
    }

    public void setComponentContext(ComponentContext componentContext) {
        this.componentContext = componentContext;
    }

    /**
     * The new context is stored before the hook runs, so afterSecurityContext2Set sees it both as
     * its argument and through getSecurityManagementContext2. The previous context is passed as
     * oldContext and is null on the first call. Setting the same context again still calls the
     * hook.
     */
    public void setSecurityManagementContext2(SecurityManagementContext2 context) {
        SecurityManagementContext2 oldContext = securityManagementContext2;
        securityManagementContext2 = context;
        afterSecurityContext2Set(oldContext, context);
    }

    public SecurityManagementContext2 getSecurityManagementContext2() {
        return securityManagementContext2;
    }

    /** Called after the context has been stored. */
    protected void afterSecurityContext2Set(SecurityManagementContext2 oldContext, SecurityManagementContext2 context) {
    }
}
