/*
 * Checks a repository context and returns the issues it finds.
 */
package pl.edu.sybeto.yadda.remoting.watchdog;

public interface IValidator<C extends IRepositoryContext> {

    public ValidationIssue[] validate(C repositoryContext);
}
