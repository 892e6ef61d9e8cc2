package pl.edu.sybeto.yadda.analysis.relations;

import java.util.HashSet;
import java.util.Set;

import org.openrdf.model.Statement;
import org.openrdf.model.URI;
import org.openrdf.repository.Repository;
import org.openrdf.repository.RepositoryConnection;
import org.openrdf.repository.RepositoryException;
import org.openrdf.repository.RepositoryResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.tools.relations.SesameFeeder;

/**
 * Works on the relations (predicates, named in the {@link SesameFeeder#NS} namespace) between the
 * person occurrences of a Sesame store: deletes one, renames one, or measures how well a tested
 * relation (e.g. found by disambiguation) matches a true one. The store is shut down afterwards.
 */
public class SesameRepositoryManipulator {

    private static final Logger log = LoggerFactory.getLogger(SesameRepositoryManipulator.class);

    private Repository repository;
    private String deleteName;
    private String oldName;
    private String newName;
    private String testedName;
    private String trueName;

    /** Removes every statement of the relation deleteName. */
    public void deleteRelationName() throws RepositoryException {
        RepositoryConnection c = repository.getConnection();
        try {
            // The cast selects the pattern form of remove, where null means any subject or object;
            // without it the call is ambiguous with remove(Statement, Resource...).
            c.remove((org.openrdf.model.Resource) null, predicate(deleteName), null);
        } finally {
            // This also shuts the repository down, so each manipulator can run only one operation.
            close(c);
        }
    }

    /** Gives every statement of the relation oldName the relation newName instead. */
    public void changeRelationName() throws RepositoryException {
        RepositoryConnection c = repository.getConnection();
        try {
            // The copy and the removal share one transaction, so a failure before commit does not
            // leave the relation half renamed.
            c.begin();
            URI oldPredicate = predicate(oldName);
            URI newPredicate = predicate(newName);
            RepositoryResult<Statement> statements = c.getStatements(null, oldPredicate, null, false);
            try {
                while (statements.hasNext()) {
                    Statement s = statements.next();
                    // New statements are added while the old ones are still being read; the old
                    // ones are removed only after the iterator is closed.
                    c.add(s.getSubject(), newPredicate, s.getObject());
                }
            } finally {
                statements.close();
            }
            // This runs after the copying loop; removing first would leave nothing to copy.
            c.remove((org.openrdf.model.Resource) null, oldPredicate, null);
            c.commit();
        } finally {
            close(c);
        }
    }

    /**
     * Prints how many pairs the tested relation and the true relation link, how many both link,
     * and the tested relation's precision and recall against the true one.
     */
    public void printAccuracyStats() throws RepositoryException {
        RepositoryConnection c = repository.getConnection();
        try {
            Set<String> tested = pairs(c, predicate(testedName));
            Set<String> truth = pairs(c, predicate(trueName));
            // Copies tested so that retainAll leaves tested itself unchanged for the precision
            // denominator.
            Set<String> both = new HashSet<String>(tested);
            both.retainAll(truth);
            String report = String.format("tested %s: %d pairs, true %s: %d pairs, both: %d, precision: %.4f, recall: %.4f",
                    testedName, tested.size(), trueName, truth.size(), both.size(),
                    tested.isEmpty() ? 0.0 : (double) both.size() / tested.size(),
                    truth.isEmpty() ? 0.0 : (double) both.size() / truth.size());
            System.out.println(report);
            log.info(report);
        } finally {
            close(c);
        }
    }

    /** The linked pairs, unordered: a relation of occurrences is symmetric. */
    private static Set<String> pairs(RepositoryConnection c, URI predicate) throws RepositoryException {
        Set<String> pairs = new HashSet<String>();
        RepositoryResult<Statement> statements = c.getStatements(null, predicate, null, false);
        try {
            while (statements.hasNext()) {
                Statement s = statements.next();
                String a = s.getSubject().stringValue();
                String b = s.getObject().stringValue();
                // Orders the two ends so that (y, x) and (x, y) both give the key "x y" and are
                // counted once.
                pairs.add(a.compareTo(b) <= 0 ? a + " " + b : b + " " + a);
            }
        } finally {
            statements.close();
        }
        return pairs;
    }

    private URI predicate(String name) {
        // A name containing ':' is taken as a full URI. Any other name is put in the SesameFeeder
        // namespace, so "sameAs" becomes NS + "sameAs".
        return repository.getValueFactory().createURI(name.contains(":") ? name : SesameFeeder.NS + name);
    }

    private void close(RepositoryConnection c) throws RepositoryException {
        c.close();
        repository.shutDown();
    }

    public void setRepository(Repository repository) {
        this.repository = repository;
    }

    public void setDeleteName(String deleteName) {
        this.deleteName = deleteName;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    public void setTestedName(String testedName) {
        this.testedName = testedName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }
}
