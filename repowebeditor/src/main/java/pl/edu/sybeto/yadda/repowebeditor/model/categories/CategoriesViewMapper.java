/*
 * Turns a CategoryInfo into a view item. The key joins the classification ext id and the code with
 * SEPARATOR, so "C1" and "A01" give "C1_XYXY_A01". The name is the category name followed by the
 * classification name in spaced brackets, e.g. "Algebra ( Math ) ".
 */
package pl.edu.sybeto.yadda.repowebeditor.model.categories;

import com.google.common.base.Joiner;

import org.springframework.stereotype.Component;

import pl.edu.sybeto.yadda.client.category.CategoryInfo;

@Component
public class CategoriesViewMapper {

	public final static String SEPARATOR = "_XYXY_";
	/**
	 * A Guava Joiner throws NullPointerException on a null part, so both key parts must be
	 * non-null.
	 */
	private final static Joiner KEY_JOINER = Joiner.on(SEPARATOR);
	private final static Joiner NAME_JOINER = Joiner.on("");

	public CategoryViewItem prepareCategoriesViewEntry(final CategoryInfo categoryInfo, final String classificationName) {

		final String key = createKey(categoryInfo.getClassificationExtId(), categoryInfo.getCode());
		final String name = NAME_JOINER.join(categoryInfo.getName(), CS.LEFT_BRACKETS, classificationName, CS.RIGHT_BRACKETS);

		return new CategoryViewItem(key, name);
	}

	public String createKey(final String classificationId, final String categoryCode) {
		return KEY_JOINER.join(classificationId, categoryCode);
	}

	private static class CS {
		public static final String LEFT_BRACKETS = " ( ";
		public static final String RIGHT_BRACKETS = " ) ";
	}
}
