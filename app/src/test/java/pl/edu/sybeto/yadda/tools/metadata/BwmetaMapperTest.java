/*
 * Maps a hand-built YElement and its journal ancestry to DocMetadata, using stub parsers. The
 * author parser puts the whole contributor text into the surname, and the affiliation and
 * reference parsers return null. So the author check sees the raw name, and only the title, first
 * author, year and journal are asserted.
 */
package pl.edu.sybeto.yadda.tools.metadata;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YDate;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.yadda.client.model.Ancestor;
import pl.edu.sybeto.yadda.client.model.Ancestors;
import pl.edu.sybeto.yadda.repo.io.BwmetaReaderFactory;
import pl.edu.sybeto.yadda.tools.content.IAuthorParser;
import pl.edu.sybeto.yadda.tools.metadata.model.DocAuthor;
import pl.edu.sybeto.yadda.tools.metadata.model.DocMetadata;

public class BwmetaMapperTest {

    @Test
    public void yElementIsMappedWithItsPublishedYearAndJournalAncestors() throws Exception {
        BwmetaMapper mapper = new BwmetaMapper();
        mapper.setBwmetaReader(new BwmetaReaderFactory().getReader(null));
        mapper.setAuthorParser(new IAuthorParser() {
            public DocAuthor parse(String text) {
                // The surname gets the whole text, so "Jan Kowalski" comes back unchanged as the
                // first author's surname.
                return new DocAuthor(null, text);
            }

            public String normalize(DocAuthor author) {
                return author.getSurname();
            }
        });
        mapper.setAffiliationParser(text -> null);
        mapper.setReferenceParser(text -> null);
        // The published date has the year 2005, expected back as the string "2005".
        YElement article = new YElement("bwmeta1.element.a1").addName(new YName("Sorting in linear time"))
                .addContributor(new YContributor("author", false).addName(new YName("Jan Kowalski")))
                .addDate(new YDate("published", 2005, 3, 17, "2005-03-17"));
        Ancestors ancestors = new Ancestors();
        // The ancestry lists the article level and then the journal level; the journal's name is
        // expected from the hierarchy_Journal_Journal entry.
        ancestors.setAncestorsOfHierarchy("bwmeta1.hierarchy-class.hierarchy_Journal", Arrays.asList(
                new Ancestor("bwmeta1.level.hierarchy_Journal_Article", "bwmeta1.element.a1", new YName("Sorting in linear time")),
                new Ancestor("bwmeta1.level.hierarchy_Journal_Journal", "bwmeta1.element.j1", new YName("Journal of Sorting"))));

        DocMetadata metadata = mapper.map(article, ancestors);

        assertEquals("Sorting in linear time", metadata.getTitle());
        assertEquals("Jan Kowalski", metadata.getAuthors().get(0).getSurname());
        assertEquals("2005", metadata.getYear());
        assertEquals("Journal of Sorting", metadata.getJournal());
    }
}
