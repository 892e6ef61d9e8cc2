/*
 * Reads a Polindex XML file of one journal and its articles through JAXB and builds Y model
 * elements for the journal, its levels and each article. It then converts each element to the
 * DeskLight model and stores it. readElements does the reading and building, with the high level
 * info provider supplying ids, the journal element and the year, volume and number structure of
 * each article. doJob runs the whole import between beforeImportStart and afterImportEnd: it
 * checks readiness, reads the list, sets the progress total to its size, and stores elements one
 * by one until done or halted.
 */
package pl.edu.sybeto.yadda.desklight.model.importer;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;

import pl.edu.sybeto.model.bwmeta.desklight.Identified;
import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.model.bwmeta.y.YLanguage;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.model.general.MetadataTransformers;
import pl.edu.sybeto.model.transformers.MetadataModelConverter;
import pl.edu.sybeto.model.transformers.bwmeta.desklight.LegacyBwmetaTransformerConstants;
import pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaTransformerConstants;
import pl.edu.sybeto.model.transformers.polindex.HighLevelInfoProviderWithIdGeneration;
import pl.gov.pelsavo.pbn.polindex.schema.polindex_format.ArticleType;
import pl.gov.pelsavo.pbn.polindex.schema.polindex_format.ArticlesList;
import pl.gov.pelsavo.pbn.polindex.schema.polindex_format.AuthorType;
import pl.gov.pelsavo.pbn.polindex.schema.polindex_format.JournalIssueType;

/**
 * Imports a Polindex XML file (one journal and its articles): the articles, with the journal,
 * year, volume and number elements the high level info provider gives them, are converted to
 * DeskLight elements and stored in the catalog.
 */
public class WrappedDLMXMLImporter extends AbstractDLMImporter {

    private String importSource;
    /**
     * Set when doJob starts, before the readiness check, so it is set even for a run that fails
     * that check.
     */
    private Date startDate;
    /**
     * Can be replaced through the setter before doJob; it builds the ids and the journal-level
     * elements the articles hang under.
     */
    private HighLevelInfoProviderWithIdGeneration highLevelInfoProvider = new HighLevelInfoProviderWithIdGeneration();

    public WrappedDLMXMLImporter() {
        setName("Import");
    }

    public void setImportSource(String importSource) {
        this.importSource = importSource;
    }

    public String getImportSource() {
        return importSource;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setHighLevelInfoProvider(HighLevelInfoProviderWithIdGeneration highLevelInfoProvider) {
        this.highLevelInfoProvider = highLevelInfoProvider;
    }

    @Override
    public void isImportReady() throws ImportException {
        super.isImportReady();
        // A null path, and a path that names a directory or nothing, both fail here, so doJob
        // stops before beforeImportStart is reached.
        if (importSource == null || !new File(importSource).isFile()) {
            throw new ImportException("The import file " + importSource + " does not exist.");
        }
    }

    /** The journal and the articles of the file as Y elements, journal levels first. */
    List<YExportable> readElements() throws JAXBException {
        ArticlesList articles = (ArticlesList) JAXBContext.newInstance(ArticlesList.class).createUnmarshaller()
                .unmarshal(new File(importSource));
        // The journal content is a list of named values; the local tag name picks which of the
        // three is kept, a later entry of the same name overwrites an earlier one, and other names
        // are ignored.
        String title = null, issn = null, eissn = null;
        for (JAXBElement<String> e : articles.getJournal().getContent()) {
            String name = e.getName().getLocalPart();
            if ("journal-title".equals(name)) {
                title = e.getValue();
            } else if ("issn".equals(name)) {
                issn = e.getValue();
            } else if ("eissn".equals(name)) {
                eissn = e.getValue();
            }
        }
        // The same list goes to the provider with the journal and with each structure request, and
        // each article is appended only after its structure is built, so whatever the provider
        // adds for the levels comes before the article.
        List<YExportable> list = new ArrayList<YExportable>();
        YElement journal = highLevelInfoProvider.getJournal(title, eissn, issn, list);
        for (ArticleType a : articles.getArticle()) {
            // Only the article's source id feeds id generation; the two leading arguments are
            // passed as null.
            YElement y = new YElement(highLevelInfoProvider.getArticleId(null, null, a.getSourceId()));
            // An article with no language, or with a code that YLanguage.byCode does not map, gets
            // no language and a canonical name with a null language.
            YLanguage lang = a.getLanguage() == null ? null : YLanguage.byCode(a.getLanguage().value());
            if (lang != null) {
                y.addLanguage(lang);
            }
            y.addName(new YName(lang, a.getTitle(), YName.TYPE_CANONICAL));
            if (a.getAlternativeTitles() != null) {
                for (String t : a.getAlternativeTitles().getTitle()) {
                    y.addName(new YName(null, t, "alternative"));
                }
            }
            if (a.getAuthorsList() != null) {
                for (AuthorType au : a.getAuthorsList().getAuthor()) {
                    // A missing forenames part becomes empty and trim drops the leading space,
                    // e.g. forenames null and surname "Nowak" give "Nowak", while "Jan" and
                    // "Nowak" give "Jan Nowak".
                    String full = ((au.getForenames() == null ? "" : au.getForenames()) + " " + au.getSurname()).trim();
                    y.addContributor(new YContributor("author", false).addName(new YName(full))
                            .addName(new YName(null, au.getForenames(), "forenames"))
                            .addName(new YName(null, au.getSurname(), "surname")));
                }
            }
            JournalIssueType issue = a.getJournalIssue();
            YStructure s = highLevelInfoProvider.getStructure(journal, issue.getYear(), issue.getVolume(), issue.getNumber(), list);
            // The article's pages become the position on the structure's current level.
            s.getCurrent().setPosition(a.getPages());
            list.add(y.addStructure(s));
        }
        return list;
    }

    @Override
    public void doJob() throws Exception {
        startDate = new Date();
        isImportReady();
        beforeImportStart();
        try {
            setActivityName("Reading " + importSource);
            List<YExportable> list = readElements();
            // The total counts every element in the list, including any the provider added, not
            // only the articles.
            setTotalCount(list.size());
            setActivityName("Importing data.");
            MetadataModelConverter<YExportable, Identified> conv = MetadataTransformers.BTF.getModelConverter(
                    BwmetaTransformerConstants.Y, LegacyBwmetaTransformerConstants.DL);
            for (YExportable y : list) {
                // halt is inherited state that can be set while the loop runs; a halt stops before
                // the next element and leaves success false.
                if (halt) {
                    break;
                }
                try {
                    // Each element is converted and stored on its own, so a failure loses only
                    // that element unless failOnError rethrows it, which ends the run after the
                    // finally block calls afterImportEnd.
                    storeIdentified(conv.convert(y), overwriteData);
                } catch (Exception e) {
                    log.warn("Cannot import " + y.getId(), e);
                    if (failOnError) {
                        throw e;
                    }
                }
            }
            // success is true whenever the loop was not halted, even if some elements failed and
            // were only logged.
            success = !halt;
        } finally {
            afterImportEnd();
        }
    }
}
