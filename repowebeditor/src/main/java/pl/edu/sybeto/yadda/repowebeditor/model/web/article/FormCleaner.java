/*
 * Normalises a bound article form by replacing each of its sections with a new filtered collection
 * that holds only entries carrying data. A null section becomes an empty collection, and a null
 * abstracts object becomes a new one. Each step reads and writes a different part of the form, so
 * the order of the calls in cleanForm does not change the result.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.web.article;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

import pl.edu.sybeto.yadda.repowebeditor.model.web.article.form.ArticleEditForm;
import pl.edu.sybeto.yadda.repowebeditor.model.web.article.form.elem.abstracts.LocalizedViewObject;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.ContentInfoVO;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.LocalizedString;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.PersonInfoViewObject;

@Component
public class FormCleaner {

    /**
     * Clean all sections of the form: archive related, external content, files,
     * metadata.
     */
    public void cleanForm(ArticleEditForm form) {
        cleanTitlesIn(form);
        cleanArchivedContentIn(form);
        cleanExternalContentIn(form);
        cleanAllContentFilesIn(form);
        cleanAuthorsIn(form);
        cleanAbstractsIn(form);
        cleanReferences(form);
    }


    /**
     * A contributor survives if their forenames or surname is non-blank. Keys are kept and not
     * renumbered, so gaps can remain. Example: {0: Ann Lee, 1: blank, 2: Bo} leaves keys {0, 2}.
     * The result is a TreeMap, so it iterates in key order.
     */
    private void cleanAuthorsIn(ArticleEditForm form) {
        Map<Integer, PersonInfoViewObject> contributors = form.getContributors();
        if (contributors == null)
            contributors = Maps.newTreeMap();

        SortedMap<Integer, PersonInfoViewObject> withoutBlanksValues = Maps.newTreeMap();

        for (Map.Entry<Integer, PersonInfoViewObject> entry : contributors.entrySet()) {
            if (isNotBlank(entry.getValue())){
                withoutBlanksValues.put(entry.getKey(), entry.getValue());
            }
        }

        form.setContributors(withoutBlanksValues);
    }

    private boolean isNotBlank(PersonInfoViewObject personInfoViewObject) {
        return !isBlank(personInfoViewObject);
    }

    private boolean isBlank(PersonInfoViewObject personInfo) {
        return personInfo == null || (StringUtils.isBlank(personInfo.getForenames()) && StringUtils.isBlank(personInfo
                .getSurname()));
    }

    private void cleanAllContentFilesIn(ArticleEditForm form) {
        form.setAllContentFiles(skipBlankMultipartFile(form.getAllContentFiles()));
    }

    /**
     * Public so other code can filter uploads the same way. Null files and files that
     * MultipartFile.isEmpty reports as empty are dropped, and the order is kept.
     */
    public List<MultipartFile> skipBlankMultipartFile(List<MultipartFile> allContentFiles) {
        if (allContentFiles == null)
            allContentFiles = Collections.emptyList();

        List<MultipartFile> withoutBlanks = Lists.newArrayList();

        for (MultipartFile multipartFile : allContentFiles) {
            if (isNotBlank(multipartFile)) {
                withoutBlanks.add(multipartFile);
            }
        }

        return withoutBlanks;
    }

    private boolean isNotBlank(MultipartFile multipartFile) {
        return !isBlank(multipartFile);
    }

    private boolean isBlank(MultipartFile multipartFile) {
        return multipartFile == null || multipartFile.isEmpty();
    }

    private void cleanArchivedContentIn(ArticleEditForm form) {
        form.setAlreadyInArchive(skipBlankValuesIn(form.getAlreadyInArchive()));
    }

    private void cleanExternalContentIn(ArticleEditForm form) {
        form.setExternalContent(skipBlankValuesIn(form.getExternalContent()));
    }

    /**
     * Shared by archived and external content. An entry is kept if its name or its location is
     * non-blank, and null entries are dropped.
     */
    private List<ContentInfoVO> skipBlankValuesIn(List<ContentInfoVO> contentInfoVO) {
        if (contentInfoVO == null)
            contentInfoVO = Collections.emptyList();

        List<ContentInfoVO> withoutBlanks = Lists.newArrayList();

        for (ContentInfoVO info : contentInfoVO) {
            boolean nameOrLocationNotBlank = info != null && (StringUtils.isNotBlank(info.getLocation())
                    || StringUtils.isNotBlank(info.getName()));
            if (nameOrLocationNotBlank) {
                withoutBlanks.add(info);
            }
        }
        return withoutBlanks;
    }

    /**
     * Titles with null or whitespace-only text are dropped, and the order is kept. A form whose
     * titles are all blank ends up with an empty list, which ArticleValidator reports as a missing
     * title.
     */
    private void cleanTitlesIn(ArticleEditForm form) {
        List<LocalizedString> allTitles = form.getTitles();
        if (allTitles == null) {
            allTitles = Collections.emptyList();
        }

        List<LocalizedString> titles = new ArrayList<LocalizedString>();
        for (LocalizedString title : allTitles) {
            if (isNotBlank(title)) {
                titles.add(title);
            }
        }
        form.setTitles(titles);
    }

    /**
     * Null and blank reference strings are dropped, and the rest keep their order.
     */
    private void cleanReferences(ArticleEditForm form) {

        List<String> references = form.getReferences();
        if (references == null) {
            references = Collections.emptyList();
        }

        List<String> nonEmptyReferences = new ArrayList<String>();
        for (String reference : references) {
            if (StringUtils.isNotBlank(reference)) {
                nonEmptyReferences.add(reference);
            }
        }

        form.setReferences(nonEmptyReferences);
    }


    private boolean isBlank(LocalizedString title) {
        return title == null || StringUtils.isBlank(title.getText());
    }

    private boolean isNotBlank(LocalizedString title) {
        return !isBlank(title);
    }

    private void cleanAbstractsIn(ArticleEditForm form) {

        LocalizedViewObject localizedViewObject = form.getAbstracts();

        form.setAbstracts(skipBlankIn(localizedViewObject));
    }

    /**
     * The main abstract passes through unchanged even when it is empty. Only the others list is
     * filtered, using LocalizedString.isNotEmpty, into a new LocalizedViewObject.
     */
    private LocalizedViewObject skipBlankIn(LocalizedViewObject originalLocalizedViewObject) {
        if (originalLocalizedViewObject == null)
            originalLocalizedViewObject = new LocalizedViewObject();

        LocalizedString main = originalLocalizedViewObject.getMain();

        List<LocalizedString> others = Lists.newArrayList();

        for (LocalizedString value : originalLocalizedViewObject.getOthers()) {
            if (LocalizedString.isNotEmpty(value)) {
                others.add(value);
            }
        }

        return new LocalizedViewObject(main, others);
    }
}
