/*
 * Declares the operations a desktop client uses to check and rebuild the relation data behind its
 * searcher and browser. Each rebuild method returns a Task rather than doing the work itself, and
 * failures surface as RepositoryException.
 */
package pl.edu.sybeto.yadda.desklight.services.management;

import java.util.Date;

import pl.edu.sybeto.yadda.desklight.services.RepositoryException;
import pl.edu.sybeto.yadda.desklight.ui.task.Task;
import pl.edu.sybeto.yadda.service3.process.stats.BasicProcessStats;

public interface BrowserRelationsManager {

    Task rebuildSearcherAndBrowser(boolean full) throws RepositoryException;

    Task reinitializeSearcherAndBrowser() throws RepositoryException;

    Task initAndRebuildSearcherAndBrowser() throws RepositoryException;

    boolean relationsVersionValid() throws RepositoryException;

    Task rebuildRelations(Date from, Date to, boolean full) throws RepositoryException;

    boolean relationsPresent() throws RepositoryException;

    BasicProcessStats getLastProcessStats() throws RepositoryException;
}
