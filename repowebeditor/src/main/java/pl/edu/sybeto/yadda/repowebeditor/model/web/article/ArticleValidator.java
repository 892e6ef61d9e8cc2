/*
 * Spring Validator for the article edit form that records errors against form fields as message
 * keys instead of throwing. validate checks five things: that a title exists, optionally the type
 * of uploaded files, contributor names and affiliations, that a main abstract exists when others
 * are filled, and external content locations. Every check runs even after an earlier one fails, so
 * one submission can collect several errors, including repeats of the same key.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.web.article;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;
import org.springframework.web.multipart.MultipartFile;

import pl.edu.sybeto.yadda.repowebeditor.model.web.article.form.ArticleEditForm;
import pl.edu.sybeto.yadda.repowebeditor.model.web.article.form.elem.abstracts.LocalizedViewObject;
import pl.edu.sybeto.yadda.repowebeditor.model.web.article.form.elem.content.ContentMapping;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.ContentInfoVO;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.LocalizedString;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.PersonInfoViewObject;

public class ArticleValidator implements Validator{

    /**
     * False with the no-argument constructor. When true, every uploaded content file must report
     * the PDF content type.
     */
    private boolean enableFileContentValidation;

    private static final String MESSAGE_ARTICLE_TITLE_REQUIRED = "msg.article.title.required";
    private static final String ARTICLE_TITLES_FIELD = "titles";

    private static final String CONTENT_FILE_FIELD = "allContentFiles";
    private static final String MESSAGE_CONTENT_FILE_MUST_BE_PDF = "msg.article.content.mustBePdf";
    private static final String CONTRIBUTORS_FIELD = "contributors";
    private static final String MESSAGE_CORRESPONDENCE_AUTHOR_CANNOT_HAVE_EMPTY_AFFILIATION_FIELD = "msg.article.correspondence.author.cannot.have.empty.affiliation.field";
    private static final String MESSAGE_AUTHOR_SURNAME_CANNOT_BE_EMPTY = "msg.article.author.surname.cannot.be.empty";
    private static final String MESSAGE_AUTHOR_FORENAMES_CANNOT_BE_EMPTY = "msg.article.author.forenames.cannot.be.empty";

    private static final String MAIN_ABSTRACT_FIELD = "abstracts.main";
    private static final String MESSAGE_MAIN_ABSTRACT_SHOULD_BE_SET_IF_THERE_ARE_OTHERS_ABSTRACTS = "msg.article.main.abstract.should.be.set.if.there.are.others.abstracts";

    private static final String EXT_CONTENT_LOCATION_FIELD = "externalContent";
    private static final String MESSAGE_EXT_CONETN_LOCATION_CANNOT_BE_EMPTY = "msg.article.external.content.location.cannot.be.empty";
    private static final String MESSAGE_EXT_CONETN_LOCATION_CANNOT_START_WITH_YAR = "msg.article.external.content.location.cannot.start.with.yar";



    public ArticleValidator() {
        this(false);
    }

    public ArticleValidator(boolean enableFileContentValidation) {
        this.enableFileContentValidation = enableFileContentValidation;
    }

    @Override
    public boolean supports(Class<?> clazz) {
        // Only the exact ArticleEditForm class is supported; subclasses are not.
        return ArticleEditForm.class.equals(clazz);
    }

    @Override
    public void validate(Object target, Errors errors) {
        ArticleEditForm articleEditForm = (ArticleEditForm) target;

        // Only an empty list is rejected here; the titles' text is not checked by this test.
        if (articleEditForm.getTitles().isEmpty()) {
            errors.rejectValue(ARTICLE_TITLES_FIELD, MESSAGE_ARTICLE_TITLE_REQUIRED);
        }

        if (enableFileContentValidation && articleEditForm.hasContent()) {
            for (MultipartFile contentFile : articleEditForm.getAllContentFiles()) {
                String contentType = contentFile.getContentType();
                // The check uses the content type reported with the upload, compared as an exact
                // string, so a null type also fails. Each offending file adds its own error.
                if (!"application/pdf".equals(contentType)) {
                    errors.rejectValue(CONTENT_FILE_FIELD, MESSAGE_CONTENT_FILE_MUST_BE_PDF);
                }
            }
        }

        if (articleEditForm.getContributors() != null) {
            for (Map.Entry<Integer, PersonInfoViewObject> entry :articleEditForm.getContributors().entrySet()) {
                PersonInfoViewObject person = entry.getValue();
                // getCorrespondingAuthor returns a Boolean, and a null value is handled the same
                // as false.
                Boolean isCorrespondenceAuthor = person.getCorrespondingAuthor();

                // A corresponding author needs at least one non-blank affiliation. Their names are
                // not checked on this branch.
                if (Boolean.TRUE.equals(isCorrespondenceAuthor) && isEmpty(person.getAffiliations())) {
                    errors.rejectValue(CONTRIBUTORS_FIELD, MESSAGE_CORRESPONDENCE_AUTHOR_CANNOT_HAVE_EMPTY_AFFILIATION_FIELD);
                }
                else if (!Boolean.TRUE.equals(isCorrespondenceAuthor)) {
                    if (StringUtils.isBlank(person.getSurname())) {
                        errors.rejectValue(CONTRIBUTORS_FIELD, MESSAGE_AUTHOR_SURNAME_CANNOT_BE_EMPTY);
                    }

                    if (StringUtils.isBlank(person.getForenames())) {
                        errors.rejectValue(CONTRIBUTORS_FIELD, MESSAGE_AUTHOR_FORENAMES_CANNOT_BE_EMPTY);
                    }
                }
            }
        }

        LocalizedViewObject localizedViewObject = articleEditForm.getAbstracts();
        // The main abstract is only required when some other abstract actually has text. The break
        // limits this to a single error, however many other abstracts are filled.
        if (LocalizedString.isEmpty(localizedViewObject.getMain()) && CollectionUtils.isNotEmpty(localizedViewObject.getOthers())) {

            for (LocalizedString localizedString : localizedViewObject.getOthers()) {
                if(LocalizedString.isNotEmpty(localizedString)) {
                    errors.rejectValue(MAIN_ABSTRACT_FIELD, MESSAGE_MAIN_ABSTRACT_SHOULD_BE_SET_IF_THERE_ARE_OTHERS_ABSTRACTS);
                    break;
                }
            }
        }

        // Each external entry needs a non-blank location that ContentMapping.isUriLocal does not
        // accept. A blank location reports only the empty-location message.
        for (ContentInfoVO extContentVO : articleEditForm.getExternalContent()) {
            if (StringUtils.isBlank(extContentVO.getLocation())) {
                errors.rejectValue(EXT_CONTENT_LOCATION_FIELD, MESSAGE_EXT_CONETN_LOCATION_CANNOT_BE_EMPTY);
            }
            else if (ContentMapping.isUriLocal(extContentVO.getLocation())) {
                errors.rejectValue(EXT_CONTENT_LOCATION_FIELD, MESSAGE_EXT_CONETN_LOCATION_CANNOT_START_WITH_YAR);
            }
        }
    }

    /**
     * Treats null, empty and all-blank lists alike. Example: ["", " "] counts as empty, while ["",
     * "X"] does not.
     */
    private boolean isEmpty(List<String> list) {
        if(CollectionUtils.isEmpty(list)) {
            return true;
        }

        for (String elem : list) {
            if(StringUtils.isNotBlank(elem)) {
                return false;
            }
        }
        return true;
    }

}
