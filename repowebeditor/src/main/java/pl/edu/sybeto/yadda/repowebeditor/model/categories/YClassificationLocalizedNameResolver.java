package pl.edu.sybeto.yadda.repowebeditor.model.categories;

import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.model.bwmeta.y.YClassification;
import pl.edu.sybeto.model.bwmeta.y.YLanguage;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.yadda.repowebeditor.model.dict.lang.LanguagesInfoFactory;

/**
 * Resolves {@link YClassification} names according to given locale.
 * 
 */
@Component
public class YClassificationLocalizedNameResolver {

	private LanguagesInfoFactory languagesInfoFactory;

	@Autowired
	public YClassificationLocalizedNameResolver(final LanguagesInfoFactory languagesInfoFactory) {
		this.languagesInfoFactory = languagesInfoFactory;
	}

	/**
	 * For given locale method tries to find in {@link YClassification#getNames()} collection name of specific language. When fails
	 * tries to return {@link YClassification#getDefaultName()}. When fails returns
	 * {@link YClassification#getId()}.
	 * 
	 * @param classification
	 *            classification to resolve the name of
	 * @param inLocale
	 *            target locale
	 * @return name according to locale
	 */
	public String resolveName(final Locale inLocale, final YClassification classification) {

		// An unmapped locale falls back to YLanguage.Undetermined, so only names tagged with that
		// language will match.
		final YLanguage yLanguage = this.languagesInfoFactory.getLocaleLanguage(inLocale, YLanguage.Undetermined);
		final String nameText = findNameInLanguage(classification.getNames(), yLanguage);

		// A blank text in the matching language is treated the same as no match.
		if (StringUtils.isBlank(nameText)) {
			return getNameTextFrom(classification.getDefaultName(), classification.getId());
		} else {
			return nameText;
		}
	}

	private String getNameTextFrom(final YName name, final String fallback) {
		if (name == null) {
			return fallback;
		}
		final String nameText = name.getText();
		if (StringUtils.isBlank(nameText)) {
			return fallback;
		} else {
			return nameText;
		}

	}

	private String findNameInLanguage(final List<YName> names, final YLanguage yLanguage) {
		for (final YName name : names) {
			// The first name in the requested language wins; any later duplicates are ignored.
			if (yLanguage.equals(name.getLanguage())) {
				return name.getText();
			}
		}
		return null;
	}
}
