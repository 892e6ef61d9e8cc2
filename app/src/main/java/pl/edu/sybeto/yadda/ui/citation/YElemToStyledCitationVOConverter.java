/*
 * Builds one CSL item from a YElement and its ancestors, then renders it with the style named in
 * CitationParams. convert collects the title, DOI, canonical link, authors, published date and the
 * journal position as pages. When a journal ancestor exists, it switches the type from book to
 * journal article and adds the container title, the first ISSN-like identifier, volume, issue and
 * a year fallback. render loads the style from the class path, derives a locale and returns the
 * single bibliography entry.
 */
package pl.edu.sybeto.yadda.ui.citation;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;

import de.undercouch.citeproc.CSL;
import de.undercouch.citeproc.ListItemDataProvider;
import de.undercouch.citeproc.csl.CSLItemDataBuilder;
import de.undercouch.citeproc.csl.CSLName;
import de.undercouch.citeproc.csl.CSLNameBuilder;
import de.undercouch.citeproc.csl.CSLType;
import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YDate;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.yadda.client.model.Ancestor;
import pl.edu.sybeto.yadda.model.ElementAncestors;
import pl.edu.sybeto.yadda.repo.id.YaddaIdConstants;
import pl.edu.sybeto.yadda.ui.exceptions.Modules;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;

/**
 * Renders an element as a bibliography entry of a CSL style (with the CSL processor citeproc-java):
 * the element's title, authors, published date, DOI and pages, and from its journal ancestors the
 * journal name with its first ISSN, the volume, number and year.
 */
public class YElemToStyledCitationVOConverter {

    private static final String DEFAULT_LOCALE = "en-US";

    /** @return the citation, or null when there is no element */
    public StyledCitationVO convert(ElementAncestors<YElement> elementAncestors, CitationParams params) {
        // Prefers the element and falls back to the working copy; a null holder or no element at
        // all gives null.
        YElement element = elementAncestors == null ? null : elementAncestors.getElement() != null
                ? elementAncestors.getElement() : elementAncestors.getWorkingCopyElement();
        if (element == null) {
            return null;
        }
        // Starts as a book, and the type is replaced below only if a journal ancestor exists; the
        // title and DOI may be null.
        CSLItemDataBuilder item = new CSLItemDataBuilder().id(element.getId()).type(CSLType.BOOK)
                .title(text(element.getDefaultName())).DOI(element.getId("bwmeta1.id-class.DOI")).URL(params.getCanonicalLink());
        List<CSLName> authors = new ArrayList<CSLName>();
        for (YContributor contributor : element.getContributors()) {
            // Only contributors with role "author" are cited. One with a surname becomes family
            // plus given name, where forenames may be null; otherwise the whole default name
            // becomes a literal name.
            if ("author".equals(contributor.getRole())) {
                authors.add(contributor.getOneName("surname") == null ? new CSLNameBuilder().literal(text(contributor.getDefaultName())).build()
                        : new CSLNameBuilder().family(text(contributor.getOneName("surname")))
                                .given(text(contributor.getOneName("forenames"))).build());
            }
        }
        // Set even when there are no authors, in contributor order.
        item.author(authors.toArray(new CSLName[authors.size()]));
        YDate published = element.getDate("published");
        // A year of 0 or less counts as unknown; month and day are passed as stored.
        if (published != null && published.getYear() > 0) {
            item.issued(published.getYear(), published.getMonth(), published.getDay());
        }
        YStructure journalStructure = element.getStructure(YaddaIdConstants.ID_HIERARCHY_JOURNAL);
        if (journalStructure != null && journalStructure.getCurrent() != null) {
            // The position in the journal hierarchy, for example "15-20", becomes the CSL page.
            item.page(journalStructure.getCurrent().getPosition());
        }
        Ancestor journal = ancestor(elementAncestors, YaddaIdConstants.ID_LEVEL_JOURNAL_JOURNAL);
        if (journal != null) {
            item.type(CSLType.ARTICLE_JOURNAL).containerTitle(journal.getDefaultName());
            if (journal.getAdditionalIdentifiers() != null) {
                for (Map.Entry<String, String> id : journal.getAdditionalIdentifiers().entrySet()) {
                    // The first key that contains "issn" in any case wins; with several such keys,
                    // the map's iteration order decides.
                    if (id.getKey().toLowerCase().contains("issn")) {
                        item.ISSN(id.getValue());
                        break;
                    }
                }
            }
            Ancestor volume = ancestor(elementAncestors, YaddaIdConstants.ID_LEVEL_JOURNAL_VOLUME);
            Ancestor number = ancestor(elementAncestors, YaddaIdConstants.ID_LEVEL_JOURNAL_NUMBER);
            Ancestor year = ancestor(elementAncestors, YaddaIdConstants.ID_LEVEL_JOURNAL_YEAR);
            item.volume(volume == null ? null : volume.getDefaultName()).issue(number == null ? null : number.getDefaultName());
            // The year ancestor fills the date only when no usable published year exists and its
            // name is all digits, for example "2009" but not "2009/10".
            if ((published == null || published.getYear() <= 0) && year != null && year.getDefaultName().matches("\\d+")) {
                item.issued(Integer.parseInt(year.getDefaultName()));
            }
        }
        return new StyledCitationVO(render(item, params));
    }

    private static Ancestor ancestor(ElementAncestors<YElement> elementAncestors, String level) {
        return elementAncestors.getAncestors() == null ? null : elementAncestors.getAncestors().getAncestorAtLevel(level);
    }

    private static String text(YName name) {
        return name == null ? null : name.getText();
    }

    private String render(CSLItemDataBuilder item, CitationParams params) {
        // ".csl" is appended, and the path resolves relative to this class's package unless it
        // starts with "/".
        InputStream style = getClass().getResourceAsStream(params.getCitationStyle() + ".csl");
        if (style == null) {
            throw new SystemException(Modules.DETAILS, "Citation style " + params.getCitationStyle() + " not found in classpath");
        }
        try {
            // "en" becomes "en-US" and any other code is paired with its upper case, so "pl" gives
            // "pl-PL"; with no language, "en-US" is used.
            String locale = params.getLanguage() == null ? DEFAULT_LOCALE
                    : params.getLanguage() + "-" + ("en".equals(params.getLanguage()) ? "US" : params.getLanguage().toUpperCase());
            CSL csl = new CSL(new ListItemDataProvider(item.build()), IOUtils.toString(style, "UTF-8"), locale);
            csl.setOutputFormat(params.getOutputFormat());
            // Registering only this item's id makes the bibliography hold one entry, which index 0
            // reads.
            csl.registerCitationItems(item.build().getId());
            return csl.makeBibliography().getEntries()[0].trim();
        } catch (IOException e) {
            throw new SystemException(Modules.DETAILS, "Citation style " + params.getCitationStyle() + " not readable", e);
        } finally {
            // The style stream is closed whether rendering succeeds or throws.
            IOUtils.closeQuietly(style);
        }
    }
}
