package eu.quavaza.common.service.notifier.locale;

import java.util.Locale;

/**
 * Represents a map between locale and arbitrarily chosen type T. Provides some fanciness to allow getting the type
 * close to the requested locale when the exact one is not present. See {@link LocaleMapImpl#get(Locale)} for details.
 */
public interface LocaleMap<T> {
	/**
	 * Returns null when no entry matches.
	 */
	T get(final Locale exactLocale);
	/**
	 * Falls back to defaultLocale when locale is null or has no match.
	 */
	T get(final Locale locale, final Locale defaultLocale);

}
