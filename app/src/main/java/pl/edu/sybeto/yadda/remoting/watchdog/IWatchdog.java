/*
 * Controls monitoring per repository id: it starts and stops periodic checks, forces an immediate
 * check, and reads back the latest results and repository details.
 */
package pl.edu.sybeto.yadda.remoting.watchdog;

import java.util.List;

public interface IWatchdog {

    public void stopWatching(String repositoryId);
    
    public void startWatching(String repositoryId);
    
    public void checkNow(String repositoryId);
    
    public ValidationResult getWatchResult(String repositoryId);
    
    List<RepositoryState> getWatchedRepositories();

    public IWatchedRepository getRepositoryDetails(String repositoryId);
}
