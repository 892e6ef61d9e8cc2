/*
 * A validator that performs no check and always returns null, so it never reports issues.
 */
package pl.edu.sybeto.yadda.remoting.watchdog.impl;

import pl.edu.sybeto.yadda.remoting.watchdog.IValidator;
import pl.edu.sybeto.yadda.remoting.watchdog.ValidationIssue;

public class SearchValidator implements IValidator<YaddaRepositoryContext> {

    @Override
    public ValidationIssue[] validate(YaddaRepositoryContext repositoryContext) {
        return null;
    }

}
