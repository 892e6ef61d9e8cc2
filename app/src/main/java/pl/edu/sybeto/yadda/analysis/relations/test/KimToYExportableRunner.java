package pl.edu.sybeto.yadda.analysis.relations.test;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;

import org.openrdf.repository.sail.SailRepository;
import org.openrdf.sail.nativerdf.NativeStore;

import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.yadda.tools.relations.SesameFeeder;

/**
 * Loads a KIM text file of author occurrences (the test data of author disambiguation) into a
 * new Sesame native store, as elements with their contributors. Each line holds one occurrence,
 * tab-separated: element id, element title, author name, the author's true identity and,
 * optionally, the author's e-mail; lines starting with '#' and blank lines are skipped.
 */
public class KimToYExportableRunner {

    private String repoFilePath;
    private String inputFilePath;

    public void proceed() throws Exception {
        // A LinkedHashMap groups the lines of one element id under one element and feeds the
        // elements in file order.
        Map<String, YElement> elements = new LinkedHashMap<String, YElement>();
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(inputFilePath), "UTF-8"));
        try {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                // Only a '#' in the first column marks a comment.
                if (line.trim().length() == 0 || line.startsWith("#")) {
                    continue;
                }
                // split drops trailing empty fields, so a line ending in an empty e-mail field
                // yields 4 fields and passes.
                String[] f = line.split("\t");
                if (f.length < 4) {
                    throw new IllegalArgumentException("Expected id, title, author, identity: " + line);
                }
                YElement element = elements.get(f[0]);
                if (element == null) {
                    // The title comes from the first line of each id; titles on later lines are
                    // ignored.
                    element = new YElement(f[0]).addName(new YName(f[1]));
                    elements.put(f[0], element);
                }
                YContributor author = new YContributor("author", false).addName(new YName(f[2])).setIdentity(f[3]);
                if (f.length > 4 && f[4].trim().length() > 0) {
                    author.addAttribute("contact-email", f[4].trim());
                }
                element.addContributor(author);
            }
        } finally {
            in.close();
        }
        // The store is opened only after the whole file has parsed, so a malformed line stops the
        // run before anything is written.
        SailRepository repository = new SailRepository(new NativeStore(new File(repoFilePath)));
        repository.initialize();
        SesameFeeder feeder = new SesameFeeder();
        feeder.setRepository(repository);
        for (YElement element : elements.values()) {
            feeder.feed(element);
        }
        feeder.finish();
    }

    public void setRepoFilePath(String repoFilePath) {
        this.repoFilePath = repoFilePath;
    }

    public void setInputFilePath(String inputFilePath) {
        this.inputFilePath = inputFilePath;
    }
}
