/*
 * Getter-only snapshot of one watched repository, built by WatchdogImpl.getWatchedRepositories. It
 * holds the id, the description, whether a scheduled check was still active when the snapshot was
 * built, and the latest validation result, which is null if no check has stored one yet.
 */
package pl.edu.sybeto.yadda.remoting.watchdog;

public class RepositoryState {

    String id;
    
    String description;
    
    boolean monitoringEnabled;
    
    ValidationResult validationResult;

    public RepositoryState(String id, String description, boolean monitoringEnabled, ValidationResult validationResult) {
        super();
        this.id = id;
        this.description = description;
        this.validationResult = validationResult;
        this.monitoringEnabled = monitoringEnabled;
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public ValidationResult getValidationResult() {
        return validationResult;
    }

    public boolean isMonitoringEnabled() {
        return monitoringEnabled;
    }

    
    
}
