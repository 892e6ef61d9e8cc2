// JATS import: a JATS article read into Y elements (publisher, journal, year, volume, issue, article).
import pl.edu.sybeto.yadda.imports.transformers.nlm.jats.EfficientNlmToYTransformer;
import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YExportable;

public class JatsImport {

    /**
     * One JATS article whose quavaza-id values give ids to the journal, article, year, volume and
     * issue. Its ref-list holds a single citation.
     */
    static final String JATS = "<article xmlns='http://www.ncbi.nlm.nih.gov/JATS1' article-type='research-article' xml:lang='en'>"
            + "<front><journal-meta><journal-id journal-id-type='quavaza-id'>journal-1</journal-id>"
            + "<journal-title-group><journal-title>Journal of Examples</journal-title></journal-title-group>"
            + "<issn>1234-5678</issn><publisher><publisher-name>Example Press</publisher-name></publisher></journal-meta>"
            + "<article-meta><article-id pub-id-type='quavaza-id'>article-1</article-id>"
            + "<article-id pub-id-type='doi'>10.1000/example.1</article-id>"
            + "<title-group><article-title>On finite groups</article-title></title-group>"
            + "<contrib-group><contrib contrib-type='author'><name><surname>Kowalski</surname><given-names>Jan</given-names></name></contrib></contrib-group>"
            + "<pub-date pub-type='ppub'><year>2005</year></pub-date><year-id pub-id-type='quavaza-id'>year-1</year-id>"
            + "<volume>7</volume><volume-id pub-id-type='quavaza-id'>volume-1</volume-id>"
            + "<issue>2</issue><issue-id pub-id-type='quavaza-id'>issue-1</issue-id>"
            + "<fpage>10</fpage><lpage>20</lpage></article-meta></front>"
            + "<back><ref-list><ref id='r1'><mixed-citation>E. Noether, Ideal theory in rings, Math. Ann. 83 (1921)</mixed-citation></ref></ref-list></back>"
            + "</article>";

    public static void main(String[] args) throws Exception {
        // After the loop this holds the last element read. It stays null if read yields nothing,
        // so the lines after the loop need at least one element.
        YElement element = null;
        // read returns YExportable objects, and each is cast to YElement, so any other kind would
        // fail the cast.
        for (YExportable e : new EfficientNlmToYTransformer().read(JATS)) {
            element = (YElement) e;
            // The level is the current level of the first structure. The part after the last
            // underscore is printed as the kind, for example Article from
            // bwmeta1.level.hierarchy_Journal_Article.
            String level = element.getStructures().get(0).getCurrent().getLevel();
            System.out.println(level.substring(level.lastIndexOf('_') + 1) + " " + element.getId() + ": "
                    + element.getDefaultName().getText());
        }
        // Contributors are taken from the last element read and printed with their role and
        // surname part.
        for (YContributor c : element.getContributors()) {
            System.out.println(c.getRole() + ": " + c.getOneName("surname").getText());
        }
        // The DOI is looked up by its id class, and the element's relation count is printed with
        // the label reference.
        System.out.println("DOI " + element.getId("bwmeta1.id-class.DOI") + ", " + element.getRelations().size() + " reference");
    }
}
