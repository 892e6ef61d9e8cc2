/*
 * A monitored repository that runs its own check and supplies its id, description, scheduling
 * delays and autostart flag.
 */
package pl.edu.sybeto.yadda.remoting.watchdog;

public interface IWatchedRepository {
  
    public ValidationResult check();

    public String getId();
    
    public String getDescription();
    
    public long getInitialDelay();
    
    public long getDelay();

    public boolean isAutoStart();
    
    public void destroy();
}
