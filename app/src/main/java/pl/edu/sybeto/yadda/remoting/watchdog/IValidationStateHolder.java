/*
 * Stores and returns the latest validation result for each repository id.
 */
package pl.edu.sybeto.yadda.remoting.watchdog;

public interface IValidationStateHolder {

    void setState(String repository, ValidationResult result);
    
    ValidationResult getState(String repository);
}
