/*
 * Performs one check of one repository: it runs the repository's check and stores the result under
 * the repository id in the shared state holder. WatchdogImpl uses it both for fixed-delay
 * schedules and for one-off checks. An exception from check propagates and nothing is stored.
 */
package pl.edu.sybeto.yadda.remoting.watchdog.impl;

import pl.edu.sybeto.yadda.remoting.watchdog.IValidationStateHolder;
import pl.edu.sybeto.yadda.remoting.watchdog.IWatchedRepository;
import pl.edu.sybeto.yadda.remoting.watchdog.ValidationResult;

public class RepositoryWatchingTimerTask implements Runnable {

    protected IWatchedRepository  repository;
    
    protected IValidationStateHolder validationStateHolder;
    
    
    public RepositoryWatchingTimerTask(IWatchedRepository repository, IValidationStateHolder validationStateHolder) {
        super();
        this.repository = repository;
        this.validationStateHolder = validationStateHolder;
    }


    @Override
    public void run() {
        ValidationResult result = repository.check();
        validationStateHolder.setState(repository.getId(), result);
    }

}
