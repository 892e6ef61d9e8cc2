package pl.edu.sybeto.yadda.ui.navigation;

/**
 * Holder for navigation data: 
 * target and context. 
 *
 *
 */
public class NavigationResult {
    
    /**
     * Each constructor sets only one of address and action, which is how isAddressBased and
     * isActionBased tell the two kinds apart.
     */
    private String action;
    private String outcome = "go";
    private String address;
    private Object contextSource;
    private boolean stop;
    
    public NavigationResult(String address) {
        this.address = address;
    }
    
    /**
     * A null outcome keeps the default "go" rather than clearing it.
     */
    public NavigationResult(String action, String outcome) {
        this.action = action;
        if ( outcome != null )
            this.outcome = outcome;
    }

    /**
     * @return action to be executed by JSF navigation mechanism
     */
    public String getAction() {
        return action;
    }

    /**
     * 
     * @return return target address or <code>null</code> if none was provided
     * (in which case JSF action was assigned -see {@link #getAction()}
     */
    public String getAddress() {
        return address;
    }

    /**
     * @return desired outcome, defaults to "go"
     */
    public String getOutcome() {
        return outcome;
    }

    public boolean isAddressBased() {
        return address!=null;
    }
    
    public boolean isActionBased() {
        return action!=null;
    }

    /**
     * Object that the navigation was initiated with.
     * 
     * @return Original object conveyed with navigation, if exists.
     */
    public Object getContextSource() {
        return contextSource;
    }

    /**
     * Set the currently navigated object.
     *
     * @param contextSource
     */
    public void setContextSource(Object contextSource) {
        this.contextSource = contextSource;
    }

    /**
     * Check whether the navigation resolution should be stopped.
     *
     * @return <code>true</code> of the resolution has successfully
     *         translated the address to desired target
     */
    public boolean isStop() {
        return stop;
    }

    /**
     * Declare whether the navigation resolution has matched desired address.
     *
     * @param stop
     */
    public void setStop(boolean stop) {
        this.stop = stop;
    }
}
