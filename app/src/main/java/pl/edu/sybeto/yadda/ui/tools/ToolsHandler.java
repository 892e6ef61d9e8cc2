package pl.edu.sybeto.yadda.ui.tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.similarity.ISimilarityFacade;
import pl.edu.sybeto.yadda.service2.similarity.SimilarityResult;

/**
 * Session bean of the toolbox: whether it is open, and the elements similar to a given one found
 * by the similarity service (shown on the similar elements page).
 */
public class ToolsHandler implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final Logger log = Logger.getLogger(ToolsHandler.class);

    /** the most similar elements shown */
    private int maxResults = 20;

    private transient ISimilarityFacade similarityFacade;

    private boolean visible;

    private String elementId;

    /**
     * Total reported by the service; it can exceed the number of elements kept, which is at most
     * maxResults.
     */
    private int count;

    private List<SimilarityResult> similarElements = new ArrayList<SimilarityResult>();

    public void toggleVisible() {
        visible = !visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void clearTools() {
        elementId = null;
        count = 0;
        // A new list rather than clear(), so a list already handed out by getSimilarElements is
        // left unchanged.
        similarElements = new ArrayList<SimilarityResult>();
    }

    /**
     * Finds the elements similar to the given one.
     *
     * @return "success" when some were found, else "failure"
     */
    public String prepareSearchCountAndDataModel(String id) {
        // Clearing first means a null id or a failed lookup never shows the results of a previous
        // element.
        clearTools();
        if (id == null) {
            return "failure";
        }
        elementId = id;
        try {
            CountingIterator<SimilarityResult> it = similarityFacade.findSimilar(id, false);
            // Read before the loop: the total of all similar elements, not just those kept.
            count = it.count();
            // Stops at maxResults: with 20 and 135 found, count is 135 and the list holds 20.
            while (it.hasNext() && similarElements.size() < maxResults) {
                similarElements.add(it.next());
            }
        } catch (Exception e) {
            // Any exception ends as "failure"; elementId stays set, and so does count if it was
            // already read.
            log.error("Couldn't find elements similar to " + id, e);
            return "failure";
        }
        // Finding nothing is also "failure", though elementId is set.
        return similarElements.isEmpty() ? "failure" : "success";
    }

    public String getElementId() {
        return elementId;
    }

    public int getCount() {
        return count;
    }

    public List<SimilarityResult> getSimilarElements() {
        return similarElements;
    }

    public void setSimilarityFacade(ISimilarityFacade similarityFacade) {
        this.similarityFacade = similarityFacade;
    }

    public void setMaxResults(int maxResults) {
        this.maxResults = maxResults;
    }
}
