/*
 * Turns contributor records from three sources (IContributor, desklight Contributor and
 * YContributor) into a ContributorInfo. Each public entry point reads first name, last name, free
 * text, role and type, then hands them to one private method. That method has the ContributorUtil
 * normalize the names, builds an md5 and a "last name, first name" sort key from the normalized
 * values, and passes the text fields through TextUtils.normalize before setting them. The only
 * field is the ContributorUtil, so no state is kept between calls.
 */
package pl.edu.sybeto.yadda.client.utils.contributor;

import org.apache.commons.lang.StringUtils;

import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YRichText;
import pl.edu.sybeto.model.bwmeta.utils.YRTHelper;
import pl.edu.sybeto.yadda.client.contributor.ContributorUtil;
import pl.edu.sybeto.yadda.client.model.IContributor;
import pl.edu.sybeto.yadda.client.utils.TextUtils;
import pl.edu.sybeto.model.bwmeta.desklight.Contributor;
import pl.edu.sybeto.model.bwmeta.desklight.Contributor.ContributorType;

public class ContributorInfoBuilder {

    private final ContributorUtil contributorUtil;



    public ContributorInfoBuilder(ContributorUtil contributorUtil) {
        this.contributorUtil = contributorUtil;
    }

    public ContributorInfo prepareContributorInfo(IContributor cont) {
        String firstName = cont.getFirstName();
        String lastName = cont.getLastName();
        String text = cont.getText();
        String role = cont.getRole();
        ContributorType type = cont.getType();
        return prepareContributorInfo(firstName, lastName, text, role, type);
    }

    /**
     *  Builds contributor info from a desklight contributor.
     * 
     * @param cont
     * @return filled up ContributorInfo object
     */
    public ContributorInfo prepareContributorInfo(Contributor cont) {
        String firstName = cont.getFirstName();
        String lastName = cont.getLastName();
        String text = cont.getText();        
        String role = cont.getRole();
        // The desklight model exposes the type as the personality type.
        ContributorType type = cont.getPersonalityType();
        return prepareContributorInfo(firstName, lastName, text, role, type);
    }

    public ContributorInfo prepareContributorInfo(YContributor cont) {
        // Defaults to flattening rich text to plain text.
        return prepareContributorInfo(cont, true);
    }

    public ContributorInfo prepareContributorInfo(YContributor cont, boolean flatten) {
        // Names are looked up by type; a missing name leaves its value null, while a name whose
        // rich text is null becomes "" through toText.
        YName forenames = cont.getOneName("forenames");
        YName surname = cont.getOneName("surname");

        String firstName = forenames == null ? null : toText(forenames.getRichText(), flatten);
        String lastName = surname == null ? null : toText(surname.getRichText(), flatten);
        // The free text comes from the name returned by getOneName() with no argument.
        String text = cont.getOneName() == null ? null : toText(cont.getOneName().getRichText(), flatten);
        
        String role = cont.getRole();
        ContributorType type = detectContributorType(cont);
        return prepareContributorInfo(firstName, lastName, text, role, type);
    }




    private ContributorInfo prepareContributorInfo(String firstName, String lastName, String rawText, String role, ContributorType type) {
        NormalizedContributor normalized = contributorUtil.normalizeContributor(firstName, lastName, rawText, type);
        // Only the normalized text, first name, last name and type go into the md5, so two
        // contributors that differ only in role get the same md5.
        String md5 = contributorUtil.generateContributorMd5(normalized.getText(),normalized.getFirstName(),normalized.getLastName(),type);
        // Passes the normalized last name sort key rather than the last name, with the normalized
        // text as the fallback.
        String lastNameFirstNameSortKey = prepareLastNameFirstNameSortKey(normalized.getFirstName(), normalized.getLastNameSortKey(), normalized.getText());
        
        ContributorInfo result = new ContributorInfo();
        result.setRole(role);
        result.setText(TextUtils.normalize(normalized.getText()));
        result.setFirstName(TextUtils.normalize(normalized.getFirstName()));
        result.setLastName(TextUtils.normalize(normalized.getLastName()));
        result.setLastNameSortKey(TextUtils.normalize(normalized.getLastNameSortKey()));
        result.setLastNameFirstNameSortKey(TextUtils.normalize(lastNameFirstNameSortKey));
        // The text sort key is the same normalized text that is stored as the text.
        result.setTextSortKey(TextUtils.normalize(normalized.getText()));
        result.setMd5(md5);
        result.setPersonalityType(type);

        return result;
    }

    private static String organizeWhitespaces(String string) {
        // A null input becomes "", and every run of whitespace becomes a single space, so "  a \t
        // b " gives "a b".
        return StringUtils.trimToEmpty(string).replaceAll("\\s+", " ");
    }


    /**
     * Person is checked before institution; when neither flag is set, the type stays UNKNOWN.
     */
    private static ContributorType detectContributorType(YContributor cont) {
        ContributorType type = ContributorType.UNKNOWN;
        if (cont.isPerson()) {
            type = ContributorType.PERSON;
        } else if (cont.isInstitution()) {
            type = ContributorType.INSTITUTION;
        }
        return type;
    }

    /**
     * Uses the last name sort key followed by the first name when a last name sort key is present,
     * otherwise the text.
     */
    private String prepareLastNameFirstNameSortKey(String firstName, String lastNameSortKey, String text) {
        firstName = prepareForSortKey(firstName);
        text = prepareForSortKey(text);
        // For sort key "smith" and first name "J. R.", the first name becomes "j r" and the result
        // is "smith j r". The sort key itself is not lowercased here. When the sort key is blank,
        // only the cleaned text is used and the first name is dropped.
        if (StringUtils.isNotBlank(lastNameSortKey)) {
            return organizeWhitespaces(lastNameSortKey + " " + firstName);
        } else {
            return organizeWhitespaces(text);
        }
    }



    private String toText(YRichText richText, boolean flattenText) {
        if (richText == null) {
            return "";
        }

        // When not flattening, the rich text is kept as an XML fragment built by YRTHelper.
        if (flattenText) {
            return richText.toText();
        } else {
            return YRTHelper.toXmlFragment(richText, "\n");
        }
    }



    /**
     * Lowercases and drops every dot and comma, then collapses whitespace, so "J. R." becomes "j
     * r"; null (no first name) becomes "".
     */
    private String prepareForSortKey(String firstName) {
        return organizeWhitespaces(StringUtils.defaultString(firstName).toLowerCase().replaceAll("\\.|,", ""));
    }
}
