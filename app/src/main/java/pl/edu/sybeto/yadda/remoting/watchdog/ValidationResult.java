/*
 * Outcome of one repository check: when it ran and the list of issues it found. The list is
 * returned as stored, so callers share it with this result.
 */
package pl.edu.sybeto.yadda.remoting.watchdog;

import java.util.Date;
import java.util.List;

public class ValidationResult {

    Date validationTimestamp;
    List<ValidationIssue> issues;
    
    public ValidationResult(Date timestamp, List<ValidationIssue> issues) {
        super();
        this.validationTimestamp = timestamp;
        this.issues = issues;
    }

    public Date getValidationTimestamp() {
        return validationTimestamp;
    }

    public List<ValidationIssue> getIssues() {
        return issues;
    }
    
    
}
