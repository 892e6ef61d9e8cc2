/*
 * Schedules repository checks on a scheduled pool with a core of ten threads and keeps their
 * outcomes. setRepositories indexes the configured repositories by id, and afterPropertiesSet
 * starts those marked autostart. Each schedule's future is kept in taskStates, which start, stop
 * and destroy guard by synchronizing on that map. Every run stores its result through the state
 * holder, which the getters read back.
 */
package pl.edu.sybeto.yadda.remoting.watchdog.impl;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.yadda.remoting.watchdog.IValidationStateHolder;
import pl.edu.sybeto.yadda.remoting.watchdog.IWatchdog;
import pl.edu.sybeto.yadda.remoting.watchdog.IWatchedRepository;
import pl.edu.sybeto.yadda.remoting.watchdog.RepositoryState;
import pl.edu.sybeto.yadda.remoting.watchdog.ValidationResult;

public class WatchdogImpl implements IWatchdog, InitializingBean, DisposableBean {

    Map<String, IWatchedRepository> repositories;
    
    /**
     * Can be replaced through setValidationStateHolder, but each task captures the holder in use
     * when the task is created, so replace it before afterPropertiesSet schedules anything.
     */
    IValidationStateHolder validationStateHolder = new ValidationStateHolderImpl();
    
    
    Map<String, Runnable> tasks = new HashMap<String, Runnable>();
    
    ScheduledExecutorService executorService = new ScheduledThreadPoolExecutor(10);
    
    Map<String,ScheduledFuture<?>> taskStates = new HashMap<String, ScheduledFuture<?>>();
    
    @Override
    public ValidationResult getWatchResult(String repository) {
        return validationStateHolder.getState(repository);
    }

    @Override
    public IWatchedRepository getRepositoryDetails(String repository) {
        return repositories.get(repository);
    }

    @Override
    public List<RepositoryState> getWatchedRepositories() {
        List<RepositoryState> states = new LinkedList<RepositoryState>();
        for (Map.Entry<String, IWatchedRepository> repository : repositories.entrySet()) {
            ValidationResult result = validationStateHolder.getState(repository.getKey());
            // The result is null for repositories that have not been checked yet.
            RepositoryState state = new RepositoryState(repository.getKey(), repository.getValue().getDescription(), isMonitoringEnabled(repository.getKey()), result);
            states.add(state);
        }
        return states;
    }

    protected boolean isMonitoringEnabled(String repositoryId) {
        // A future is done once it is cancelled, or once a run throws, since a fixed-delay
        // schedule stops after any exception; either way monitoring counts as off.
        return taskStates.containsKey(repositoryId) && (!taskStates.get(repositoryId).isDone());
    }
    
    @Override
    public void startWatching(String repositoryId) {
        synchronized (taskStates) {
            if (isMonitoringEnabled(repositoryId)) {
                return;
            }
            IWatchedRepository repository = repositories.get(repositoryId);
            if (repository==null) {
                throw new IllegalStateException("Repository with name " + repositoryId + " not found");
            }
            Runnable task = new RepositoryWatchingTimerTask(repository, validationStateHolder);
            // Delays are in seconds, and each run starts that long after the previous one ends: an
            // initial delay of 10 and a delay of 60 run at 10s, then 60s after each run finishes.
            ScheduledFuture<?> taskState = executorService.scheduleWithFixedDelay(task, repository.getInitialDelay(), repository.getDelay(), TimeUnit.SECONDS);
            taskStates.put(repositoryId, taskState);
        }
    }

    @Override
    public void stopWatching(String repositoryId) {
        synchronized (taskStates) {
            // Unknown or never-started ids are ignored. The entry is kept, so a later
            // startWatching sees a done future and schedules afresh, replacing it.
            if (!taskStates.containsKey(repositoryId)) {
                return;
            }
            ScheduledFuture<?> taskState = taskStates.get(repositoryId);
            // Passing true also interrupts a check that is running at that moment.
            taskState.cancel(true);
        }                
    }

    @Required
    public void setRepositories(List<IWatchedRepository> repositories) {
        // Keeps list order; a duplicate id replaces the earlier repository's value at its original
        // position.
        this.repositories = new LinkedHashMap<String, IWatchedRepository>();
        for (IWatchedRepository repository : repositories) {
            this.repositories.put(repository.getId(), repository);
        }
    }

    public void setValidationStateHolder(IValidationStateHolder validationStateHolder) {
        this.validationStateHolder = validationStateHolder;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // Spring calls this after the setters, so repositories is filled by now; a repeated id is
        // skipped by startWatching's monitoring test.
        for (IWatchedRepository repository : repositories.values()) {
            if (repository.isAutoStart()) {
                startWatching(repository.getId());
            }
        }
    }

    @Override
    public void destroy() throws Exception {
        synchronized (taskStates) {
            for (ScheduledFuture<?> taskState : taskStates.values()) {
                taskState.cancel(true);
            }
        }
        // Runs after every schedule is cancelled; shutdownNow interrupts running checks and
        // discards queued one-off ones.
        executorService.shutdownNow();
    }
    
    @Override
    public void checkNow(String repositoryId) {
        IWatchedRepository repository = repositories.get(repositoryId);
        if (repository==null) {
            throw new IllegalStateException("Repository with name " + repositoryId + " not found");
        }
        Runnable task = new RepositoryWatchingTimerTask(repository, validationStateHolder);
        // Runs once on the pool outside any schedule, so it can overlap a scheduled run of the
        // same repository; the result lands in the same holder.
        executorService.execute(task);
    }
}
