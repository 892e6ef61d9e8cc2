package pl.edu.sybeto.yadda.repowebeditor.utils.extractors;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.model.bwmeta.utils.YRTHelper;
import pl.edu.sybeto.model.bwmeta.y.AbstractNDA;
import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.yadda.repowebeditor.model.web.BasicElementInfo;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.LocalizedString;

@Component
public class NameExtractor {

    private final StringCleaner stringCleaner;
    private final LanguageExtractor languageExtractor;

    @Autowired
    public NameExtractor(StringCleaner stringCleaner, LanguageExtractor languageExtractor) {
        this.stringCleaner = stringCleaner;
        this.languageExtractor = languageExtractor;
    }

    /**
     * Plain text of the default name; "" for a missing element or name.
     */
    public String getName(AbstractNDA<?> abstractNDA) {
        if (abstractNDA == null) {
            return "";
        }
        return textOf(abstractNDA.getDefaultName());
    }

    /**
     * The default name with its language code, its rich text as an XML fragment; null when the
     * element has no name.
     */
    public LocalizedString getLocalizedName(AbstractNDA<?> abstractNDA) {
        // Unlike getName, a null element is not checked here and leads to a NullPointerException.
        YName name = abstractNDA.getDefaultName();
        return name == null ? null : toLocalizedString(name);
    }

    /**
     * Every name of the element, in order, the default one included; the list is new and may be
     * changed by the caller.
     */
    public List<LocalizedString> getAllLocalizedNames(AbstractNDA<?> abstractNDA) {
        List<LocalizedString> names = new ArrayList<LocalizedString>();
        for (YName name : abstractNDA.getNames()) {
            names.add(toLocalizedString(name));
        }
        return names;
    }

    /**
     * Gives "" for a null info or a blank name.
     */
    public String getItemsName(BasicElementInfo basicElementInfo) {
        if (basicElementInfo == null) {
            return "";
        }
        return stringCleaner.blankToEmptyString(basicElementInfo.getName());
    }

    /**
     * The canonical name of a person; without one, the forenames and surname joined by a space.
     */
    public String getCanonicalName(YContributor contributor) {
        String canonical = textOf(contributor.getOneName(YName.TYPE_CANONICAL));
        if (StringUtils.isNotBlank(canonical)) {
            return canonical;
        }
        // Forenames "Jan" with no surname joins to "Jan " and trims to "Jan". When both are
        // missing the result is "".
        return StringUtils.join(new String[] { getForenames(contributor), getSurname(contributor) }, " ").trim();
    }

    /**
     * Gives "" when the contributor has no forenames name or its text is blank.
     */
    public String getForenames(YContributor contributor) {
        return textOf(contributor.getOneName(CS.FORENAMES));
    }

    public String getSurname(YContributor contributor) {
        return textOf(contributor.getOneName(CS.SURNAME));
    }

    private LocalizedString toLocalizedString(YName name) {
        // A name without a language gets "" rather than a code.
        String lang = name.getLanguage() == null ? "" : languageExtractor.extractLanguageCode(name.getLanguage());
        // Rich text is kept as an XML fragment with namespaces stripped, so markup survives,
        // unlike textOf.
        return new LocalizedString(lang, YRTHelper.toXmlFragmentWithoutNamespaces(name.getRichText()));
    }

    private String textOf(YName name) {
        return name == null ? "" : stringCleaner.blankToEmptyString(name.getText());
    }

    /**
     * Name types passed to getOneName. The canonical type comes from YName.TYPE_CANONICAL instead.
     */
    private static class CS {
        public static final String FORENAMES = "forenames";
        public static final String SURNAME = "surname";
    }
}
