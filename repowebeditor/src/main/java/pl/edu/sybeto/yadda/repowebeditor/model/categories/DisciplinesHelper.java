/*
 * Maps discipline codes to display names using the full category map from CategoriesViewAccessor.
 * Codes are looked up in that map's key form: the classification ext id and the code joined by the
 * mapper's separator.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.categories;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.yadda.repowebeditor.services.RepositoryException;

/**
 * Disciplines extraction helper.
 *
 */
@Component
public class DisciplinesHelper {

	@Autowired
	private CategoriesViewAccessor categoriesViewAccessor;

	/**
	 * Transform discipline codes into names.
	 *
	 * @param disciplinesCodes
	 *            discipline codes
	 * @param inLocale
	 *            locale of category names
	 * @return list of categories names
	 */
	public List<String> extractDisciplineName(final List<String> disciplinesCodes, final Locale inLocale) throws RepositoryException {
		// Null or empty input returns a new empty list without loading the categories.
		if (disciplinesCodes != null && !disciplinesCodes.isEmpty()) {
			final Map<String, String> allCategories = this.categoriesViewAccessor.getAllCategories(inLocale);
			final List<String> names = Lists.newArrayList();
			for (final String code : disciplinesCodes) {
				// Unknown codes are skipped, so the result can be shorter than the input. The
				// order follows the input, and a duplicate code repeats its name.
				if (allCategories.containsKey(code)) {
					names.add(allCategories.get(code));
				}
			}
			return names;
		} else {
			return Lists.newArrayList();
		}
	}

}
