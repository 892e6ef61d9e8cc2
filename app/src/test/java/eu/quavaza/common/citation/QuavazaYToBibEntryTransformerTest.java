/*
 * Checks the conversion of a metadata element into a bibliography entry and its BibTeX and RIS
 * renderings. Two tests use the sixth article read by another test's helper, so they depend on
 * that fixture's authors, month, pages and keywords. The third builds a minimal element whose only
 * contributor is a publisher.
 */
package eu.quavaza.common.citation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.yadda.imports.transformers.nlm.jats.EfficientNlmToYTransformerTest;

public class QuavazaYToBibEntryTransformerTest {

    @Test
    public void articleRendersAsBibTeX() throws Exception {
        QuavazaBibEntry entry = new QuavazaYToBibEntryTransformer().convert(EfficientNlmToYTransformerTest.readArticle().get(5));

        String bibtex = entry.toBibTeX();
        assertTrue(bibtex, bibtex.startsWith("@article{Kowalski2005,"));
        assertTrue(bibtex, bibtex.contains("author = {Kowalski, Jan and Smith, Anna}"));
        assertTrue(bibtex, bibtex.contains("title = {On finite groups}"));
        assertTrue(bibtex, bibtex.contains("journal = {Journal of Tests}"));
        assertTrue(bibtex, bibtex.contains("pages = {10-20}"));
        // Keywords are joined into one field, separated by a semicolon and a space.
        assertTrue(bibtex, bibtex.contains("keywords = {group; finite}"));
    }

    @Test
    public void articleRendersAsRIS() throws Exception {
        QuavazaBibEntry entry = new QuavazaYToBibEntryTransformer().convert(EfficientNlmToYTransformerTest.readArticle().get(5));

        String ris = QuavazaBibEntryToRISHelper.convertBibTexFieldsToRISFields(entry).toRIS();
        // RIS opens with the type line, then writes one AU line per author in their order.
        assertTrue(ris, ris.startsWith("TY  - JOUR\nAU  - Kowalski, Jan\nAU  - Smith, Anna\n"));
        // with a month the date goes to DA and no PY is written
        assertTrue(ris, ris.contains("DA  - 2005/3//\n"));
        // indexOf returns -1 only when no PY line appears anywhere in the output.
        assertEquals(-1, ris.indexOf("PY  -"));
        // The closing ER tag keeps the space after the dash and ends with a newline.
        assertTrue(ris, ris.endsWith("ER  - \n"));
    }

    @Test
    public void publisherWithoutCanonicalNameKeepsItsLocation() throws Exception {
        // The publisher's only name has the type alternative, so it has no canonical name.
        YElement el = new YElement("bwmeta1.element.e1").addContributor(new YContributor("publisher", true)
                .addName(new YName(null, "Tests Press", "alternative")).addAttribute("publisher-location", "Warsaw"));

        QuavazaBibEntry entry = new QuavazaYToBibEntryTransformer().convert(el);

        // The location attribute still reaches the entry even though no publisher field is
        // written.
        assertEquals("Warsaw", entry.getFirstFieldValue("location"));
        assertEquals(null, entry.getFirstFieldValue("publisher"));
    }
}
