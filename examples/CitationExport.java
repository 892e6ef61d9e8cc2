// Citation export: a journal article as a Y element, written as BibTeX and as RIS.
import eu.quavaza.common.citation.QuavazaBibEntry;
import eu.quavaza.common.citation.QuavazaBibEntryToRISHelper;
import eu.quavaza.common.citation.QuavazaYToBibEntryTransformer;
import pl.edu.sybeto.model.bwmeta.y.YAncestor;
import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YCurrent;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YId;
import pl.edu.sybeto.model.bwmeta.y.YLanguage;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YStructure;

public class CitationExport {

    public static void main(String[] args) throws Exception {
        // All the level ids share this prefix, and each level is formed by appending a name such
        // as Article or Publisher.
        String level = "bwmeta1.level.hierarchy_Journal_";
        // The structure places the article in the journal hierarchy: its current level with the
        // position string 10-20, then ancestors from publisher down to issue number, each with a
        // display name.
        YStructure journal = new YStructure("bwmeta1.hierarchy-class.hierarchy_Journal")
                .setCurrent(new YCurrent(level + "Article", "10-20"))
                .addAncestor(new YAncestor(level + "Publisher", "example.publisher", new YName("Example Press")))
                .addAncestor(new YAncestor(level + "Journal", "example.journal", new YName("Journal of Examples")))
                .addAncestor(new YAncestor(level + "Year", "example.year", new YName("2005")))
                .addAncestor(new YAncestor(level + "Volume", "example.volume", new YName("7")))
                .addAncestor(new YAncestor(level + "Number", "example.number", new YName("2")));
        // The article carries an English canonical title, the structure above, a DOI identifier,
        // and one author whose name is given as surname and forenames parts.
        YElement article = new YElement("example.article")
                .addName(new YName(YLanguage.English, "On finite groups", YName.TYPE_CANONICAL))
                .addStructure(journal)
                .addId(new YId("bwmeta1.id-class.DOI", "10.1000/example.1"))
                .addContributor(new YContributor("author", false)
                        .addName(new YName(null, "Kowalski", "surname"))
                        .addName(new YName(null, "Jan", "forenames")));

        // The transformer reads these parts of the YElement into a single bibliography entry.
        QuavazaBibEntry entry = new QuavazaYToBibEntryTransformer().convert(article);
        System.out.println(entry.toBibTeX());
        // The RIS text is produced by first mapping the entry's BibTeX fields to RIS fields.
        System.out.println(QuavazaBibEntryToRISHelper.convertBibTexFieldsToRISFields(entry).toRIS());
    }
}
