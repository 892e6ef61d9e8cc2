/*
 * Reads the JATS test article from the classpath and checks it in two ways. First it is
 * unmarshalled with JAXB into the generated jats1 classes. Then EfficientNlmToYTransformer
 * converts it into YElements. readArticle casts every YExportable to YElement, so any other kind
 * of output fails with a ClassCastException. The conversion test relies on the list order given in
 * readArticle's comment and picks levels out by index.
 */
package pl.edu.sybeto.yadda.imports.transformers.nlm.jats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

import gov.nih.nlm.ncbi.jats1.Article;
import gov.nih.nlm.ncbi.jats1.Contrib;
import gov.nih.nlm.ncbi.jats1.ContribGroup;
import gov.nih.nlm.ncbi.jats1.Name;
import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YExportable;

public class EfficientNlmToYTransformerTest {

    /**
     * Returns the resource as UTF-8 text and closes the stream even when reading fails.
     * getResourceAsStream gives null for a missing resource, so a missing file ends here with a
     * NullPointerException.
     */
    public static String articleXml() throws Exception {
        InputStream in = EfficientNlmToYTransformerTest.class.getResourceAsStream("/jats/article.xml");
        try {
            return IOUtils.toString(in, "UTF-8");
        } finally {
            in.close();
        }
    }

    /** The journal levels read from the test article: publisher, journal, year, volume, issue, article. */
    public static List<YElement> readArticle() throws Exception {
        List<YElement> result = new ArrayList<YElement>();
        for (YExportable e : new EfficientNlmToYTransformer().read(articleXml())) {
            result.add((YElement) e);
        }
        return result;
    }

    @Test
    public void articleUnmarshalsWithJaxb() throws Exception {
        InputStream in = getClass().getResourceAsStream("/jats/article.xml");
        // The JAXB context is built from the package name, so the unmarshaller knows only the
        // classes registered in that package's ObjectFactory.
        Article article = (Article) JAXBContext.newInstance("gov.nih.nlm.ncbi.jats1").createUnmarshaller().unmarshal(in);
        in.close();

        // The article-meta and contrib lists mix several element kinds under one untyped list,
        // hence the casts. The test expects the first entry to be a contrib group and the first
        // child of its first contrib to be a name.
        ContribGroup group = (ContribGroup) article.getFront().getArticleMeta().getContribGroupsAndAfvesAndAffAlternatives().get(0);
        Contrib first = group.getContribs().get(0);
        Name name = (Name) first.getContribIdsAndAnonymousesAndCollabs().get(0);
        assertEquals("Kowalski", name.getSurname().getContent());
        assertEquals("author", first.getContribType());
        // The journal title's content is a mixed list, and its first entry is the plain title
        // text.
        assertEquals("Journal of Tests",
                article.getFront().getJournalMeta().getJournalTitleGroups().get(0).getJournalTitles().get(0).getContent().get(0));
    }

    @Test
    public void articleConvertsToYElements() throws Exception {
        List<YElement> elements = readArticle();
        // Six levels in the order publisher, journal, year, volume, issue, article, so index 1 is
        // the journal and index 5 is the article.
        assertEquals(6, elements.size());
        YElement journal = elements.get(1);
        YElement article = elements.get(5);

        assertEquals("article-1", article.getId());
        assertEquals("On finite groups", article.getDefaultName().getText());
        assertEquals("Journal of Tests", journal.getDefaultName().getText());
        assertEquals("1234-5678", journal.getId("bwmeta1.id-class.ISSN"));
        assertEquals("10.1000/test.1", article.getId("bwmeta1.id-class.DOI"));
        // Contributors keep document order, so the list must read Kowalski then Smith.
        List<String> surnames = new ArrayList<String>();
        for (YContributor c : article.getContributors()) {
            surnames.add(c.getOneName("surname").getText());
        }
        assertEquals("[Kowalski, Smith]", surnames.toString());
        // The article's journal hierarchy must name the journal level's identity as an ancestor
        // and hold the page range 10-20 as its own position.
        assertEquals("journal-1", article.getStructure("bwmeta1.hierarchy-class.hierarchy_Journal")
                .getAncestor("bwmeta1.level.hierarchy_Journal_Journal").getIdentity());
        assertEquals("10-20", article.getStructure("bwmeta1.hierarchy-class.hierarchy_Journal").getCurrent().getPosition());
        // Only the first relation is checked, and it must carry a reference-text attribute.
        assertNotNull(article.getRelations().get(0).getOneAttribute("reference-text"));
    }
}
