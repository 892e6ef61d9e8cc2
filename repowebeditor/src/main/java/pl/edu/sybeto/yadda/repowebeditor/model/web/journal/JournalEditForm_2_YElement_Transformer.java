/*
 * Loads the journal element named by the form's id from the catalog's Y source and rewrites parts
 * of it from the form, returning that element without saving it. The title replaces the default
 * name at the same position; the ISSN replaces every ISSN identifier; four other fields each
 * replace every attribute of their key. A blank title leaves the names alone, but a blank ISSN or
 * attribute field removes the old value. Other names, identifiers and attributes stay as loaded.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.web.journal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.model.bwmeta.y.YAttribute;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YId;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.yadda.catalog.DataSourcesFactory;
import pl.edu.sybeto.yadda.catalog.ModelDataSourceException;
import pl.edu.sybeto.yadda.repowebeditor.model.web.journal.form.JournalEditForm;
import pl.edu.sybeto.yadda.repowebeditor.services.RepositoryException;

/**
 * Applies the journal form to the journal element stored in the catalog: the title becomes the
 * canonical name, the ISSN replaces the ISSN identifier and the other fields replace their
 * attributes (a blank field removes it). Everything else of the element (hierarchy, contributors,
 * other names) is kept.
 */
@Component
public class JournalEditForm_2_YElement_Transformer {

    private static final String ISSN_SCHEME = "bwmeta1.id-class.ISSN";

    @Autowired
    private DataSourcesFactory dataSourcesFactory;

    public YElement transformInToYElementFrom(JournalEditForm form) throws RepositoryException {
        YElement journal;
        try {
            // A load failure becomes a RepositoryException that carries only the message of the
            // cause.
            journal = dataSourcesFactory.getYSourceFactory().getYSource().getElementById(form.getId());
        } catch (ModelDataSourceException e) {
            throw new RepositoryException("can't load journal " + form.getId() + ": " + e.getMessage());
        }
        // A missing element stops the call here, before the setters below would use it.
        if (journal == null) {
            throw new RepositoryException("no journal with id " + form.getId());
        }
        setTitle(journal, form.getTitle());
        setIssn(journal, form.getIssn());
        setAttribute(journal, "journal.frequency", form.getFrequency());
        setAttribute(journal, "journal.www", form.getWww());
        setAttribute(journal, "journal.contents.url", form.getContentUrl());
        setAttribute(journal, "licence-text", form.getLicense());
        return journal;
    }

    private void setTitle(YElement journal, String title) {
        if (StringUtils.isBlank(title)) {
            return;
        }
        // With a default name, the new name takes its index and keeps its language. Without one,
        // the new name goes first with no language. Example: names [A, C, B] with C as default
        // become [A, T, B], where T is the trimmed title.
        YName canonical = journal.getDefaultName();
        List<YName> names = new ArrayList<YName>(journal.getNames());
        int index = canonical == null ? 0 : names.indexOf(canonical);
        if (canonical != null) {
            names.remove(index);
        }
        names.add(index, new YName(canonical == null ? null : canonical.getLanguage(), title.trim(), YName.TYPE_CANONICAL));
        journal.setNames(names);
    }

    private void setIssn(YElement journal, String issn) {
        // The removal goes through the iterator because a for-each loop cannot remove elements
        // while it walks. Every ISSN id is dropped, so after the add below at most one is left.
        for (Iterator<YId> it = journal.getIds().iterator(); it.hasNext();) {
            if (ISSN_SCHEME.equals(it.next().getScheme())) {
                it.remove();
            }
        }
        if (StringUtils.isNotBlank(issn)) {
            journal.addId(new YId(ISSN_SCHEME, issn.trim()));
        }
    }

    private void setAttribute(YElement journal, String key, String value) {
        // The list is rebuilt without any attribute of the key, and the trimmed value is appended
        // at the end. Example: [a, k=x, k=y] with value " z " becomes [a, k=z].
        List<YAttribute> attributes = new ArrayList<YAttribute>();
        for (YAttribute attribute : journal.getAttributes()) {
            if (!key.equals(attribute.getKey())) {
                attributes.add(attribute);
            }
        }
        if (StringUtils.isNotBlank(value)) {
            attributes.add(new YAttribute(key, value.trim()));
        }
        journal.setAttributes(attributes);
    }
}
