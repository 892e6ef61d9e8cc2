package pl.edu.sybeto.yadda.tools.relations;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.openrdf.model.URI;
import org.openrdf.model.ValueFactory;
import org.openrdf.model.vocabulary.RDF;
import org.openrdf.repository.Repository;
import org.openrdf.repository.RepositoryConnection;
import org.openrdf.repository.RepositoryException;

import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YStructure;

/**
 * Writes elements and their contributors to a Sesame repository as RDF. An element is
 * {@code <NS element/ID>} of type NS Element with its NS title and NS level; its n-th
 * contributor is {@code <element URI/contributor/n>} of type NS Person (or NS Institution) with
 * NS name, NS role, NS identity (when known) and NS contributorOf the element.
 */
public class SesameFeeder {

    public static final String NS = "http://yadda.sybeto.edu.pl/relations#";

    private Repository repository;
    /**
     * Opened by the first feed with a transaction begun, and kept open across feeds until finish.
     */
    private RepositoryConnection connection;

    public void setRepository(Repository repository) {
        this.repository = repository;
    }

    public Repository getRepository() {
        return repository;
    }

    /**
     * Every element fed before finish goes into that one transaction; synchronized with finish so
     * the connection is opened and closed once.
     */
    public synchronized void feed(YElement element) throws RepositoryException {
        if (connection == null) {
            connection = repository.getConnection();
            connection.begin();
        }
        ValueFactory vf = repository.getValueFactory();
        // The id is URL-encoded so that any id gives a valid URI: "a b/c" gives element/a+b%2Fc.
        URI e = vf.createURI(NS + "element/" + encode(element.getId()));
        connection.add(e, RDF.TYPE, vf.createURI(NS + "Element"));
        YName title = element.getOneName();
        if (title != null && title.getText() != null) {
            connection.add(e, vf.createURI(NS + "title"), vf.createLiteral(title.getText()));
        }
        // One level statement for each structure that has a current level.
        for (YStructure s : element.getStructures()) {
            if (s.getCurrent() != null && s.getCurrent().getLevel() != null) {
                connection.add(e, vf.createURI(NS + "level"), vf.createLiteral(s.getCurrent().getLevel()));
            }
        }
        int n = 0;
        for (YContributor c : element.getContributors()) {
            // Contributors are numbered from 0 in list order, so the second one is
            // element/ID/contributor/1; the URI of a contributor depends on that order.
            URI p = vf.createURI(e.stringValue() + "/contributor/" + n++);
            connection.add(p, RDF.TYPE, vf.createURI(NS + (c.isInstitution() ? "Institution" : "Person")));
            connection.add(p, vf.createURI(NS + "contributorOf"), e);
            YName name = c.getOneName();
            if (name != null && name.getText() != null) {
                connection.add(p, vf.createURI(NS + "name"), vf.createLiteral(name.getText()));
            }
            if (c.getRole() != null) {
                connection.add(p, vf.createURI(NS + "role"), vf.createLiteral(c.getRole()));
            }
            if (c.getIdentity() != null) {
                connection.add(p, vf.createURI(NS + "identity"), vf.createLiteral(c.getIdentity()));
            }
        }
    }

    /** Commits what was fed and shuts the repository down. */
    public synchronized void finish() throws RepositoryException {
        // Commits only when something was fed; the repository is shut down either way.
        if (connection != null) {
            connection.commit();
            connection.close();
            // Cleared so that a second finish does not commit a closed connection.
            connection = null;
        }
        repository.shutDown();
    }

    private static String encode(String id) {
        try {
            return URLEncoder.encode(id, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java requires every runtime to support UTF-8, so this is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
