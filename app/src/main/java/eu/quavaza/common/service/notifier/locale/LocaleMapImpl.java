/*
 * Looks up values by locale with fallback: the exact locale, then its language and country, then
 * its language alone; with a default given, the same steps run again for the default.
 */
package eu.quavaza.common.service.notifier.locale;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Simple implementation of {@link LocaleMap}
 */
public class LocaleMapImpl<T> implements LocaleMap<T> {
	private final Map<Locale, T> contents;

	public LocaleMapImpl(final Map<Locale, T> newContents) {
		// Copies the given entries into its own map, so later changes to the caller's map have no
		// effect; a null map gives an empty one.
		contents = newContents != null ? new HashMap<>(newContents) : new HashMap<Locale, T>();
	}

	/*
	 * Tries the exact locale first, then language and country, then language only.
	 */
	@Override
	public T get(final Locale exactLocale) {
		if (contents.get(exactLocale) != null) {
			return contents.get(exactLocale);
		}

		// Drops script and variant, so en_US_POSIX is retried as en_US and then as en; a value
		// stored as null counts as absent.
		final Locale approxLocale1 = new Locale(exactLocale.getLanguage(), exactLocale.getCountry());
		if (contents.get(approxLocale1) != null) {
			return contents.get(approxLocale1);
		}

		final Locale approxLocale2 = new Locale(exactLocale.getLanguage());
		if (contents.get(approxLocale2) != null) {
			return contents.get(approxLocale2);
		}

		return null;
	}

	@Override
	public T get(final Locale locale, final Locale defaultLocale) {
		if (locale == null) {
			return get(defaultLocale);
		}

		final T t = get(locale);

		if (t != null) {
			return t;
		} else {
			return get(defaultLocale);
		}
	}

}
