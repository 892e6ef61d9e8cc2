/*
 * Builds UI tasks that run named processes through a ProcessFacade to reinitialize or rebuild
 * relation data for the searcher and browser. Each public operation assembles a context map of
 * flags and parameters, wraps it with a process definition path in a NewYaddaProcessTask and
 * returns it; the task is not run here. The most recently built process task is remembered in
 * lastProcessTask, so getLastProcessStats can ask the facade for that process's statistics. The
 * facade, relation initializer and local-only flag are injected through setters before use.
 */
package pl.edu.sybeto.yadda.desklight.services.management;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.bean.Configurable;
import pl.edu.sybeto.yadda.bean.Problem;
import pl.edu.sybeto.yadda.desklight.services.RepositoryException;
import pl.edu.sybeto.yadda.desklight.services.process.NewYaddaProcessTask;
import pl.edu.sybeto.yadda.desklight.ui.task.CombinedTask;
import pl.edu.sybeto.yadda.desklight.ui.task.Task;
import pl.edu.sybeto.yadda.desklight.util.ResourceBundleProvider;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service3.process.ProcessFacade;
import pl.edu.sybeto.yadda.service3.process.stats.BasicProcessStats;

public class NewServicesBrowserRelationsManager implements BrowserRelationsManager {

    Logger log=LoggerFactory.getLogger(NewServicesBrowserRelationsManager.class);

    /**
     * Process definition paths handed to NewYaddaProcessTask as the process identifier; the first
     * backs reinitialization, the second every date-range rebuild.
     */
    private static final String REINITIALIZE_RELATIONS_PROCESS = "processes/definitions/composite/ReinitializeRelationsProcess";
    private static final String REBUILD_ALL_PROCESS = "processes/definitions/RebuildAllNoIndex";

    private ProcessFacade processFacade;

    private Configurable relationInitializer;
    private boolean localOnlyRepository;

    /**
     * Overwritten by each reinitialize or rebuild call, and stays null until one of them has run.
     */
    private NewYaddaProcessTask lastProcessTask = null;

    /**
     * Always reports the relations version as valid; no check is made.
     */
    @Override
    public boolean relationsVersionValid() throws RepositoryException {
        return true;
    }

    @Override
    public boolean relationsPresent() throws RepositoryException {
        // Any exception thrown while asking the initializer, runtime ones included, is rewrapped
        // as RepositoryException.
        try {
            if (relationInitializer == null) {
                log.error("Fatal: no relations initializer present in relations manager. Wazzup?");
                // pretend everything is fine
                return true;
            } else {
                Problem problems[] = relationInitializer.isPrepared();
                // A null or empty problem array means the initializer is ready; otherwise each
                // problem's description is logged as a warning and the relations count as absent.
                if (problems != null && problems.length > 0) {
                    for (Problem problem : problems) {
                        log.warn(problem.getDescription());
                    }
                    return false;
                }
            }

            return true;
        } catch (Exception e) {
            throw new RepositoryException(e);
        }
    }

    @Override
    public Task reinitializeSearcherAndBrowser() throws RepositoryException {
        return reinitializeSearcherAndBrowser(true);
    }

    /**
     * With markViewsAsReady true the context map is {markViewsAsReady=true}; with false it is
     * empty. The returned task also becomes the last process task.
     */
    public Task reinitializeSearcherAndBrowser(boolean markViewsAsReady) throws RepositoryException {
        NewYaddaProcessTask res = markViewsAsReady
                ? runProcess(REINITIALIZE_RELATIONS_PROCESS, "markViewsAsReady")
                : runProcess(REINITIALIZE_RELATIONS_PROCESS);
        res.setName("Database reinitialization");
        res.setActivityName("Reinitializing necessary data structure");
        lastProcessTask=res;
        return res;
    }

    @Override
    public Task initAndRebuildSearcherAndBrowser() throws RepositoryException {
        // The reinitialize task is built first and the rebuild second, so lastProcessTask ends up
        // pointing at the rebuild process, while the CombinedTask wraps both in that order.
        Task initialize = reinitializeSearcherAndBrowser();
        Task rebuild = rebuildSearcherAndBrowser(true);
        CombinedTask result = new CombinedTask(initialize, rebuild);
        result.setName("Database reinitialization and rebuilding");
        return result;
    }

    @Override
    public Task rebuildSearcherAndBrowser(boolean full) throws RepositoryException {
        // date range wide enough to cover all records
        Calendar calFrom = Calendar.getInstance();
        // Month 0 is January; only year, month and day are set, so the time of day stays that of
        // the current moment.
        calFrom.set(1900, 0, 1);
        Calendar calTo = Calendar.getInstance();
        calTo.set(3000, 0, 1);
        return rebuildRelations(calFrom.getTime(), calTo.getTime(), full);
    }

    @Override
    public Task rebuildRelations(Date from, Date to, boolean full) throws RepositoryException {
       // buildRebuildMetaTask already records this task as lastProcessTask, so the assignment here
       // stores the same object again.
       NewYaddaProcessTask rmtask =  buildRebuildMetaTask(from,to,full);
       lastProcessTask=rmtask;
        return rmtask;
    }

    protected NewYaddaProcessTask buildRebuildMetaTask(Date from, Date to, boolean full) throws RepositoryException {
        NewYaddaProcessTask processTask = runDateRangeProcess(REBUILD_ALL_PROCESS, from, to, full);
        processTask.setName(ResourceBundleProvider.getDesklightStringsBundle().getString("ElementIndexingMessage"));
        processTask.setActivityName(ResourceBundleProvider.getDesklightStringsBundle().getString("RebuildMetadataTaskName"));
        lastProcessTask=processTask;
        return processTask;
    }

    /**
     * Each flag becomes a key mapped to Boolean true; duplicate flags collapse into one entry, and
     * no flags give an empty map. The facade is passed along as held, so it must be set first.
     */
    protected NewYaddaProcessTask runProcess(String processId, String... flags) throws RepositoryException {
        Map<String, Serializable> contextMap = new HashMap<String, Serializable>();
        for (String flag : flags) {
            contextMap.put(flag, true);
        }
        return new NewYaddaProcessTask(processId, processFacade, contextMap);
    }

    protected NewYaddaProcessTask runDateRangeProcess(String processId, Date from, Date to, boolean full) throws RepositoryException {
        Map<String, Serializable> contextMap = new HashMap<String, Serializable>();
        contextMap.put("from", from);
        contextMap.put("to", to);
        // markViewsAsReady and processLicenses are always on for date-range rebuilds, unlike
        // runProcess, where the flags come from the caller.
        contextMap.put("markViewsAsReady", true);
        contextMap.put("processLicenses", true);

        // A full rebuild adds cutoffDate set to the moment the task is built, not when it runs.
        if (full) {
            contextMap.put("cutoffDate", new Date());
        }
        // For a local-only repository the disableAggregations key is added as well.
        if (localOnlyRepository) {
            contextMap.put("disableAggregations", new Date());
        }
        return new NewYaddaProcessTask(processId, processFacade, contextMap);
    }

    public void setProcessFacade(ProcessFacade processFacade) {
        this.processFacade = processFacade;
    }

    public void setRelationInitializer(Configurable relationInitializer) {
        this.relationInitializer = relationInitializer;
    }

    public boolean isLocalOnlyRepository() {
        return localOnlyRepository;
    }

    public void setLocalOnlyRepository(boolean localOnlyRepository) {
        this.localOnlyRepository = localOnlyRepository;
    }

    @Override
    public BasicProcessStats getLastProcessStats() throws RepositoryException {
        try {
            // Asks the facade for statistics of whichever process was built last, identified by
            // that task's process id; a ServiceException is rewrapped as RepositoryException.
            return processFacade.getBasicStats(lastProcessTask.getProcessId());
        } catch (ServiceException ex) {
            throw new RepositoryException(ex);
        }
    }
}
