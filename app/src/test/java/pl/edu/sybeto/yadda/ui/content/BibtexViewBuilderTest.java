/*
 * Checks the BibTeX text that BibtexViewBuilder makes from the DocMetadata record of an article.
 */
package pl.edu.sybeto.yadda.ui.content;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import pl.edu.sybeto.yadda.tools.metadata.model.DocAuthor;
import pl.edu.sybeto.yadda.tools.metadata.model.DocId;
import pl.edu.sybeto.yadda.tools.metadata.model.DocMetadata;

public class BibtexViewBuilderTest {

    @Test
    public void showsTheRecordAsBibtex() {
        DocMetadata metadata = new DocMetadata();
        metadata.setType(DocMetadata.Type.ARTICLE);
        // The id value, not its id class, becomes the BibTeX key.
        metadata.setIds(Arrays.asList(new DocId("bwmeta1.id-class.BWMETA1", "bwmeta1.element.a1")));
        // An author with a null forename is written by surname alone, and authors are joined with
        // "and".
        metadata.setAuthors(Arrays.asList(new DocAuthor("Jan", "Kowalski"), new DocAuthor(null, "Nowak")));
        // The braces in the title are expected back escaped with backslashes.
        metadata.setTitle("On {braces}");
        metadata.setJournal("Journal");
        metadata.setYear("2005");
        metadata.setPageFrom("12");

        MetaContentPage page = new BibtexViewBuilder().getView(metadata);

        // Only the fields that were set appear, and pageFrom alone is given as the pages value.
        assertEquals("@article{bwmeta1.element.a1,\n  author = {Kowalski, Jan and Nowak},\n  title = {On \\{braces\\}},\n"
                + "  journal = {Journal},\n  year = {2005},\n  pages = {12}\n}", page.getMetadata());
    }
}
