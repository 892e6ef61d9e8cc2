/*
 * Builds UI tasks that reinitialize or rebuild relation data for the searcher and browser by
 * looking up Processor instances by name in an IProcessManager. Each operation fills a context map
 * with flags and, for rebuilds, a date range, then wraps the processor and map in a
 * YaddaProcessTask that the caller runs later. Relation readiness is judged by asking the injected
 * relation initializer for problems. No record of built tasks is kept, so process statistics are
 * not available from this manager.
 */
package pl.edu.sybeto.yadda.desklight.services.management;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pl.edu.sybeto.yadda.bean.Configurable;
import pl.edu.sybeto.yadda.bean.Problem;
import pl.edu.sybeto.yadda.desklight.services.RepositoryException;
import pl.edu.sybeto.yadda.desklight.services.process.YaddaProcessTask;
import pl.edu.sybeto.yadda.desklight.ui.task.CombinedTask;
import pl.edu.sybeto.yadda.desklight.ui.task.Task;
import pl.edu.sybeto.yadda.desklight.util.ResourceBundleProvider;
import pl.edu.sybeto.yadda.service2.process.IProcessManager;
import pl.edu.sybeto.yadda.service2.process.Processor;
import pl.edu.sybeto.yadda.service3.process.stats.BasicProcessStats;

public class ServicesBrowserRelationsManager implements BrowserRelationsManager {

    private static final Log log=LogFactory.getLog(ServicesBrowserRelationsManager.class);
    private IProcessManager processManager;
    private Configurable relationInitializer;
    private boolean localOnlyRepository;

    /**
     * Always true; no version check is done.
     */
    @Override
    public boolean relationsVersionValid() throws RepositoryException {
        return true;
    }

    @Override
    public boolean relationsPresent() throws RepositoryException {
        try {
            if (relationInitializer == null) {
                log.error("Fatal: no relations initializer present in relations manager. Wazzup?");
                // pretend everything is fine
                return true;
            } else {
                // A null or empty problem array counts as prepared; any problem is logged at warn
                // level and makes the result false, and any exception is rewrapped as
                // RepositoryException.
                Problem problems[] = relationInitializer.isPrepared();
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
     * Passing true sets markViewsAsReady=true in the context, while false leaves the context
     * empty. RepositoryException from runProcess propagates when the process manager has no
     * processor under that name.
     */
    public Task reinitializeSearcherAndBrowser(boolean markViewsAsReady) throws RepositoryException {
        YaddaProcessTask res = markViewsAsReady
                ? runProcess("ReinitializeRelationsProcess", "markViewsAsReady")
                : runProcess("ReinitializeRelationsProcess");
        res.setName("Database reinitialization");
        res.setActivityName("Reinitializing necessary data structu");
        return res;
    }

    @Override
    public Task initAndRebuildSearcherAndBrowser() throws RepositoryException {
        // Reinitialization comes first in the CombinedTask and the full rebuild second.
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
        // Calendar months are zero-based, so this is January 1; the current time of day is kept.
        calFrom.set(1900, 0, 1);
        Calendar calTo = Calendar.getInstance();
        calTo.set(3000, 0, 1);
        return rebuildRelations(calFrom.getTime(), calTo.getTime(), full);
    }

    @Override
    public Task rebuildRelations(Date from, Date to, boolean full) throws RepositoryException {
        return buildRebuildMetaTask(from,to,full);
    }

    /**
     * Unlike reinitialization, the activity text is supplied as a single-entry task list, read
     * from the strings bundle under RebuildMetadataTaskName.
     */
    protected YaddaProcessTask buildRebuildMetaTask(Date from, Date to, boolean full) throws RepositoryException {
        YaddaProcessTask processTask = runDateRangeProcess("RebuildAll", from, to, full);
        processTask.setName(ResourceBundleProvider.getDesklightStringsBundle().getString("ElementIndexingMessage"));
        List<String> taskList = new ArrayList<String>();
        taskList.add(ResourceBundleProvider.getDesklightStringsBundle().getString("RebuildMetadataTaskName"));
        processTask.setTaskList(taskList);
        return processTask;
    }

    protected YaddaProcessTask runProcess(String processId, String... flags) throws RepositoryException {
        Map<String, Serializable> contextMap = new HashMap<String, Serializable>();
        // The lookup must succeed before the task is built; a null processor becomes a
        // RepositoryException naming the id, for example "Process with
        // id=ReinitializeRelationsProcess not found."
        Processor processor = processManager.processor(processId);
        if (processor == null) {
            throw new RepositoryException("Process with id=" + processId + " not found.");
        }
        // Each flag maps to Boolean true, so duplicate flags give one entry and no flags give an
        // empty map.
        for (String flag : flags) {
            contextMap.put(flag, true);
        }
        return new YaddaProcessTask(processor, contextMap);
    }

    protected YaddaProcessTask runDateRangeProcess(String processId, Date from, Date to, boolean full) throws RepositoryException {
        Map<String, Serializable> contextMap = new HashMap<String, Serializable>();
        contextMap.put("from", from);
        contextMap.put("to", to);
        contextMap.put("markViewsAsReady", true);
        contextMap.put("processLicenses", true);
        // A full rebuild stamps cutoffDate with the time the task is built, not when it runs.
        if (full) {
            contextMap.put("cutoffDate", new Date());
        }
        // For a local-only repository the disableAggregations key is added too.
        if (localOnlyRepository) {
            contextMap.put("disableAggregations", new Date());
        }
        // The processor is looked up only after the context map is complete, using the same
        // name-based lookup as runProcess.
        Processor processor = processManager.processor(processId);
        return new YaddaProcessTask(processor, contextMap);
    }

    public void setProcessManager(IProcessManager processManager) {
        this.processManager = processManager;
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

    /**
     * Always returns null, since this manager keeps no reference to the tasks it builds.
     */
    @Override
    public BasicProcessStats getLastProcessStats() {
        // not supported
        return null;
    }
}
